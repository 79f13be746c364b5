/*
 * Implements the login data source: it sends credentials to BackendClient, keeps email, username,
 * password and profile fields in AppPreferences, and reports outcomes through four LiveData fields
 * that the view model hands out unchanged. login picks the email or username route by whether the
 * first credential contains "@"; both routes save the credentials before the request and post
 * backend errors to message. completeLogin logs analytics, then on a new thread fetches the user
 * record, whose handler saves the profile, requests notifications, sets login mode 2 and posts 109
 * or 110 to resultCode; it also fetches unlock states. All values are posted, so observers receive
 * them on the main thread.
 */
package com.garlelia.genomapp.modules.login;

import android.content.Context;
import android.os.Bundle;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.category.PurchaseManager;
import app.category.StringPair;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;

import com.garlelia.genomapp.auxiliary.DateFormatUtils;

import java.util.List;

public class LoginManager implements LoginSource {

    /**
     * Error text from a failed email or username login, posted by showError.
     */
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Posted only by handleLoginResponse, with 110 or 109.
     */
    private final MutableLiveData<Integer> resultCode = new MutableLiveData<>();
    /**
     * Response text from the password-reset request, posted by showToastError and kept separate
     * from message.
     */
    private final MutableLiveData<String> errorText = new MutableLiveData<>();
    /**
     * True only when the device reports biometric success and both stored email and password are
     * non-empty.
     */
    private final MutableLiveData<Boolean> biometricReady = new MutableLiveData<>();

    @Override
    public MutableLiveData<Integer> getResultCode() {
        return resultCode;
    }

    @Override
    public MutableLiveData<String> getMessage() {
        return message;
    }

    @Override
    public MutableLiveData<Boolean> getBiometricReady() {
        return biometricReady;
    }

    @Override
    public MutableLiveData<String> getErrorText() {
        return errorText;
    }

    @Override
    public void requestPasswordReset(Context context, String email) {
        // Whatever response the backend hands to this callback is cast to String and posted to
        // errorText.
        BackendClient.resetPassword(context, email, this::showToastError);
    }

    @Override
    public void checkBiometricReady(Context context) {
        String email = AppPreferences.getEmail(context);
        String password = AppPreferences.getPassword(context);
        // Checked with isEmpty rather than null checks, so AppPreferences must return non-null
        // strings here.
        boolean ready = BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
                && !email.isEmpty() && !password.isEmpty();
        // postValue lets this run off the main thread; observers get the value later on the main
        // thread.
        biometricReady.postValue(ready);
    }

    @Override
    public void reportLoginKo(Context context) {
        // Only logs the "Login"/"KO" analytics batch; no stored state changes.
        sendLoginKoEvent(context);
    }

    @Override
    public void loginWithStoredCredentials(Context context) {
        String email = AppPreferences.getEmail(context);
        String password = AppPreferences.getPassword(context);

        // If the stored email contains "@", login takes the email route and writes the same email
        // and password back to preferences; otherwise the value is treated as a username.
        login(context, new StringPair(email, password));
    }

    @Override
    public void clearSession(Context context) {
        // Only resets the processed-demo-file flag; stored credentials and login mode are left as
        // they are.
        AppPreferences.setProcessedDemoFile(context, false);
    }

    @Override
    public void login(Context context, StringPair credentials) {
        String username = credentials.getFirst();
        if (username.contains("@")) {
            loginWithEmail(context, credentials);
        } else {
            loginWithUsername(context, credentials);
        }
    }

    @Override
    public void completeLogin(Context context) {
        // Analytics first, then the backend "Login" event with a callback that ignores its result,
        // then profile sync on its own thread; fetchUnlocks starts right after the thread is
        // launched, without waiting for the sync.
        sendLoginOkEvent(context);
        BackendClient.sendEvent(context, "Login", "", LoginManager::noOp);
        // syncAfterLogin only calls fetchLoginData, so the thread just moves the
        // BackendClient.getUser call off the caller's thread.
        new Thread(() -> syncAfterLogin(context)).start();
        fetchUnlocks(context);
    }

    private void sendLoginKoEvent(Context context) {
        // Same shape as sendLoginOkEvent, with the value "KO".
        String[] keys = {"Action", "Value"};
        String[] vals = {"Login", "KO"};
        Analytics.getInstance(context).logBatch("Login", keys, vals);
    }

    private void sendSessionEvent(Context context) {
        // Reads gender, narrowed from long to int, date of birth and city back from
        // AppPreferences, so it must run after saveProfile has stored them.
        Analytics analytics = Analytics.getInstance(context);
        analytics.logValue(
                (int) AppPreferences.getGender(context),
                AppPreferences.getDateOfBirth(context),
                AppPreferences.getCity(context)
        );
    }

    private void sendLoginOkEvent(Context context) {
        String[] keys = {"Action", "Value"};
        String[] vals = {"Login", "OK"};
        Analytics.getInstance(context).logBatch("Login", keys, vals);
    }

    private void fetchUnlocks(Context context) {
        // Each returned item updates the redeemed flag of one unlock for the current username.
        BackendClient.getAllPromocodes(context, (code, response) -> saveUnlocks(context, code, response));
    }

