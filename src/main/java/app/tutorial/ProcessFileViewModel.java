/*
 * Builds the help screen listing four ways to get a file processed: cloud, email, computer and
 * device. load fills the inherited LiveData fields with localized text and one group of four arrow
 * rows. Clicking a row writes a fixed screen name into visible, which observers read through
 * getSelectedItem. Until load runs, the fields hold no value, and because it uses setValue, load
 * and the click handlers must run on the main thread.
 */
package app.tutorial;

import android.content.Context;
import android.view.View;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.customlistcontainer.helplist.BaseHelpViewModel;
import com.garlelia.genomapp.prefs.PrefsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import java.util.ArrayList;
import java.util.List;

public class ProcessFileViewModel extends BaseHelpViewModel {

    public ProcessFileViewModel(PrefsStore prefsStore) {
        super(prefsStore);
    }

    /**
     * Each handler ignores the clicked View and only sets visible, so the string alone tells
     * observers which row was clicked.
     */
    private void openCloudTutorial(View v) {
        visible.setValue("Tutorial - cloud");
    }

    private void openEmailTutorial(View v) {
        visible.setValue("Tutorial - email");
    }

    private void openComputerTutorial(View v) {
        visible.setValue("Tutorial - computer");
    }

    private void openDeviceTutorial(View v) {
        visible.setValue("Tutorial - device");
    }


    @Override
    public void load(Context context) {
        hint.setValue(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_FILE));
        title.setValue(context.getResources().getString(R.string.TXT_HELP_PROCESS_FILE));
        // options backs getEditMode, so this reports false there.
        options.setValue(false);

        List<FileEntry> optionsList = new ArrayList<>();
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_CLOUD), true, v -> openCloudTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_EMAIL), true, v -> openEmailTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_COMPUTER), true, v -> openComputerTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_DEVICE), true, v -> openDeviceTutorial(v), optionsList);

        // All four rows go into one group, and the list keeps the order in which they were added.
        FileGroup section = new FileGroup(-1, "", null, optionsList);
        List<FileGroup> sectionsList = new ArrayList<>();
        sectionsList.add(section);

        subtitle.setValue(sectionsList);
    }
}
