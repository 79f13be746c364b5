/*
 * Covers sign-up: the form checks of RegistrationViewModel, the registration activity reached
 * through its private view binding, and the TermsActivity pages its links open. setUp starts
 * StandinServer, initialises BackendClient with the application and initialises RecaptchaVerifier,
 * and tearDown stops the server. fieldChecks calls validateForm directly and compares the numeric
 * result, where 0 means the form passed. The other tests press the real controls and then read the
 * server's store, the toast and the alarm manager.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import app.analytics.BackendClient;
import app.analytics.RecaptchaVerifier;
import app.category.RegistrationData;
import app.databinding.RegistrationActivityBinding;
import app.main.AppPreferences;
import app.terms.TermsFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.Sandbox;
import com.garlelia.genomapp.auxiliary.LocalNotificationBroadcastReceiver;
import com.garlelia.genomapp.modules.registration.optional.UiWelcomeActivity;
import com.garlelia.genomapp.ui.activities.TermsActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/** Sign-up: the field checks, the terms and privacy links, reCAPTCHA, the account on the server, the 7-day reminder. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Sandbox.fresh();
        app = RuntimeEnvironment.getApplication();
        StandinServer.start();
        BackendClient.initIfcBackend(app);
        RecaptchaVerifier.init();
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /**
     * Same polling as the other screens: at most 1500 checks, each followed by a settle and a 10
     * ms sleep, then a failing assertion.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 1500 && !(met = condition.getAsBoolean()); i++) {
            Sandbox.settle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    /**
     * Reads the activity's private "binding" field by reflection, so renaming that field breaks
     * every test that uses this helper.
     */
    private static RegistrationActivityBinding binding(UiRegistrationActivity activity) throws Exception {
        Field field = UiRegistrationActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (RegistrationActivityBinding) field.get(activity);
    }

    /**
     * Builds a string of n copies of c, used for the length limits below.
     */
    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    /**
     * Creates a new view model on each call, so no earlier result is read back. The arguments go
     * to RegistrationData in the order username, email, password, terms, privacy, age.
     */
    private int check(String username, String email, String password, boolean terms, boolean privacy, boolean age) {
        RegistrationViewModel viewModel = new RegistrationViewModel(app);
        viewModel.validateForm(new RegistrationData(username, email, password, terms, privacy, age));
        return viewModel.getValidationResult().getValue();
    }

    @Test
    public void fieldChecks() {
        // The valid baseline: a five-character username with an underscore, a well-formed email
        // and the seven-character password "secret1" give 0.
        assertEquals(0, check("ana_1", "ana@example.org", "secret1", true, true, true));
        // username: missing, characters, too short, too long
        assertEquals(4, check("", "ana@example.org", "secret1", true, true, true));
        // Each later case changes one field of the baseline. "ana!" fails on its character with
        // 11, and "ana", three characters against the baseline's five, fails with 7.
        assertEquals(11, check("ana!", "ana@example.org", "secret1", true, true, true));
        assertEquals(7, check("ana", "ana@example.org", "secret1", true, true, true));
        assertEquals(13, check(repeat('a', 321), "ana@example.org", "secret1", true, true, true));
        // email: missing, too long, malformed
        assertEquals(3, check("ana_1", "", "secret1", true, true, true));
        // This address is 322 characters, 310 plus the 12 of "@example.org", and gives 14.
        assertEquals(14, check("ana_1", repeat('a', 310) + "@example.org", "secret1", true, true, true));
        assertEquals(1, check("ana_1", "ana.example.org", "secret1", true, true, true));
        // password: missing, too short, too long
        assertEquals(5, check("ana_1", "ana@example.org", "", true, true, true));
        // "12345" has five characters against the seven that pass and gives 6, while a
        // 129-character password gives 15.
        assertEquals(6, check("ana_1", "ana@example.org", "12345", true, true, true));
        assertEquals(15, check("ana_1", "ana@example.org", repeat('p', 129), true, true, true));
        // the three checks, in the order they are tested: terms, age, privacy
        assertEquals(8, check("ana_1", "ana@example.org", "secret1", false, false, false));
        // Traced: terms true, privacy false and age false give 10 for age. Terms true, privacy
        // false and age true give 12 for privacy, since age is tested before privacy.
        assertEquals(10, check("ana_1", "ana@example.org", "secret1", true, false, false));
        assertEquals(12, check("ana_1", "ana@example.org", "secret1", true, false, true));
    }

    @Test
    public void registerCreatesTheAccountAndSetsTheReminder() throws Exception {
        UiRegistrationActivity activity = Robolectric.buildActivity(UiRegistrationActivity.class).setup().get();
        RegistrationActivityBinding b = binding(activity);
        b.nameInput.editText.setText("newuser");
        b.emailInput.editText.setText("newuser@example.org");
        b.passwordInput.editText.setText("secret12");
        // The two checkboxes and the note text are pressed, and the assertion below requires the
        // submit button to be enabled afterwards.
        b.checkboxFirst.performClick();
        b.checkboxSecond.performClick();
        b.noteText.performClick();
        Sandbox.settle();
        assertTrue(b.submitButton.isEnabled());

        // Taken before the click, so the reminder's trigger time is measured from just before
        // registration.
        long now = SystemClock.elapsedRealtime();
        b.submitButton.performClick();
        waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(UiWelcomeActivity.class.getName());
        });
        // The account now exists on the server, and the server has verified at least one captcha
        // token. Login mode is 6, and the toast says the verification email was sent.
        assertNotNull(StandinServer.store().user("newuser"));
        assertFalse(StandinServer.store().verifiedCaptchaTokens().isEmpty());
        assertEquals(6, AppPreferences.getModeLogin(app));
        assertEquals(app.getString(R.string.TXT_VERIF_EMAIL_SENT), ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, reminder.getType());
        // 7 days is 604,800,000 ms, and the trigger may differ from now plus that amount by up to
        // 60,000 ms, one minute.
        assertEquals(7 * 24 * 60 * 60 * 1000L, reminder.getTriggerAtMs() - now, 60_000L);
        // The alarm's PendingIntent targets LocalNotificationBroadcastReceiver.
        assertEquals(LocalNotificationBroadcastReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void formErrorIsShownAndNoAccountIsMade() throws Exception {
        UiRegistrationActivity activity = Robolectric.buildActivity(UiRegistrationActivity.class).setup().get();
        RegistrationActivityBinding b = binding(activity);
        b.nameInput.editText.setText("newuser");
        b.emailInput.editText.setText("newuser@example.org");
        // The checkboxes stay unticked, yet the shown error is the short-password one, so the
        // three-character password is reported ahead of the missing agreements.
        b.passwordInput.editText.setText("123");
        b.submitButton.performClick();
        Sandbox.settle();
        assertEquals(app.getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD_SHORT), b.labelSix.getText().toString());
        assertTrue(b.labelSix.isShown());
        // The rejected form creates no account on the server.
        assertEquals(null, StandinServer.store().user("newuser"));
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirTexts() throws Exception {
        UiRegistrationActivity activity = Robolectric.buildActivity(UiRegistrationActivity.class).setup().get();
        RegistrationActivityBinding b = binding(activity);
        // Each row holds the label's text, the expected "mode_view" extra, and a piece of text the
        // opened page must contain.
        String[][] links = {
                {b.labelSeven.getText().toString(), "Terms and conditions", "Terms of use (placeholder)"},
                {b.labelEight.getText().toString(), "Privacy policy", "Privacy policy (placeholder)"},
        };
        assertTrue(links[0][0].contains(app.getString(R.string.TXT_REGISTRATION_TERMS_2)));
        assertTrue(links[1][0].contains(app.getString(R.string.TXT_REGISTRATION_PRIVACY_2)));
        // Each click's intent is read from the queue at once, so terms and privacy pair with the
        // right labels.
        b.labelSeven.performClick();
        Intent terms = shadowOf(app).getNextStartedActivity();
        b.labelEight.performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();

        for (Intent intent : new Intent[] {terms, privacy}) {
            // An identity comparison picks the row for each intent.
            String[] link = intent == terms ? links[0] : links[1];
            assertEquals(TermsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(link[1], intent.getStringExtra("mode_view"));
            TermsActivity shown = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
            Sandbox.settle();
            TermsFragment fragment = null;
            // The last TermsFragment among the activity's fragments is the one that gets checked.
            for (Fragment f : shown.getSupportFragmentManager().getFragments()) {
                if (f instanceof TermsFragment) fragment = (TermsFragment) f;
            }
            assertNotNull(fragment);
            assertTrue(fragment.content.getValue().contains(link[2]));
        }
    }
}
