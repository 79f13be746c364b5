package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.content.Context;
import android.view.View;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.help.adapter.HelpItem;
import com.garlelia.genomapp.help.adapter.HelpSection;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class ProcessFileViewModel extends BaseHelpViewModel implements HelpRepository {

    public ProcessFileViewModel(PrefsStore prefsStore) {
        super(prefsStore);
    }

    /**
     * Each handler publishes a fixed "Tutorial - ..." screen name through visible. Renaming one
     * changes the screen requested.
     */
    private void openCloudTutorial(View v) {
        visible.k("Tutorial - cloud");
    }

    private void openEmailTutorial(View v) {
        visible.k("Tutorial - email");
    }

    private void openComputerTutorial(View v) {
        visible.k("Tutorial - computer");
    }

    private void openDeviceTutorial(View v) {
        visible.k("Tutorial - device");
    }


    @Override
    public void load(Context context) {
        // The header reuses TXT_HELP_TUTORIAL_FILE, the label of the help row that opens this
        // screen, so both read the same.
        hint.k(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_FILE));
        title.k(context.getResources().getString(R.string.TXT_HELP_PROCESS_FILE));
        options.k(false);

        // Four rows with arrows, in this order, in a single section returned by getItems.
        List<HelpItem> optionsList = new ArrayList<>();
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_CLOUD), true, v -> openCloudTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_EMAIL), true, v -> openEmailTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_COMPUTER), true, v -> openComputerTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_DEVICE), true, v -> openDeviceTutorial(v), optionsList);

        HelpSection section = new HelpSection(-1, "", optionsList);
        List<HelpSection> sectionsList = new ArrayList<>();
        sectionsList.add(section);

        subtitle.k(sectionsList);
    }
}
