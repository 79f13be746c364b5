/*
 * Builds the help detail list: load sets the title and subtitle text and one group of three arrow
 * rows, for condition, RS and gene help. Clicking a row sets visible to a fixed screen name for
 * observers of getSelectedItem. Because it uses setValue, load and the click handlers must run on
 * the main thread.
 */
package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.content.Context;
import android.view.View;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.prefs.PrefsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import java.util.ArrayList;
import java.util.List;

public class HelpDetailViewModel extends BaseHelpViewModel {

    public HelpDetailViewModel(PrefsStore prefsStore) {
        super(prefsStore);
    }

    /**
     * The View argument is unused; only the string reaches observers, so changing it changes what
     * they receive.
     */
    private void openConditionHelp(View v) {
        visible.setValue("Help Detail Condition");
    }

    private void openRsHelp(View v) {
        visible.setValue("Help Detail RS");
    }

    private void openGeneHelp(View v) {
        visible.setValue("Help Detail Gene");
    }

    @Override
    public void load(Context context) {
        hint.setValue(context.getResources().getString(R.string.TXT_HELP_DETAIL_TITLE));
        title.setValue(context.getResources().getString(R.string.TXT_HELP_DETAIL_SUBTITLE));
        options.setValue(false);

        List<FileEntry> optionsList = new ArrayList<>();
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_CONDITION), true, v -> openConditionHelp(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_RS), true, v -> openRsHelp(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_GENE), true, v -> openGeneHelp(v), optionsList);

        // A single group holds all three rows in insertion order.
        FileGroup section = new FileGroup(-1, "", null, optionsList);
        List<FileGroup> sectionsList = new ArrayList<>();
        sectionsList.add(section);

        // Set only after all three rows exist, so an observer of getItems receives the finished
        // list in one update.
        subtitle.setValue(sectionsList);
    }
}