    private void fetchProfile(Context context) {
        // Requests notifications for the stored username; the handler keeps only how many items
        // came back.
        BackendClient.getNotifications(
                context,
                AppPreferences.getUsername(context),
                false,
                (code, response) -> recordUnlockCount(context, code, response)
        );
    }

    private void fetchLoginData(Context context) {
        // The response handler, handleLoginResponse, drives the rest of the post-login sequence.
        BackendClient.getUser(context, (code, response) -> handleLoginResponse(context, code, response));
    }

    /**
     * code is ignored; response must be a List of Bundle, each with a "redeemed" boolean and an
     * "unlock" string. An empty list changes nothing and a null response throws on iteration.
     */
    private static void saveUnlocks(Context context, int code, Object response) {
        List<Bundle> items = (List<Bundle>) response;
        for (Bundle item : items) {
            AppPreferences.setRedeemed(
                    context,
                    AppPreferences.getUsername(context),
                    item.getBoolean("redeemed"),
                    item.getString("unlock")
            );
        }
    }

    /**
     * Stores the count of returned items: three bundles set the not-received count to 3, an empty
     * list stores 0.
     */
    private static void recordUnlockCount(Context context, int code, Object response) {
        List<Bundle> items = (List<Bundle>) response;
        AppPreferences.setNewNotReceived(context, items.size());
    }

    /**
     * code is not checked; response must be a Bundle holding at least "username". saveProfile runs
     * first because fetchProfile and sendSessionEvent read the saved username, gender, date of
     * birth and city from AppPreferences.
     */
    private void handleLoginResponse(Context context, int code, Object response) {
        Bundle result = (Bundle) response;

        saveProfile(context, result);
        fetchProfile(context);
        sendSessionEvent(context);

        // Mode 2 marks a logged-in user; PreLoginRepository routes mode 2 to target 102 on later
        // launches.
        AppPreferences.setModeLogin(context, 2);
        String username = result.getString("username");

        // Example: product unlocked and hasOwner true for the returned username gives 110; either
        // one false gives 109.
        if (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi")
                && BackupFileRegistry.hasOwner(context, username)) {
            resultCode.postValue(110);
        } else {
            resultCode.postValue(109);
        }
    }

    private void syncAfterLogin(Context context) {
        fetchLoginData(context);
    }

    private void onEmailLoginError(int code, Object error) {
        // code is ignored; the error object is cast to String and posted to message.
        showError(error);
    }

    private void onUsernameLoginError(int code, Object error) {
        // Username failures share message with email failures, so observers cannot tell which
        // route failed.
        showError(error);
    }

    private void showToastError(int code, Object response) {
        // A response that is not a String throws ClassCastException here.
        String error = (String) response;
        errorText.postValue(error);
    }

    private void loginWithEmail(Context context, StringPair credentials) {
        String email = credentials.getFirst();
        String password = credentials.getSecond();

        // Credentials are stored before the request is sent, so a failed attempt still leaves them
        // in AppPreferences.
        AppPreferences.setEmail(context, email);
        AppPreferences.setPassword(context, password);

        BackendClient.loginWithEmail(
                context,
                email,
                password,
                this::onEmailLoginError
        );
    }

    private void loginWithUsername(Context context, StringPair credentials) {
        String username = credentials.getFirst();
        String password = credentials.getSecond();

        // saveProfile later overwrites this username with the server's "username" value.
        AppPreferences.setUsername(context, username);
        AppPreferences.setPassword(context, password);

        BackendClient.loginWithUsername(
                context,
                username,
                password,
                this::onUsernameLoginError
        );
    }

    private void showError(Object error) {
        String errorMessage = (String) error;
        message.postValue(errorMessage);
    }

    /**
     * Copies the user record into AppPreferences; gender is read as int and widened to long for
     * setGender.
     */
    private void saveProfile(Context context, Bundle bundle) {
        String username = bundle.getString("username");
        String city = bundle.getString("city");
        long gender = bundle.getInt("gender");
        String dateOfBirth = bundle.getString("dob");
        String biography = bundle.getString("bio");
        String web = bundle.getString("web");
        String email = bundle.getString("email");

        AppPreferences.setUsername(context, username);
        AppPreferences.setCity(context, city);
        AppPreferences.setGender(context, gender);

        // An empty date is stored as is; otherwise the reformatted date is stored, falling back to
        // the raw string when reformatDate returns "". A missing "dob" key makes dateOfBirth null,
        // and equals then throws.
        if (!dateOfBirth.equals("")) {
            String formatedDate = DateFormatUtils.reformatDate(dateOfBirth, "yyyy-MM-dd", "dd MMMM yyyy");

            if (!formatedDate.equals("")) {
                AppPreferences.setDateOfBirth(context, formatedDate);
            } else {
                AppPreferences.setDateOfBirth(context, dateOfBirth);
            }
        } else {
            AppPreferences.setDateOfBirth(context, dateOfBirth);
        }

        AppPreferences.setBio(context, biography);
        AppPreferences.setWeb(context, web);
        AppPreferences.setEmail(context, email);
    }

    /**
     * Callback that discards the backend's result.
     */
    private static void noOp(int code, Object data) { }
}
