/*
 * Help science screen: createRepository supplies a ScienceSectionInfo, setMainUiHidden switches
 * the navbar to a back button without the title image, and Y0 logs the screen.
 */
package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.help.ui.HelpFragment;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

public class HelpScienceFragment extends HelpFragment {

    @Override
    public void Y0() {
        super.Y0();
        // Logged only after the parent's Y0 has run.
        AnalyticsHelper.getInstance(A()).logScreen("Help Science");
    }

    @Override
    public void setMainUiHidden() {
        ((MainActivity)activity).setNavbarTitleImageVisible(false);
        ((MainActivity)activity).setNavbarBackVisible(true);
    }

    @Override
    public HelpRepository createRepository() {
        // A new SharedPrefsStore and store are built on each call.
        SharedPrefsStore prefsStore = new SharedPrefsStore();
        return new ScienceSectionInfo(prefsStore);
    }
}
