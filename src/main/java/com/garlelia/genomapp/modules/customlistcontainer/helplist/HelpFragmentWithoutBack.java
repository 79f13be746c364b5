/*
 * Same Help screen as HelpFragment with the back button hidden, matching the inherited
 * setMainUiHidden behaviour.
 */
package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import com.garlelia.genomapp.ui.activities.MainActivity;

public class HelpFragmentWithoutBack extends HelpFragment {

    @Override
    public void setMainUiHidden() {
        ((MainActivity) activity).setNavbarTitleImageVisible(false);
        ((MainActivity) activity).setNavbarBackVisible(false);
    }
}
