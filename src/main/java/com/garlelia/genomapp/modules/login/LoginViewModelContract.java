/*
 * Operations the login screen may call on its view model: actions take no Context, and results
 * arrive through the returned LiveData, with validation results kept apart from backend results.
 */
package com.garlelia.genomapp.modules.login;

import androidx.lifecycle.MutableLiveData;

import app.category.StringPair;

interface LoginViewModelContract {

    void login(StringPair credentials);
    MutableLiveData<Integer> getResultCode();
    void resumeSavedLogin();
    MutableLiveData<String> getMessage();
    MutableLiveData<Integer> getValidationResult();
    MutableLiveData<Boolean> getBiometricReady();

    void requestPasswordReset(String email);
    void validate(StringPair credentials);

    MutableLiveData<String> getErrorText();
    void clearSession();
    void checkBiometricReady();
    void reportLoginKo();
    void completeLogin();
}
