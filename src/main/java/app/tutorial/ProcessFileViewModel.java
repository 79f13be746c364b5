package app.tutorial;

import android.content.Context;
import android.view.View;

import com.garlelia.genomapp.R;

import java.util.ArrayList;
import java.util.List;

import app.filelist.FileEntry;
import app.filelist.FileGroup;
import app.settings.BaseSettingsViewModel;

import dependencies.AppDependencies;

/**
 * Store for the "how to process a file" help screen: four rows, one per tutorial. A tap publishes
 * the tutorial's label through headerText, which the list fragment opens.
 */
public class ProcessFileViewModel extends BaseSettingsViewModel {

    public ProcessFileViewModel(AppDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public void load(Context context) {
        title.setValue(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_FILE));
        subtitle.setValue(context.getResources().getString(R.string.TXT_HELP_PROCESS_FILE));
        progressVisible.setValue(false);

        List<FileEntry> rows = new ArrayList<>();
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_CLOUD), true, v -> headerText.setValue("Tutorial - cloud"), rows);
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_EMAIL), true, v -> headerText.setValue("Tutorial - email"), rows);
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_COMPUTER), true, v -> headerText.setValue("Tutorial - computer"), rows);
        addRow(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_DEVICE), true, v -> headerText.setValue("Tutorial - device"), rows);

        List<FileGroup> groups = new ArrayList<>();
        groups.add(new FileGroup(-1, "", null, rows));
        sections.setValue(groups);
    }
}
