/*
 * Registers a user with the backend and reports the outcome through a LiveData string, where an
 * empty string means success and any other value is the error text. register saves the credentials
 * to preferences first. The backend callback then passes through handleRegisterResult into
 * handleVerification, which logs analytics, updates preferences and posts the status. Captcha
 * failures take a separate route and are sent as both a backend event and a tracker event.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.analytics.Tracker;
import app.category.RegistrationData;
import app.main.AppPreferences;

import com.garlelia.genomapp.auxiliary.ConnectivityUtils;

public class RegistrationRepositoryImpl implements RegistrationRepository {

    /**
     * Status feed returned by getStatusMessage; the view model hands this same instance to the
     * activity, which observes it. Values are posted with postValue, so the backend callbacks may
     * run on any thread.
     */
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();

    @Override
    public MutableLiveData<String> getStatusMessage() {
        return statusMessage;
    }

    @Override
    public void reportCaptchaError(Context context, String error) {
        BackendClient.sendEvent(context, "Captcha Error", error, RegistrationRepositoryImpl::onCaptchaCallback);
        Tracker.getInstance(context).logEvent("Register", "Captcha Error", error);
    }


    private static void onCaptchaCallback(int result, Object obj) {

    }

    @Override
    public void register(Context context, RegistrationData data) {
        // Credentials are saved before the backend call, so handleVerification can later read the
        // username back from preferences even though the callback only carries a result code and
        // an object.
        String username = data.getUsername();
        String email    = data.getEmail();
        String password = data.getPassword();
        // Store username, email and password
        AppPreferences.setUsername(context, username);
        AppPreferences.setEmail(context, email);
        AppPreferences.setPassword(context, password);

        BackendClient.registerUser(context, username, password, email, false, (i, obj) -> handleRegisterResult(context, i, obj));
    }

    /**
     * Only result code 1 reaches handleVerification; for any other code nothing is posted to
     * statusMessage.
     */
    private void handleRegisterResult(Context context, int i, Object obj) {
        if (i == 1) {
            handleVerification(context, obj);
        }
    }

    private void handleVerification(Context context, Object obj) {

        // An empty-string result object marks a successful registration; obj is compared with
        // equals, so it must not be null.
        if (obj.equals("")) {
            // Log Analytics Events
            String[] log_pairs = new String[]{"Action", "Value"};
            String[] log_values = new String[]{"Registration", "OK"};
            Analytics.getInstance(context).logBatch("Login", log_pairs, log_values);

            // Save login mode
            AppPreferences.setModeLogin(context, 6);

            // Send event only if there is connectivity
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                BackendClient.sendEvent(context, "Register", "android", RegistrationRepositoryImpl::onSubmitCallback);
            }

            // Mark privacy texts as read for the user
            String username = AppPreferences.getUsername(context);
            AppPreferences.setPrivacyRead(context, "1_3", username);
            AppPreferences.setPrivacyRead(context, "3_4", username);
            AppPreferences.markGenderPopupShown(context);

            AppPreferences.setHasToShowNotificationsBlock(context, true);
            AppPreferences.setShowGenderBlock(context, true);

            // No error
            statusMessage.postValue("");

        } else {

            // Log Analytics event
            String[] log_pairs = new String[]{"Action", "Value"};
            String[] log_values = new String[]{"Registration", "KO"};
            Analytics.getInstance(context).logBatch("Login", log_pairs, log_values);

            // Set registration error
            statusMessage.postValue((String) obj);
        }
    }

    private static void onSubmitCallback(int i, Object obj) {
    }
}
