/*
 * Implements the profile repository on top of the backend client and stored preferences, and
 * publishes every outcome through MutableLiveData that the screen observes. A profile load fetches
 * the user on a worker thread. The response is parsed on a second thread, written to preferences
 * and handed to a Handler on the main looper, because setValue must run on the main thread. Saves
 * validate the form, send it to the backend and, on success, copy it into preferences; logout
 * clears local data before asking the backend. The gender field is shared state: loadProfile and
 * discardChanges reset it from preferences, setGender overwrites it, and saveProfile and the
 * refresh thread read it, so setGender must come after loadProfile for the edit to survive.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.category.ProfileData;
import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import app.main.DialogManager;
import app.main.RecentConditions;
import app.settings.SettingsRow;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;
import com.garlelia.genomapp.auxiliary.DateFormatUtils;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.modules.customlistcontainer.settings.SettingsHeaderViewHolder;
import com.garlelia.genomapp.modules.customlistcontainer.settings.SettingsViewHolder;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProfilePresenter implements ProfileRepository {
    /**
     * -1 until loadProfile, discardChanges or setGender assigns it. saveProfile sends this value,
     * and loadGender publishes it.
     */
    private int gender = -1;

    public final MutableLiveData<String> editCheckResult = new MutableLiveData<>();
    public final MutableLiveData<Bundle> logoutPrompt = new MutableLiveData<>();
    public final MutableLiveData<String> loadError = new MutableLiveData<>();
    /**
     * Carries validation messages and the save outcome alike. On success it is empty, or
     * "ProfileEditedRecalculate" when a gender change needs a recalculation; on failure it holds
     * the backend's text.
     */
    public final MutableLiveData<String> formError = new MutableLiveData<>();
    public final MutableLiveData<String> logoutResult = new MutableLiveData<>();
    public final MutableLiveData<ProfileData> profileData = new MutableLiveData<>();
    public final MutableLiveData<Integer> genderValue = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recalculating = new MutableLiveData<>();
    public final MutableLiveData<List<FileGroup>> settingsSections = new MutableLiveData<>();
    public final MutableLiveData<String> menuSelection = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationsEnabled = new MutableLiveData<>();

    /**
     * Moves results from worker threads to the main thread. what 101 ends the recalculation, 102
     * publishes a parsed ProfileData and 103 publishes a load error; 102 and 103 also close the
     * loading dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                recalculating.setValue(false);
            } else if (msg.what == 102) {
                DialogManager.dismissDialog();
                ProfileData data = (ProfileData) msg.obj;
                profileData.setValue(data);
            } else if (msg.what == 103) {
                DialogManager.dismissDialog();
                String error = (String) msg.obj;
                loadError.setValue(error);
            }
        }
    };

    public ProfilePresenter(AppDependencies deps) {
    }

    /**
     * Fetches the user from the backend, and the response is routed to onFetchCallback.
     */
    private void requestLoginData(Context context) {
        BackendClient.getUser(context, (status, data) -> {
            ProfilePresenter.this.onFetchCallback(context, status, data);
        });
    }

    /**
     * Status 100 publishes an empty load error, status 6 hands the payload to the parser thread,
     * and every other status is dropped. This is the route taken by the reload after a failed
     * save.
     */
    private void onProfileCallback(Context context, int status, Object result) {
        if (status == 100) {
            loadError.setValue("");
            return;
        }
        if (status != 6) {
            return;
        }
        processProfileResult(context, result);
    }

    /**
     * Same routing for a save, except that only status 7 continues. It carries the submitted
     * profile along so that profile can be stored locally.
     */
    private void onUpdateCallback(Context context, ProfileData profile, int status, Object result) {
        if (status == 100) {
            loadError.setValue("");
            return;
        }
        if (status != 7) {
            return;
        }
        saveProfileLocally(context, profile, result);
    }

    private void saveProfileLocally(Context context, ProfileData profile, Object result) {
        // An empty result means the backend accepted the update.
        if (result.equals("")) {
            // Compares the edited gender with the value still stored, so it must run before the
            // setGender write below replaces that value. Example: a field of 1 against a stored 0
            // gives true.
            boolean genderChanged = gender != AppPreferences.getGender(context);
            String newUsername = profile.getUsername();
            // Lowercased the same way saveProfile lowercased the email it sent.
            String newEmail = profile.getEmail().toLowerCase();
            String newPassword = profile.getPassword();
            String newCity = profile.getCity();
            String newDob = profile.getDateOfBirth();
            String newBio = profile.getBio();
            String newWeb = profile.getWeb();
            boolean newCommercials = profile.isCommercials();
            AppPreferences.setUsername(context, newUsername);
            AppPreferences.setEmail(context, newEmail);
            AppPreferences.setPassword(context, newPassword);
            AppPreferences.setGender(context, gender);
            AppPreferences.setCity(context, newCity);
            AppPreferences.setDateOfBirth(context, newDob);
            AppPreferences.setBio(context, newBio);
            AppPreferences.setWeb(context, newWeb);
            AppPreferences.setCommercials(context, newCommercials);
            // The recalculation hint is raised only when the gender changed, the login mode is 3
            // and the current backup file is last_proccessed.lst. Every other success publishes an
            // empty string.
            int loginMode = AppPreferences.getModeLogin(context);
            if (genderChanged && loginMode == 3) {
                String list = BackupFileRegistry.getCurrentFile(context);
                if (list.equals("last_proccessed.lst")) {
                    formError.setValue("ProfileEditedRecalculate");
                } else {
                    formError.setValue("");
                }
            } else {
                formError.setValue("");
            }
        } else {
            // The backend's message becomes formError, and the user is fetched again through
            // onProfileCallback. The screen is then refilled with the server's copy.
            formError.setValue((String) result);
            BackendClient.getUser(context, (s, o) -> {
                ProfilePresenter.this.onProfileCallback(context, s, o);
            });
        }
    }

    /**
     * Parses a user bundle off the main thread, stores it in preferences and posts the result to
     * handler. The context is held weakly so this thread does not keep it alive.
     */
    private class ProfileUpdateThread extends Thread {
        private final WeakReference<Context> contextRef;
        private final Object data;

        public ProfileUpdateThread(Context ctx, Object input) {
            contextRef = new WeakReference<>(ctx);
            data = input;
        }

        @Override
        public void run() {
            // Gives this thread a Looper; loop() is never called, so the thread handles no
            // messages of its own.
            Looper.prepare();
            // A bundle with an error key short-circuits: its text goes out as message 103 and
            // nothing is stored.
            if (((Bundle) data).containsKey("error")) {
                Message errorMsg = new Message();
                errorMsg.what = 103;
                errorMsg.obj = ((Bundle) data).getString("error");
                handler.sendMessage(errorMsg);
                return;
            }
            String username = ((Bundle) data).getString("username");
            String email = ((Bundle) data).getString("email");
            // The password is taken from preferences rather than from the bundle, so the stored
            // value is written back unchanged.
            String password = AppPreferences.getPassword(contextRef.get());
            String city = ((Bundle) data).getString("city");
            int genderResp = ((Bundle) data).getInt("gender");
            String dob = ((Bundle) data).getString("dob");
            // A non-empty date is asked to change from yyyy-MM-dd form, such as 1990-05-17, to dd
            // MMMM yyyy form. An empty return from reformatDate keeps the original text.
            if (!dob.equals("")) {
                String formatted = DateFormatUtils.reformatDate(dob, "yyyy-MM-dd", "dd MMMM yyyy");
                if (!formatted.equals("")) {
                    dob = formatted;
                }
            }
            String bio = ((Bundle) data).getString("bio");
            String web = ((Bundle) data).getString("web");
            boolean commercials = ((Bundle) data).getBoolean("comercial_notifications_acceptance");
            ProfileData result = new ProfileData(username, email, password, genderResp, city, dob, bio, web, commercials);
            // Preferences are written before message 102 is posted, so anything that reads them
            // once profileData changes sees the new values.
            AppPreferences.setUsername(contextRef.get(), username);
            AppPreferences.setEmail(contextRef.get(), email);
            AppPreferences.setPassword(contextRef.get(), password);
            AppPreferences.setCity(contextRef.get(), city);
            AppPreferences.setGender(contextRef.get(), genderResp);
            AppPreferences.setDateOfBirth(contextRef.get(), dob);
            AppPreferences.setBio(contextRef.get(), bio);
            AppPreferences.setWeb(contextRef.get(), web);
            AppPreferences.setCommercials(contextRef.get(), commercials);
            Message ok = new Message();
            ok.what = 102;
            ok.obj = result;
            handler.sendMessage(ok);
        }
    }

    private void processProfileResult(Context context, Object data) {
        new ProfileUpdateThread(context, data).start();
    }

    /**
     * An empty payload means the backend accepted the logout. In that case the user table is
     * dropped, with an IllegalStateException from the database ignored, and the stored profile,
     * login mode and bearer token are reset. The payload is published either way, so the screen
     * sees empty text only on success.
     */
    private void handleLogout(Context context, Object data) {
        if (data.equals("")) {
            CrashLogger.log("Delete table user - profile logout");
            try {
                GenomappDatabase.getInstance(context).dropUserTable();
            } catch (IllegalStateException e) {
                // ignore
            }
            AppPreferences.setUsername(context, "");
            AppPreferences.setCommercials(context, false);
            AppPreferences.setCity(context, "");
            // -1 is the same no-gender value that loadProfile reads back and the screen labels
            // TXT_GENDER_LATER.
            AppPreferences.setGender(context, -1L);
            AppPreferences.setDateOfBirth(context, "");
            AppPreferences.setBio(context, "");
            AppPreferences.setWeb(context, "");
            AppPreferences.setModeLogin(context, 1);
            AppPreferences.setBearerToken(context, "");
        }
        logoutResult.setValue((String) data);
    }

    /**
     * Redoes gender-dependent data after a profile change, holding the context strongly for its
     * whole run.
     */
    private class ProfileRefreshThread extends Thread {
        final Context context;

        public ProfileRefreshThread(Context ctx) {
            context = ctx;
        }

        @Override
        public void run() {
            Looper.prepare();
            String backup = BackupFileRegistry.getCurrentFile(context);
            // Only the backup named last_proccessed.lst receives the new gender. Report groups are
            // rebuilt and recent conditions cleared in every case, and then message 101 clears
            // recalculating.
            if (backup.equals("last_proccessed.lst")) {
                BackupFileRegistry.setGender(context, gender, backup);
            }
            ReportGroups.rebuildGroups(context);
            RecentConditions.clearRecent(context);
            handler.sendEmptyMessage(101);
        }
    }

    /**
     * Checks the fields in a fixed order and returns the first failing code. The codes are: 4 for
     * an empty username, 7 for under 4 characters, 13 for over 320, 3 for an empty email, 1 for an
     * email that fails Patterns.EMAIL_ADDRESS, 5 when both passwords are empty, 2 for a mismatch,
     * 6 for under 6 characters, 15 for over 128, and 0 when everything is valid. Null counts as
     * empty for username and email.
     */
    private int validateRegistration(String username, String email, String password, String confirm) {
        int result;
        if (username != null && !username.equals("")) {
            if (username.length() < 4) {
                result = 7;
            } else if (username.length() > 320) {
                result = 13;
            } else if (email != null && !email.equals("")) {
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    result = 1;
                } else if ((password == null || password.equals("")) && (confirm == null || confirm.equals(""))) {
                    result = 5;
                } else if (!password.equals(confirm)) {
                    result = 2;
                } else if (password.length() < 6) {
                    result = 6;
                } else if (password.length() > 128) {
                    result = 15;
                } else {
                    result = 0;
                }
            } else {
                result = 3;
            }
        } else {
            result = 4;
        }
        return result;
    }

    /**
     * Rows added through here never show a toggle.
     */
    private void addSettingsRow(int icon, String text, boolean hasDetail,
                                View.OnClickListener listener, List<FileEntry> target) {
        addRow(icon, text, hasDetail, false, listener, target);
    }

    /**
     * Each menu click publishes a fixed key through menuSelection, and observers act on that text.
     */
    private void onNotificationsItemClicked(View v) {
        menuSelection.setValue("Notifications");
    }

    private void onHelpClicked(View v) {
        menuSelection.setValue("Help");
    }

    private void onContactClicked(View v) {
        menuSelection.setValue("Contact");
    }

    private void onAboutClicked(View v) {
        menuSelection.setValue("About");
    }

    /**
     * Status 100 publishes an empty load error; only status 8 proceeds to handleLogout, and every
     * other status is dropped.
     */
    private void onLogoutCallback(Context context, int status, Object data) {
        if (status == 100) {
            loadError.setValue("");
            return;
        }
        if (status != 8) {
            return;
        }
        handleLogout(context, data);
    }

    /**
     * Callback for requests whose response is not needed.
     */
    private static void ignoreCallback(int status, Object result) {
    }

    /**
     * Callback for requestLoginData. Status 100 publishes an empty load error, status 6 starts the
     * parser thread, and other statuses are dropped.
     */
    private void onFetchCallback(Context context, int status, Object data) {
        if (status == 100) {
            loadError.setValue("");
            return;
        }
        if (status != 6) {
            return;
        }
        processProfileResult(context, data);
    }

    /**
     * Rebuilds the profile from preferences, which drops unsaved edits, including a gender set
     * through setGender. An empty stored date becomes the TXT_FIELD_DOB placeholder text.
     */
    @Override
    public void discardChanges(Context context) {
        Analytics.getInstance(context).logAction("Profile", "Action", "Cancel");
        gender = (int) AppPreferences.getGender(context);
        String dob = AppPreferences.getDateOfBirth(context);
        ProfileData data = new ProfileData(
                AppPreferences.getUsername(context),
                AppPreferences.getEmail(context),
                AppPreferences.getPassword(context),
                gender,
                AppPreferences.getCity(context),
                dob.equals("") ? context.getResources().getString(R.string.TXT_FIELD_DOB) : dob,
                AppPreferences.getBio(context),
                AppPreferences.getWeb(context),
                AppPreferences.isCommercials(context));
        profileData.setValue(data);
    }

    @Override
    public void setGender(Context context, int g) {
        gender = g;
    }

    @Override
    public void dismissNotificationsBlock(Context context) {
        AppPreferences.setHasToShowNotificationsBlock(context, false);
    }

    @Override
    public void requestLogout(Context context) {
        if (ConnectivityUtils.isNetworkAvailable(context)) {
            if (!AppPreferences.isDemo(context)) {
                String message = PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi")
                        ? context.getResources().getString(R.string.TXT_LOGOUT_MULTI_MSG)
                        : context.getResources().getString(R.string.TXT_LOGOUT_NOMULTI_MSG);
                Bundle result = new Bundle();
                result.putBoolean("isError", false);
                result.putString("popup_message", message);
                logoutPrompt.setValue(result);
            } else {
                Bundle result = new Bundle();
                result.putBoolean("isError", false);
                logoutPrompt.setValue(result);
            }
        } else {
            Bundle result = new Bundle();
            result.putBoolean("isError", true);
            logoutPrompt.setValue(result);
        }
    }

    @Override
    public void loadGender(Context context) {
        genderValue.setValue(gender);
    }

    @Override
    public void loadMenuItems(Context context) {
        List<FileGroup> outer = new ArrayList<>();
        ArrayList<FileEntry> entries = new ArrayList<>();

        String notifTitle = context.getResources().getString(R.string.TXT_TITLE_NOTIFICATIONS);
        addSettingsRow(R.drawable.ui_notification, notifTitle, true,
                v -> onNotificationsItemClicked(v), entries);

        String helpTitle = context.getResources().getString(R.string.TXT_HELP_TITLE);
        addSettingsRow(R.drawable.ui_info, helpTitle, true, v -> onHelpClicked(v), entries);

        String contactTitle = context.getResources().getString(R.string.TXT_ABOUT_CONTACT);
        addSettingsRow(R.drawable.ui_protective, contactTitle, true, v -> onContactClicked(v), entries);

        String aboutTitle = context.getResources().getString(R.string.TXT_TITLE_ABOUT);
        addSettingsRow(R.drawable.ui_appicon_blue, aboutTitle, true, v -> onAboutClicked(v), entries);

        SettingsRow header = new SettingsRow(-1, context.getResources().getString(R.string.TXT_HELP_TITLE), false, null);
        FileGroup section = new FileGroup(R.layout.settings_header, SettingsHeaderViewHolder.class.getName(), header, entries);
        outer.add(section);

        settingsSections.setValue(outer);
    }

    @Override
    public void notifyProfileUpdated(Context context) {
        recalculating.setValue(true);
        new ProfileRefreshThread(context).start();
    }

    @Override
    public void loadProfile(Context context) {
        gender = (int) AppPreferences.getGender(context);
        if (!AppPreferences.isDemo(context)) {
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                new Thread(() -> ProfilePresenter.this.requestLoginData(context)).start();
            } else {
                String dob = AppPreferences.getDateOfBirth(context);
                ProfileData offline = new ProfileData(
                        AppPreferences.getUsername(context),
                        AppPreferences.getEmail(context),
                        AppPreferences.getPassword(context),
                        gender,
                        AppPreferences.getCity(context),
                        dob.equals("") ? context.getResources().getString(R.string.TXT_FIELD_DOB) : dob,
                        AppPreferences.getBio(context),
                        AppPreferences.getWeb(context),
                        AppPreferences.isCommercials(context));
                profileData.setValue(offline);
            }
        } else {
            ProfileData demo = new ProfileData(
                    AppPreferences.getUsername(context),
                    "",
                    "",
                    -1,
                    "",
                    context.getResources().getString(R.string.TXT_FIELD_DOB),
                    "",
                    "",
                    false);
            profileData.setValue(demo);
        }
    }

    @Override
    public MutableLiveData<String> getLoadError() {
        return loadError;
    }

    @Override
    public void setPushNotifications(Context context, boolean enabled) {
        String username = AppPreferences.getUsername(context);
        int g = (int) AppPreferences.getGender(context);
        String city = AppPreferences.getCity(context);
        String dob = AppPreferences.getDateOfBirth(context);
        String bio = AppPreferences.getBio(context);
        String web = AppPreferences.getWeb(context);
        String email = AppPreferences.getEmail(context);
        String pass = AppPreferences.getPassword(context);
        String regDate = AppPreferences.getRegistrationDate(context);
        BackendClient.updateUser(context, username, city, g, dob, bio, web, email, pass, enabled, regDate,
                ProfilePresenter::ignoreCallback);
    }

    @Override
    public MutableLiveData<String> getEditCheckResult() {
        return editCheckResult;
    }

    @Override
    public MutableLiveData<Bundle> getLogoutPrompt() {
        return logoutPrompt;
    }

    @Override
    public void loadNotificationSettings(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean enabled = manager.areNotificationsEnabled();
        notificationsEnabled.setValue(enabled);
    }

    @Override
    public void logout(Context context) {
        BackupFileRegistry.resetAll(context);
        ReportGroups.clearGroupPreferences(context);
        RecentConditions.clearRecent(context);
        BackendClient.logout((status, data) -> {
            ProfilePresenter.this.onLogoutCallback(context, status, data);
        });
    }

    @Override
    public MutableLiveData<String> getLogoutResult() {
        return logoutResult;
    }

    @Override
    public MutableLiveData<String> getMenuSelection() {
        return menuSelection;
    }

    @Override
    public MutableLiveData<Boolean> isNotificationsAllowed() {
        return notificationsEnabled;
    }

    @Override
    public MutableLiveData<Boolean> isRecalculating() {
        return recalculating;
    }

    @Override
    public MutableLiveData<List<FileGroup>> getItems() {
        return settingsSections;
    }

    /**
     * Wraps the row data with the settings_row layout and the SettingsViewHolder class name.
     */
    protected void addRow(int icon, String text, boolean hasDetail, boolean hasToggle,
                          View.OnClickListener listener, List<FileEntry> target) {
        FileEntry entry = new FileEntry(R.layout.settings_row, SettingsViewHolder.class.getName(),
                new SettingsRow(icon, text, hasDetail, hasToggle, listener));
        target.add(entry);
    }

    @Override
    public MutableLiveData<Integer> getGender() {
        return genderValue;
    }

    @Override
    public MutableLiveData<ProfileData> getProfile() {
        return profileData;
    }

    @Override
    public MutableLiveData<String> getResultMessage() {
        return formError;
    }

    @Override
    public void requestEdit(Context context) {
        if (!AppPreferences.isDemo(context)) {
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                Analytics.getInstance(context).logAction("Profile", "Action", "Edit");
                editCheckResult.setValue("");
            } else {
                editCheckResult.setValue(context.getResources().getString(R.string.TXT_NETWORK_ERROR));
            }
        } else {
            editCheckResult.setValue(context.getResources().getString(R.string.TXT_EDIT_DEMO));
        }
    }

    @Override
    public void dismissGenderBlock(Context context) {
        AppPreferences.setShowGenderBlock(context, false);
    }

    @Override
    public void saveProfile(Context context, ProfileData profile) {
        Analytics.getInstance(context).logAction("Profile", "Action", "Save");
        String username = profile.getUsername();
        String email = profile.getEmail().toLowerCase();
        String password = profile.getPassword();
        String verify = profile.getPassword();
        String city = profile.getCity();
        String dob = profile.getDateOfBirth();
        String bio = profile.getBio();
        String web = profile.getWeb();
        boolean commercials = profile.isCommercials();
        int status = validateRegistration(username, email, password, verify);
        if (status == 0) {
            BackendClient.updateUser(context, username, city, gender, dob, bio, web, email, password,
                    commercials, AppPreferences.getRegistrationDate(context),
                    (s, o) -> {
                        ProfilePresenter.this.onUpdateCallback(context, profile, s, o);
                    });
            Analytics.getInstance(context).logValue(gender, dob, city);
            return;
        }
        // Any other code becomes a localized message in formError without contacting the backend.
        if (status == 1) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_EMAIL);
            formError.setValue(msg);
        } else if (status == 2) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD);
            formError.setValue(msg);
        } else if (status == 3) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_EMAIL);
            formError.setValue(msg);
        } else if (status == 4) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_USERNAME);
            formError.setValue(msg);
        } else if (status == 5) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_PASSWORD);
            formError.setValue(msg);
        } else if (status == 6) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD_SHORT);
            formError.setValue(msg);
        } else if (status == 15) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD_LONG);
            formError.setValue(msg);
        } else if (status == 7) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_SHORT);
            formError.setValue(msg);
        } else if (status == 13) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_LONG);
            formError.setValue(msg);
        } else if (status == 8) {
            String msg = context.getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_TERMS);
            formError.setValue(msg);
        }
    }
}
