package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.help.ui.BaseHelpFragment;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

public class ProcessFileFragment extends BaseHelpFragment {

    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(A()).logScreen("Help Process file");
    }

    @Override
    public void setMainUiHidden() {
        ((MainActivity) activity).setNavbarTitleImageVisible(false);
        ((MainActivity) activity).setNavbarBackVisible(true);
    }

    @Override
    public HelpRepository createRepository() {
        SharedPrefsStore prefsStore = new SharedPrefsStore();
        return new ProcessFileViewModel(prefsStore);
    }
}
