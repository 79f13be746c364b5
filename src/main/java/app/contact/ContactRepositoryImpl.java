/*
 * Loads the stored username and email into LiveData and sends contact messages through
 * BackendClient, reporting each outcome on the message LiveData. That value is an empty string on
 * success and a localized error text otherwise. It is set directly when there is no network, or
 * from the sendEmail callback via handleResult. Both loadUserInfo and sendMessage take the context
 * per call rather than storing it.
 */
package app.contact;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;

import app.analytics.BackendClient;
import app.analytics.Tracker;
import app.main.AppPreferences;

import dependencies.AppDependencies;

public class ContactRepositoryImpl implements ContactRepository {

    private final MutableLiveData<String> username = new MutableLiveData<>();
    private final MutableLiveData<String> email = new MutableLiveData<>();
    /**
     * Send outcome: empty for success, otherwise text to show the user; unset until the first
     * send.
     */
    private final MutableLiveData<String> message = new MutableLiveData<>();

    public ContactRepositoryImpl(AppDependencies provider) {
    }

    @Override
    public MutableLiveData<String> getMessage() {
        return message;
    }

    @Override
    public MutableLiveData<String> getEmail() {
        return email;
    }

    @Override
    public void sendMessage(Context appContext,
                            boolean isTypeSupport,
                            boolean isTypeDeleteAccount,
                            String username,
                            String email,
                            String message) {

        // Without a network the error is posted at once, and no event is logged and no request
        // made.
        if (ConnectivityUtils.isNetworkAvailable(appContext)) {

            Tracker.getInstance(appContext).logEvent("Contact", "Send message", "");

            if (ConnectivityUtils.isNetworkAvailable(appContext)) {

                // Support is checked first, so it wins when both flags are true; support mail
                // carries the raw message, while the other two types prefix it with the username.
                if (isTypeSupport) {
                    BackendClient.sendEmail(appContext, username, email, "Support - Android", message,
                            (responseCode, response) -> onSupportResult(appContext, responseCode, response));

                } else if (isTypeDeleteAccount) {
                    // For username ana and message hi the body is "USERNAME: ana", a newline, then
                    // "MESSAGE: hi".
                    BackendClient.sendEmail(appContext, username, email, "Delete account - Android", "USERNAME: " + username + "\nMESSAGE: " + message,
                            (responseCode, response) -> onDeleteAccountResult(appContext, responseCode, response));
                } else {
                    BackendClient.sendEmail(appContext, username, email, "Contact form - Android", "USERNAME: " + username + "\nMESSAGE: " + message,
                            (responseCode, response) -> onContactFormResult(appContext, responseCode, response));
                }
            }
        } else {
            this.message.setValue(appContext.getResources().getString(R.string.TXT_NETWORK_ERROR));
        }
    }

    @Override
    public void loadUserInfo(Context appContext) {
        username.setValue(AppPreferences.getUsername(appContext));
        // Demo accounts get an empty email, so the form starts without one.
        email.setValue(AppPreferences.isDemo(appContext) ? "" : AppPreferences.getEmail(appContext));
    }

    @Override
    public MutableLiveData<String> getUserName() {
        return username;
    }

    /**
     * Each of the three callbacks passes only the response on to handleResult.
     */
    private void onSupportResult(Context appContext, int responseCode, Object response) {

        handleResult(appContext, response);
    }

    private void onDeleteAccountResult(Context appContext, int responseCode, Object response) {

        handleResult(appContext, response);
    }

    private void onContactFormResult(Context appContext, int responseCode, Object response) {

        handleResult(appContext, response);
    }

    private void handleResult(Context appContext, Object response){

        // An empty response, or one equal to either of the two listed error strings, counts as
        // success and posts an empty string; anything else posts the generic email error.
        if (response.equals("") || response.equals(appContext.getResources().getString(R.string.TXT_ERROR_100)) || response.equals(appContext.getResources().getString(R.string.TXT_ERROR_3840))) {
            message.setValue("");
        } else {
            this.message.setValue(appContext.getResources().getString(R.string.TXT_CONTACT_EMAIL_ERROR));
        }
    }
}
