/*
 * Exercises the login and password-recovery screens end to end under Robolectric, with
 * StandinServer holding one account. setUp resets the Sandbox, starts the server, initialises
 * BackendClient with the application and adds the account, and tearDown stops the server again.
 * Each test builds a real activity, types into its CustomEditText fields and clicks. It then polls
 * with waitFor until an activity start or a shown error text appears, because the outcome may only
 * show up after several settles.
 */
package com.garlelia.genomapp.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.analytics.BackendClient;
import app.main.AppPreferences;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.Sandbox;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/** Log in against the stand-in server (email or username), its errors, and password recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Sandbox.fresh();
        app = RuntimeEnvironment.getApplication();
        StandinServer.start();
        BackendClient.initIfcBackend(app);
        StandinServer.store().addUser("ana", "ana@example.org", "secret1");
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /**
     * Checks the condition before each round and settles and sleeps 10 ms between checks, for at
     * most 1500 checks, which is about 15 seconds of sleep in all.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        // The assignment sits inside the loop test so that met keeps the last checked value. Once
        // i reaches 1500 the short-circuit skips the check, so the final settle is never followed
        // by another check.
        for (int i = 0; i < 1500 && !(met = condition.getAsBoolean()); i++) {
            Sandbox.settle();
            Thread.sleep(10);
        }
        // Fails the test when the condition never held.
        assertTrue(met);
    }

    /**
     * Writes straight into the inner editText of the CustomEditText found by id, then settles so
     * the next step sees the effect of the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((CustomEditText) activity.findViewById(id)).editText.setText(text);
        Sandbox.settle();
    }

    /**
     * Returns an empty string while the error view is not shown, so a hidden view that still holds
     * an old message never matches the expected text.
     */
    private static String shownError(Activity activity, int id) {
        TextView error = activity.findViewById(id);
        return error.isShown() ? error.getText().toString() : "";
    }

    @Test
    public void loginWithEmailOpensMain() throws Exception {
        UiLoginActivity login = Robolectric.buildActivity(UiLoginActivity.class).setup().get();
        type(login, R.id.user_et, "ana@example.org");
        type(login, R.id.password_et, "secret1");
        login.findViewById(R.id.login_bt).performClick();

        waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            // The email login must reach MainActivity with first_view 102, the same code the start
            // screen uses for a logged-in user.
            return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName())
                    && started.getIntExtra("first_view", -1) == 102;
        });
        // Login mode 2 and the username "ana" are stored, even though the email was typed.
        assertEquals(2, AppPreferences.getModeLogin(app));
        assertEquals("ana", AppPreferences.getUsername(app));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheirErrors() throws Exception {
        UiLoginActivity login = Robolectric.buildActivity(UiLoginActivity.class).setup().get();
        type(login, R.id.user_et, "ana");
        type(login, R.id.password_et, "wrong");
        login.findViewById(R.id.login_bt).performClick();
        String backendError = app.getString(R.string.TXT_ERROR_BACKEND_1);
        waitFor(() -> backendError.equals(shownError(login, R.id.login_error_tv)));
        // A rejected login starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        type(login, R.id.password_et, "");
        login.findViewById(R.id.login_bt).performClick();
        waitFor(() -> app.getString(R.string.TXT_FORM_LOGIN_ERROR_NO_PASSWORD).equals(shownError(login, R.id.login_error_tv)));

        // With an empty username, the error is reached through the keyboard's DONE action on the
        // password field rather than through the button.
        type(login, R.id.user_et, "");
        type(login, R.id.password_et, "secret1");
        ((CustomEditText) login.findViewById(R.id.password_et)).editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> app.getString(R.string.TXT_FORM_LOGIN_ERROR_NO_USERNAME_NO_EMAIL).equals(shownError(login, R.id.login_error_tv)));
    }

    @Test
    public void recoverPasswordFromTheLoginScreen() throws Exception {
        UiLoginActivity login = Robolectric.buildActivity(UiLoginActivity.class).setup().get();
        login.findViewById(R.id.recover_tv).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UiRecoverPasswordActivity.class.getName(), started.getComponent().getClassName());
        UiRecoverPasswordActivity recover = Robolectric.buildActivity(UiRecoverPasswordActivity.class, started).setup().get();

        // "abc" is rejected with the registration form's missing-email message.
        type(recover, R.id.email_et, "abc");
        recover.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> app.getString(R.string.TXT_FORM_REGISTER_ERROR_NO_EMAIL).equals(shownError(recover, R.id.recover_error_tv)));

        type(recover, R.id.email_et, "ana@example.org");
        recover.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> app.getString(R.string.TXT_RESET_PWD).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request the toast confirms the reset and the error view is GONE.
        assertEquals(View.GONE, recover.findViewById(R.id.recover_error_tv).getVisibility());
    }
}
