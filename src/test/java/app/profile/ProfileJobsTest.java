/*
 * Robolectric tests of MainActivity's profile tab against StandinServer, checking the server's
 * user record after each save. setUp installs the test key store so the password can go into
 * encrypted preferences, starts the server, and adds a user with a city and commercial
 * notifications on. It then writes the same credentials into AppPreferences and logs in through
 * BackendClient, waiting for the login callback to return an empty string. The helpers idle the
 * main looper so fragment transactions finish, find fragments by tag or class, and tap rows by
 * their visible text after a full layout.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.BackendClient;
import app.base.DatePickerFragment;
import app.dialog.CustomPopupFragment;
import app.dialog.PasswordDialog;
import app.loading.LoadingDialog;
import app.main.AppPreferences;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.TestKeyStore;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.server.StandinServer;
import standin.server.StandinStore;

/** The profile tab: the profile from the server, the edit form with its checks, notification settings, logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private Application app;
    /**
     * The server-side record of the test user; the tests read its fields to see what the app sent.
     */
    private StandinStore.User anna;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestKeyStore.install();
        StandinServer.start();
        BackendClient.initIfcBackend(app);
        anna = StandinServer.store().addUser("anna", "anna@example.org", "secret1");
        anna.city = "Lyon";
        anna.commercialNotifications = true;
        AppPreferences.setUsername(app, "anna");
        AppPreferences.setEmail(app, "anna@example.org");
        AppPreferences.setPassword(app, "secret1");
        // Username, email, password and login mode 2 are saved before the login call.
        AppPreferences.setModeLogin(app, 2);
        AtomicReference<Object> login = new AtomicReference<>();
        BackendClient.loginWithUsername(app, "anna", "secret1", (code, result) -> login.set(result));
        // The test takes an empty string result as a finished login; any other result, or none at
        // all, makes waitFor fail the setup.
        waitFor(() -> "".equals(login.get()));
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /**
     * Same polling as elsewhere, but for up to 1500 rounds: each round moves the main looper one
     * 16 ms frame and sleeps 10 ms so work off the main thread can finish.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds a fresh MainActivity and selects the profile tab, idling after each step so the tab's
     * fragment is attached before the tests look it up.
     */
    private static MainActivity profileTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_profile);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The cast is unchecked, so the caller's assignment target decides T; a fragment of the wrong
     * type fails with ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(MainActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns the first attached fragment of the given class, or null; dialogs are found this way,
     * by class rather than by tag.
     */
    private static <T extends Fragment> T dialog(MainActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Lays the screen out and taps the row or button that shows this text. */
    private static void tap(MainActivity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The whole window is measured and laid out at 1080 by 1920, so the views are sized before
        // the search and the click.
        root.layout(0, 0, 1080, 1920);
        View v = find(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue("no row " + text, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that skips any subtree not shown, so hidden copies of the same text are
     * never matched; it returns the first TextView whose text equals the given text exactly.
     */
    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void profileComesFromTheServerAndTheFormSavesItBack() throws Exception {
        MainActivity activity = profileTab();
        // The profile tab's fragment is EditProfileFragment3, found under PROFILE_SETTINGS's tag.
        EditProfileFragment3 tab = shown(activity, ScreenNavigator.PROFILE_SETTINGS.getFragmentName());
        waitFor(() -> "anna".equals(tab.username.get()));
        assertEquals("anna@example.org", tab.email.get());
        assertEquals("*******", tab.maskedPassword.get());
        assertEquals("Lyon", tab.city.get());

        // Edit: the profile screen, then its form.
        tab.onEditClicked();
        EditProfileFragment edit = shown(activity, ScreenNavigator.EDIT_PROFILE.getFragmentName());
        waitFor(() -> "anna".equals(edit.usernameField.get()));
        edit.onEditClicked();
        EditProfileFragment2 form = shown(activity, ScreenNavigator.EDIT_PROFILE_FORM.getFragmentName());
        waitFor(() -> "anna".equals(form.username.get()));

        // The password check refuses a wrong password and lets the right one through.
        form.onConfirmSaveClicked();
        PasswordDialog check = dialog(activity, PasswordDialog.class);
        CustomEditText password = check.getView().findViewById(R.id.password_et);
        password.editText.setText("wrong");
        check.getView().findViewById(R.id.ok_bt).performClick();
        // A wrong password keeps the dialog open and shows its error line.
        assertEquals(View.VISIBLE, check.getView().findViewById(R.id.password_error).getVisibility());
        password.editText.setText("secret1");
        check.getView().findViewById(R.id.ok_bt).performClick();
        // The right password sets isSaveRequested; the data reaches the server after
        // onSaveButtonClicked below.
        assertTrue(form.isSaveRequested.getValue());

        // The date picker hands the chosen day back to the form.
        form.showDatePicker();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragment picker = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        // Months count from 0 as in Android's date picker, so (1990, 0, 5) is 5 January 1990,
        // shown as "05 January 1990" and later sent as 1990-01-05.
        picker.onDateSet(null, 1990, 0, 5);
        assertEquals("05 January 1990", form.birthDate.get());

        // The server stores this choice as gender 1, which the profile screen later shows as the
        // female label.
        form.selectGenderOption1();
        form.city.set("Madrid");
        // From here frames wait for the clock (see waitFor), so the saving spinner cannot keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
        form.onSaveButtonClicked();
        // The server record changes only once the request arrives, so the test polls it, then
        // checks gender, date and the unchanged password on the same record.
        waitFor(() -> "Madrid".equals(anna.city));
        assertEquals(Integer.valueOf(1), anna.gender);
        assertEquals("1990-01-05", anna.dateOfBirth);
        assertEquals("secret1", anna.password);

        // Back on the profile screen: its own title, and the saved gender.
        activity.onBackPressed();
        waitFor(() -> app.getString(R.string.TXT_GENDER_FEMALE).equals(edit.genderField.getValue()));
        assertEquals(app.getString(R.string.TXT_TABBAR_PROFILE), ((TextView) activity.findViewById(R.id.navbar_title_tv)).getText().toString());
    }

    @Test
    public void notificationSettingsReachTheServerAndLogoutReturnsToTheStart() throws Exception {
        MainActivity activity = profileTab();
        EditProfileFragment3 tab = shown(activity, ScreenNavigator.PROFILE_SETTINGS.getFragmentName());
        waitFor(() -> "anna".equals(tab.username.get()));

        // The notifications row is tapped by its title text; the settings screen it opens is this
        // package's NotificationsFragment.
        tap(activity, app.getString(R.string.TXT_TITLE_NOTIFICATIONS));
        NotificationsFragment settings = shown(activity, ScreenNavigator.NOTIFICATIONS_SETTINGS.getFragmentName());
        // The switch starts on because the server user has commercial notifications turned on.
        waitFor(() -> Boolean.TRUE.equals(settings.notificationsEnabled.getValue()));
        // Turning push off has to reach the server and clear that flag.
        settings.onPushToggled();
        waitFor(() -> !anna.commercialNotifications);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // From here frames wait for the clock (see waitFor), so the popup's animation cannot keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
        // Logout first asks in a popup; the first child of buttons_block is the button that goes
        // ahead.
        tab.onLogoutClicked();
        waitFor(() -> dialog(activity, CustomPopupFragment.class) != null);
        CustomPopupFragment logout = dialog(activity, CustomPopupFragment.class);
        assertEquals(app.getString(R.string.TXT_LOGOUT_NOMULTI_MSG),
                ((TextView) logout.getView().findViewById(R.id.message)).getText().toString());
        ((LinearLayout) logout.getView().findViewById(R.id.buttons_block)).getChildAt(0).performClick();
        // The test waits for login mode 1 after logout.
        waitFor(() -> AppPreferences.getModeLogin(app) == 1);
        Intent started;
        // Several activities may have been started, so the loop skips ahead to the pre-login one,
        // which must carry the clear-task flag.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !started.getComponent().getClassName().equals(UiPreLoginActivity.class.getName()));
        assertTrue(started != null && (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored username is emptied on logout.
        assertEquals("", AppPreferences.getUsername(app));
    }

    @Test
    public void offlineLogoutShowsTheNetworkErrorAndNoLoadingSpinner() throws Exception {
        MainActivity activity = profileTab();
        EditProfileFragment3 tab = shown(activity, ScreenNavigator.PROFILE_SETTINGS.getFragmentName());
        waitFor(() -> "anna".equals(tab.username.get()));
        // The profile has loaded; from here on the device looks offline.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        ShadowChoreographer.setPaused(true);
        tab.onLogoutClicked();
        waitFor(() -> dialog(activity, CustomPopupFragment.class) != null);
        CustomPopupFragment error = dialog(activity, CustomPopupFragment.class);
        // Offline, the popup shows the network error instead of the logout question, and no
        // loading spinner is left showing.
        assertEquals(app.getString(R.string.TXT_NETWORK_ERROR),
                ((TextView) error.getView().findViewById(R.id.message)).getText().toString());
        Dialog spinner = LoadingDialog.getInstance().dialog;
        assertTrue(spinner == null || !spinner.isShowing());
    }

    @Test
    public void demoUserCannotEditTheProfile() throws Exception {
        // A demo user: login mode 4 with the demo name, written after setUp's login.
        AppPreferences.setUsername(app, "DemoUsername");
        AppPreferences.setModeLogin(app, 4);
        MainActivity activity = profileTab();
        EditProfileFragment3 tab = shown(activity, ScreenNavigator.PROFILE_SETTINGS.getFragmentName());
        waitFor(() -> "DemoUsername".equals(tab.username.get()));
        tab.onEditClicked();
        shadowOf(Looper.getMainLooper()).idle();
        // For this user, edit only raises showNotice, and the edit screen is not added.
        assertTrue(tab.showNotice.getValue());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.EDIT_PROFILE.getFragmentName()));
    }
}
