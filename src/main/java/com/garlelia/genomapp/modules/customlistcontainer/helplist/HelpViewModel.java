/*
 * Builds the top-level Help menu: load sets the title and subtitle text and one group of nine
 * arrow rows, from the bot tutorial down to contact. Each click passes a fixed screen name to
 * visible through k, and whoever observes getSelectedItem receives it. HelpFragment uses this
 * class as its repository, and the view reads the fields through the BaseHelpViewModel getters.
 * load needs a Context for string resources.
 */
package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.content.Context;
import android.view.View;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.PrefsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import java.util.ArrayList;
import java.util.List;

public class HelpViewModel extends BaseHelpViewModel implements HelpRepository {

    public HelpViewModel(PrefsStore prefsStore) {
        super(prefsStore);
    }

    /**
     * Handlers ignore the View; the string passed through k is the only thing that distinguishes
     * one row from another.
     */
    private void openBotTutorial(View v) {
        visible.k("Bot");
    }

    private void openProcessFileTutorial(View v) {
        visible.k("Help Process file");
    }

    private void openDetailTutorial(View v) {

        visible.k("Help Detail");
    }

    private void openProvidersTutorial(View v) {
        visible.k("Tutorial - providers");
    }

    private void openMultifileTutorial(View v) {
        visible.k("Tutorial - multifile");
    }

    private void openFaqTutorial(View v) {
        visible.k("Tutorial - faq");
    }

    private void openGlossary(View v) {
        visible.k("Glossary");
    }

    private void openKeys(View v) {
        visible.k("Keys");
    }

    private void openContact(View v) {
        visible.k("Contact");
    }

    @Override
    public void load(Context context) {
        // The header fields are set before the list is built, so observers can get the title
        // before any rows arrive.
        hint.k(context.getResources().getString(R.string.TXT_HELP_TITLE));
        title.k(context.getResources().getString(R.string.TXT_HELP_SUBTITLE));
        options.k(false);

        // Insertion order is row order, so moving an addOption call moves its row; each row shows
        // an arrow and sets a screen name when clicked.
        List<FileEntry> optionsList = new ArrayList<>();
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_BOT), true, v -> openBotTutorial(v), optionsList);
        // Uses TXT_HELP_TUTORIAL_FILE, the same string ProcessFileViewModel shows as its hint.
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_FILE), true, v -> openProcessFileTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_DETAIL), true, v -> openDetailTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_PROVIDERS), true, v -> openProvidersTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_MULTIFILE), true, v -> openMultifileTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_TUTORIAL_FAQ), true, v -> openFaqTutorial(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_GLOSSARY), true, v -> openGlossary(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_HELP_KEYS), true, v -> openKeys(v), optionsList);
        // The contact row takes its text from an About string resource, TXT_ABOUT_CONTACT.
        addOption(context.getResources().getString(R.string.TXT_ABOUT_CONTACT), true, v -> openContact(v), optionsList);

        // One group holds all nine rows.
        FileGroup section = new FileGroup(-1, "", null, optionsList);
        List<FileGroup> sectionsList = new ArrayList<>();
        sectionsList.add(section);

        // Set last, so observers of getItems receive the finished list in one update.
        subtitle.k(sectionsList);
    }
}
