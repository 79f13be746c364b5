/*
 * Operations that compute and expose the pre-login start state; each takes a Context to read and
 * write preferences.
 */
package com.garlelia.genomapp.modules.prelogin;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

interface PreLoginStateSource {
    MutableLiveData<Integer> getState();
    void resetDemoSettings(Context context);
    void clearUpdateFlags(Context context);
    void computeStartState(Context context);
}
