/*
 * Walks the screens that follow sign-up, building each activity from the intent the previous one
 * started. It calls each screen's click handlers directly and reads LiveData and AppPreferences in
 * between. The username stored first feeds the welcome title, and the chosen gender is saved and
 * passed on as "selected_gender". The notification choice, together with the optional opt-in, ends
 * in MainActivity. finishOnboardingOpensResultsOrHome checks the two targets of the finish screen.
 */
package com.garlelia.genomapp.modules.registration.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.analytics.BackendClient;
import app.dialog.CustomPopupFragment;
import app.main.AppPreferences;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.Sandbox;
import com.garlelia.genomapp.modules.container.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/** After sign-up: welcome, gender, notifications (permission), then MainActivity on WELCOME; the finish screen. */
@RunWith(RobolectricTestRunner.class)
public class AfterRegistrationStepsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Sandbox.fresh();
        app = RuntimeEnvironment.getApplication();
        StandinServer.start();
        BackendClient.initIfcBackend(app);
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /**
     * Settles before popping so that a start triggered by the previous call is already queued.
     * Each call consumes the intent it returns.
     */
    private Intent nextStarted() {
        Sandbox.settle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void welcomeGenderNotificationsThenMain() {
        AppPreferences.setUsername(app, "newuser");
        UiWelcomeActivity welcome = Robolectric.buildActivity(UiWelcomeActivity.class).setup().get();
        Sandbox.settle();
        assertEquals(app.getString(R.string.TXT_REGISTRATION_WELCOME_TITLE, "newuser"), welcome.welcomeTitle.getValue());
        welcome.onContinueClick();
        Intent toGender = nextStarted();
        assertEquals(UiGenderSelectorActivity.class.getName(), toGender.getComponent().getClassName());

        UiGenderSelectorActivity gender = Robolectric.buildActivity(UiGenderSelectorActivity.class, toGender).setup().get();
        gender.onMaleClick();
        // Male is chosen, then female: the last choice wins and the two flags stay exclusive.
        gender.onFemaleClick();
        assertEquals(Boolean.TRUE, gender.femaleSelected.getValue());
        assertEquals(Boolean.FALSE, gender.maleSelected.getValue());
        gender.onContinueClick();
        // Female is stored as 1, and commercials stay off until the opt-in on the next screen.
        assertEquals(1L, AppPreferences.getGender(app));
        assertFalse(AppPreferences.isCommercials(app));
        Intent toNotifications = nextStarted();
        assertEquals(UiNotificationsSelectorActivity.class.getName(), toNotifications.getComponent().getClassName());
        assertEquals(1, toNotifications.getIntExtra("selected_gender", -1));

        UiNotificationsSelectorActivity notifications =
                Robolectric.buildActivity(UiNotificationsSelectorActivity.class, toNotifications).setup().get();
        // no permission yet: the settings dialog offers the app's notification settings
        notifications.onNotificationsToggle();
        Sandbox.settle();
        // Without the permission, the toggle shows a CustomPopupFragment instead of enabling
        // notifications at once, so the popup is looked up among the activity's fragments.
        CustomPopupFragment dialog = null;
        for (Fragment f : notifications.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomPopupFragment) dialog = (CustomPopupFragment) f;
        }
        assertNotNull(dialog);
        // The dialog's first button both sets notificationsEnabled and starts the settings screen,
        // and the two are checked in that order.
        dialog.notifyFirstButton();
        assertEquals(Boolean.TRUE, notifications.notificationsEnabled.getValue());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());

        // The opt-in turns commercials on without touching the stored gender, and continuing opens
        // MainActivity with first_view 111.
        notifications.toggleOptionalOptIn();
        notifications.onContinueClick();
        assertTrue(AppPreferences.isCommercials(app));
        assertEquals(1L, AppPreferences.getGender(app));
        Intent toMain = nextStarted();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(111, toMain.getIntExtra("first_view", -1));
    }

    @Test
    public void finishOnboardingOpensResultsOrHome() {
        // With "has_file" true, finishing opens 109; without the extra it opens 102.
        Intent withFile = new Intent(app, UiFinishOnboardingActivity.class).putExtra("has_file", true);
        Robolectric.buildActivity(UiFinishOnboardingActivity.class, withFile).setup().get().onFinishClick();
        assertEquals(109, nextStarted().getIntExtra("first_view", -1));

        Robolectric.buildActivity(UiFinishOnboardingActivity.class).setup().get().onFinishClick();
        assertEquals(102, nextStarted().getIntExtra("first_view", -1));
    }
}
