/*
 * Startup actions the pre-login activity calls; viewCode -1 forces no screen.
 */
package com.garlelia.genomapp.modules.prelogin;

import androidx.lifecycle.MutableLiveData;

interface PreloginContract {
    void resetDemoData();

    MutableLiveData<Integer> getNavigationTarget();

    void checkStartup(int viewCode);
}
