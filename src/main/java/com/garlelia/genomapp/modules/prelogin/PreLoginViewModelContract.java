/*
 * The pre-login operations without a Context, as PreLoginActivity calls them on its view model.
 */
package com.garlelia.genomapp.modules.prelogin;

import androidx.lifecycle.MutableLiveData;

interface PreLoginViewModelContract {
    void resetDemoSettings();
    void clearUpdateFlags();
    void computeStartState();
    MutableLiveData<Integer> getState();
}
