package app.help;

import android.content.Context;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.customlistcontainer.imageandtext.ImageAndTextData;
import com.garlelia.genomapp.modules.customlistcontainer.imageandtext.UiImageAndTextViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.filelist.FileEntry;
import app.filelist.FileGroup;
import app.settings.BaseSettingsViewModel;

import dependencies.AppDependencies;

/**
 * Store for the key of the icons: fixed rows of icon and meaning, built from bundled resources.
 */
public class HelpKeysViewModel extends BaseSettingsViewModel {

    public HelpKeysViewModel(AppDependencies dependencies) {
        super(dependencies);
    }

    private void addKey(int iconRes, int textRes, List<FileEntry> rows) {
        rows.add(new FileEntry(R.layout.key_item, UiImageAndTextViewHolder.class.getName(), new ImageAndTextData(iconRes, textRes)));
    }

    @Override
    public void load(Context context) {
        title.setValue(context.getResources().getString(R.string.TXT_TITLE_KEYS));
        subtitle.setValue("");
        progressVisible.setValue(false);

        // The icons are the drawable ids the other version's ImageAndTextViewModel names.
        List<FileEntry> rows = new ArrayList<>();
        addKey(2131165432, R.string.TXT_KEYS_HOMOCYGOUS_REF, rows);
        addKey(2131165430, R.string.TXT_KEYS_HOMOCYGOUS_ALT, rows);
        addKey(2131165433, R.string.TXT_KEYS_HETEROCYGOUS, rows);
        addKey(2131165429, R.string.TXT_KEYS_GENOTYPE, rows);
        addKey(2131165438, R.string.TXT_KEYS_EXCLAMATION_MARK, rows);
        addKey(2131165431, R.string.TXT_KEYS_CONFLICT, rows);
        addKey(2131165444, R.string.TXT_KEYS_FACE_SUPERHAPPY, rows);
        addKey(2131165445, R.string.TXT_KEYS_FACE_HAPPY, rows);
        addKey(2131165447, R.string.TXT_KEYS_FACE_RISKFACTOR, rows);
        addKey(2131165448, R.string.TXT_KEYS_FACE_SAD, rows);
        addKey(2131165449, R.string.TXT_KEYS_FACE_SUPERSAD, rows);
        addKey(2131165532, R.string.TXT_KEYS_DRUGS, rows);
        addKey(2131165555, R.string.TXT_KEYS_TRAITS, rows);
        addKey(2131165472, R.string.TXT_KEYS_GENE, rows);
        addKey(2131165482, R.string.TXT_KEYS_RS, rows);
        addKey(2131165589, R.string.TXT_KEYS_TRUST_1, rows);
        addKey(2131165590, R.string.TXT_KEYS_TRUST_2, rows);
        addKey(2131165591, R.string.TXT_KEYS_TRUST_3, rows);
        addKey(2131165592, R.string.TXT_KEYS_TRUST_4, rows);
        addKey(2131165593, R.string.TXT_KEYS_TRUST_5, rows);
        addKey(2131165594, R.string.TXT_KEYS_TRUST_0, rows);

        List<FileGroup> groups = new ArrayList<>();
        groups.add(new FileGroup(-1, "", null, rows));
        sections.setValue(groups);
    }
}
