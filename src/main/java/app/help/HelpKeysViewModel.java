/*
 * Supplies the static icon key list for the help screen as a SettingsStore. load fills the
 * LiveData fields with a localized title, an empty subtitle, loading set to false, and one section
 * of twenty-one image-and-text rows in fixed order. The interface getters return these same fields
 * under other roles, so observers of getQuery see the title and observers of getEditMode see the
 * loading flag. Nothing is read from preferences, and the rows are rebuilt on every load call.
 */
package app.help;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.customlistcontainer.imageandtext.ImageAndTextData;
import com.garlelia.genomapp.modules.customlistcontainer.imageandtext.ImageAndTextViewHolder;
import com.garlelia.genomapp.prefs.PrefsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;
import app.settings2.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class HelpKeysViewModel implements SettingsStore {

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    /**
     * load posts a list holding exactly one FileGroup here.
     */
    public final MutableLiveData<List<FileGroup>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();

    public HelpKeysViewModel(PrefsStore prefsStore) {

    }

    /**
     * Appends one row that pairs the key_item layout and ImageAndTextViewHolder's class name with
     * the icon and text ids, which the holder later reads back from ImageAndTextData.
     */
    private void addKeyItem(int iconRes, int textRes, List<FileEntry> items) {
        items.add(new FileEntry(R.layout.key_item, ImageAndTextViewHolder.class.getName(), new ImageAndTextData(iconRes, textRes)));
    }


    /**
     * Exposes message in the selected-item role; load leaves its value untouched.
     */
    @Override
    public MutableLiveData<String> getSelectedItem() {
        return message;
    }

    @Override
    public MutableLiveData<String> getQuery() {
        return title;
    }

    @Override
    public MutableLiveData<String> getFilterText() {
        return subtitle;
    }

    @Override
    public MutableLiveData<List<FileGroup>> getItems() {
        return items;
    }

    @Override
    public MutableLiveData<Boolean> getEditMode() {
        return loading;
    }

    /**
     * Must run on the main thread, because every field is written with setValue rather than
     * postValue; each call replaces the whole sections list.
     */
    @Override
    public void load(Context context) {

        title.setValue(context.getResources().getString(R.string.TXT_TITLE_KEYS));
        subtitle.setValue("");
        loading.setValue(false);

        // List order is display order; the TRUST_0 row is added last, after TRUST_5.
        List<FileEntry> items = new ArrayList<FileEntry>();

        // First argument is the icon's drawable resource id
        addKeyItem(2131165432, R.string.TXT_KEYS_HOMOCYGOUS_REF, items);
        addKeyItem(2131165430, R.string.TXT_KEYS_HOMOCYGOUS_ALT, items);
        addKeyItem(2131165433, R.string.TXT_KEYS_HETEROCYGOUS, items);
        addKeyItem(2131165429, R.string.TXT_KEYS_GENOTYPE, items);
        addKeyItem(2131165438, R.string.TXT_KEYS_EXCLAMATION_MARK, items);
        addKeyItem(2131165431, R.string.TXT_KEYS_CONFLICT, items);
        addKeyItem(2131165444, R.string.TXT_KEYS_FACE_SUPERHAPPY, items);
        addKeyItem(2131165445, R.string.TXT_KEYS_FACE_HAPPY, items);
        addKeyItem(2131165447, R.string.TXT_KEYS_FACE_RISKFACTOR, items);
        addKeyItem(2131165448, R.string.TXT_KEYS_FACE_SAD, items);
        addKeyItem(2131165449, R.string.TXT_KEYS_FACE_SUPERSAD, items);
        addKeyItem(2131165532, R.string.TXT_KEYS_DRUGS, items);
        addKeyItem(2131165555, R.string.TXT_KEYS_TRAITS, items);
        addKeyItem(2131165472, R.string.TXT_KEYS_GENE, items);
        addKeyItem(2131165482, R.string.TXT_KEYS_RS, items);
        addKeyItem(2131165589, R.string.TXT_KEYS_TRUST_1, items);
        addKeyItem(2131165590, R.string.TXT_KEYS_TRUST_2, items);
        addKeyItem(2131165591, R.string.TXT_KEYS_TRUST_3, items);
        addKeyItem(2131165592, R.string.TXT_KEYS_TRUST_4, items);
        addKeyItem(2131165593, R.string.TXT_KEYS_TRUST_5, items);
        addKeyItem(2131165594, R.string.TXT_KEYS_TRUST_0, items);

        // All rows go into a single group, so the screen shows one section.
        FileGroup section = new FileGroup(-1, "", null, items);
        List<FileGroup> sections = new ArrayList<FileGroup>();
        sections.add(section);

        // this.items is the LiveData field; the local list named items shadows it inside load.
        this.items.setValue(sections);
    }
}
