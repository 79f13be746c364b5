/*
 * Contract between LoginViewModel and LoginManager: four LiveData outputs plus actions that take a
 * Context, so results reach the screen through observation instead of return values.
 */
package com.garlelia.genomapp.modules.login;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.category.StringPair;

interface LoginSource {
    MutableLiveData<Integer> getResultCode();
    MutableLiveData<String> getMessage();
    MutableLiveData<Boolean> getBiometricReady();
    MutableLiveData<String> getErrorText();

    void requestPasswordReset(Context context, String email);
    void checkBiometricReady(Context context);
    void reportLoginKo(Context context);
    void loginWithStoredCredentials(Context context);
    void clearSession(Context context);
    void login(Context context, StringPair credentials);
    void completeLogin(Context context);
}
