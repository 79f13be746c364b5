/*
 * Screen-facing login layer that forwards each action to its own LoginManager with the application
 * context and exposes that manager's LiveData unchanged. Its only local logic is validation, which
 * sets 0, 1 or 2 on validationResult without contacting the backend.
 */
package com.garlelia.genomapp.modules.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.category.StringPair;

public class LoginViewModel extends AndroidViewModel implements LoginViewModelContract {

    /**
     * Set synchronously with setValue by validate, so validate must be called on the main thread.
     */
    public final MutableLiveData<Integer> validationResult = new MutableLiveData<>();
    private final Application application;
    /**
     * Created directly, so each view model owns a separate LoginManager and separate LiveData.
     */
    private final LoginSource loginSource = new LoginManager();

    public LoginViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * The username is checked first, so when both are empty the result is 1, not 2; 0 means both
     * are present.
     */
    private int validateCredentials(StringPair credentials) {
        int result = usernameCode(credentials.getFirst());
        if (result != 0) {
            return result;
        }
        return passwordCode(credentials.getSecond());
    }

    private int passwordCode(String password) {
        // Only null or "" give 2; a whitespace-only password passes.
        if (password == null || password.equals("")) {
            return 2;
        }
        return 0;
    }

    private int usernameCode(String username) {
        if (username == null || username.equals("")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void login(StringPair credentials) {
        // Every forwarded call passes the application context, which outlives any activity holding
        // this view model.
        loginSource.login(application.getApplicationContext(), credentials);
    }

    @Override
    public MutableLiveData<Integer> getResultCode() {
        return loginSource.getResultCode();
    }

    @Override
    public void resumeSavedLogin() {
        // Replays the email and password stored in AppPreferences.
        loginSource.loginWithStoredCredentials(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getMessage() {
        return loginSource.getMessage();
    }

    @Override
    public MutableLiveData<Integer> getValidationResult() {
        return validationResult;
    }

    @Override
    public MutableLiveData<Boolean> getBiometricReady() {
        return loginSource.getBiometricReady();
    }

    @Override
    public void requestPasswordReset(String email) {
        loginSource.requestPasswordReset(application.getApplicationContext(), email);
    }

    @Override
    public void validate(StringPair credentials) {
        // Example: ("user", "") gives 2, ("", "") gives 1, ("user", "pw") gives 0.
        int result = validateCredentials(credentials);
        validationResult.setValue(result);
    }

    @Override
    public MutableLiveData<String> getErrorText() {
        return loginSource.getErrorText();
    }

    @Override
    public void clearSession() {
        loginSource.clearSession(application.getApplicationContext());
    }

    @Override
    public void checkBiometricReady() {
        loginSource.checkBiometricReady(application.getApplicationContext());
    }

    @Override
    public void reportLoginKo() {
        loginSource.reportLoginKo(application.getApplicationContext());
    }

    @Override
    public void completeLogin() {
        loginSource.completeLogin(application.getApplicationContext());
    }
}
