package app.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.analytics.BackendClient;
import app.main.AppPreferences;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.TestKeyStore;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/** The contact form: it sends through the server's issue endpoint and refuses an empty message. */
@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Frames wait for the clock (see waitFor), so the sending spinner cannot keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
        // The store calls below take this application as their context, so the form later reads
        // the same preferences.
        app = RuntimeEnvironment.getApplication();
        TestKeyStore.install();
        StandinServer.start();
        // Must come after StandinServer.start so the client is set up while the server is running.
        BackendClient.initIfcBackend(app);
        // These three values are what the form prefills; the first test checks that username and
        // email appear in its fields.
        AppPreferences.setUsername(app, "anna");
        AppPreferences.setEmail(app, "anna@example.org");
        AppPreferences.setModeLogin(app, 2);
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /**
     * Polls for up to 1500 rounds, each moving the paused looper clock 16 ms ahead and sleeping 10
     * ms of real time, so it waits at least 15 s before the final assertion fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ContactFragment open(MainActivity activity, Bundle args) {
        // Idling afterwards lets the fragment transaction commit; without it, findFragmentByTag
        // would not find the form yet.
        activity.navigateTo(ScreenNavigator.CONTACT, args);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is on null when the tag has no fragment, so a failed navigation shows up as a
        // NullPointerException at the first field access.
        return (ContactFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.CONTACT.getFragmentName());
    }

    private static MainActivity main(Intent intent) {
        // setup() runs the activity through create, start and resume before the looper is drained.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void contactMessageReachesTheServer() throws Exception {
        Bundle args = new Bundle();
        args.putString("preloaded_message", "");
        args.putBoolean("is_type_contact", true);
        ContactFragment form = open(main(new Intent()), args);
        assertEquals("anna", form.username.get());
        assertEquals("anna@example.org", form.email.get());

        form.message.set("The results page stays empty");
        // The terms are accepted after the message is set, and that pairing is what enables
        // sending here.
        form.onTermsToggled();
        assertTrue(form.sendEnabled.getValue());
        form.onSendClicked();

        // Sending runs in the background, so the test polls the server store until exactly one
        // issue is recorded.
        waitFor(() -> StandinServer.store().issues().size() == 1);
        Map<String, Object> issue = StandinServer.store().issues().get(0);
        assertEquals("Contact form - Android", issue.get("subject"));
        // The body joins the prefilled username and the message as two prefixed lines separated by
        // one newline.
        assertEquals("USERNAME: anna\nMESSAGE: The results page stays empty", issue.get("body"));
        assertEquals("anna@example.org", issue.get("email"));
        waitFor(() -> app.getString(R.string.TXT_CONTACT_EMAIL_OK).equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the message field is expected to be emptied.
        assertEquals("", form.message.get());
    }

    @Test
    public void typingTheMessageAfterAcceptingTheTermsEnablesSend() throws Exception {
        Bundle args = new Bundle();
        args.putString("preloaded_message", "");
        args.putBoolean("is_type_contact", true);
        ContactFragment form = open(main(new Intent()), args);

        // With the message still empty, accepting the terms alone leaves sending disabled.
        form.onTermsToggled();
        assertFalse(form.sendEnabled.getValue());
        // Setting the message afterwards is expected to re-evaluate sendEnabled, with no further
        // toggle.
        form.message.set("The results page stays empty");
        assertTrue(form.sendEnabled.getValue());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        // The contact code of a push message opens the form with no preloaded text.
        MainActivity activity = main(new Intent().putExtra("first_view", 107));
        // The intent extra makes the activity open the form itself, so no navigateTo call is
        // needed before the lookup.
        ContactFragment form = (ContactFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ScreenNavigator.CONTACT.getFragmentName());
        assertEquals("", form.message.get());

        form.onTermsToggled();
        assertFalse(form.sendEnabled.getValue());
        form.onSendClicked();
        // The sleep followed by an idle gives a background send time to reach the server, so the
        // zero count below is meaningful.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, StandinServer.store().issues().size());
        // After the refused click, sendEnabled is expected to read true.
        assertTrue(form.sendEnabled.getValue());
    }
}
