/*
 * Startup routing contract; results come only through the navigation LiveData.
 */
package com.garlelia.genomapp.modules.prelogin;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

interface PreLoginSource {
    MutableLiveData<Integer> getNavigationTarget();

    void resetDemoData(Context context);

    void checkStartup(Context context, int viewCode);
}
