package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.help.ui.HelpFragment;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

/**
 * Glossary screen; its content comes from the language-specific JSON chosen by GlossaryViewModel.
 */
public class GlossaryFragment extends HelpFragment {

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("Glossary");
    }

    @Override
    public void setMainUiHidden() {
        ((MainActivity)activity).setNavbarTitleImageVisible(false);
        ((MainActivity)activity).setNavbarBackVisible(true);
    }

    /**
     * Each call builds a new view model with its own SharedPrefsStore.
     */
    @Override
    public HelpRepository createRepository() {
        SharedPrefsStore prefsStore = new SharedPrefsStore();
        return new GlossaryViewModel(prefsStore);
    }
}
