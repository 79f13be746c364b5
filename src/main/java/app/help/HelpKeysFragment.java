package com.garlelia.genomapp.modules.customlistcontainer.imageandtext;

import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.help.ui.HelpFragment;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

/**
 * Help screen listing the icon key; its rows are built by ImageAndTextViewModel.
 */
public class ImageAndTextFragment extends HelpFragment {

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("Keys");
    }

    @Override
    public void setMainUiHidden() {
        ((MainActivity)activity).setNavbarTitleImageVisible(false);
        ((MainActivity)activity).setNavbarBackVisible(true);
    }

    /**
     * Each call builds a fresh view model with its own SharedPrefsStore, so no list state is
     * shared between repositories.
     */
    @Override
    public HelpRepository createRepository() {
        SharedPrefsStore prefsStore = new SharedPrefsStore();
        return new ImageAndTextViewModel(prefsStore);
    }
}
