/*
 * Robolectric tests of the app's messaging paths. A push message or the local survey reminder must
 * produce exactly one notification whose tap intent opens the pre-login screen and carries the
 * message's action as JSON. A new token must update the installation record held by a local server
 * that runs for the whole class. Each check reads the shadow notification manager or the server's
 * store, polling where the work finishes off the main thread.
 */
package com.garlelia.genomapp.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.LocalNotificationBroadcastReceiver;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.Supplier;

import app.main.AppPreferences;
import standin.server.StandinServer;

/** Push messages and the local survey reminder become notifications that open the pre-login screen; a new token updates the installation. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The server starts once for the class because the token test reads the installation it
     * stores.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    /**
     * Polls up to 1000 times, running pending main-looper tasks and sleeping 10 ms between tries,
     * so it gives up after about ten seconds. It returns the last value, which is still null if
     * the wait ran out.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /**
     * Asserts that exactly one notification was posted and returns it.
     */
    private static Notification shown() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    /**
     * Reads the intent saved in the notification's PendingIntent, checks that it targets the
     * pre-login activity, and parses its "localnotif.Data" extra as JSON, returning the nested
     * "data" object.
     */
    private static JSONObject payload(Notification n) throws Exception {
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(UiPreLoginActivity.class.getName(), opens.getComponent().getClassName());
        return new JSONObject(opens.getStringExtra("localnotif.Data")).getJSONObject("data");
    }

    @Test
    public void pushMessageBecomesANotificationWithItsAction() throws Exception {
        Bundle message = new Bundle();
        // The gcm.n. keys form the message's notification block. The plain keys such as
        // action_type and url become its data, which the notification must carry through.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "A new article");
        message.putString("action_type", "html");
        message.putString("url", "https://backend.example/blog/2");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        Notification n = shown();
        assertEquals("A new article", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        JSONObject data = payload(n);
        assertEquals("html", data.getString("action_type"));
        assertEquals("https://backend.example/blog/2", data.getString("url"));
    }

    @Test
    public void pushMessageWithoutANotificationBlockShowsNothing() {
        // With no gcm.n. keys the message has no notification block, so nothing may be posted.
        Bundle message = new Bundle();
        message.putString("action_type", "survey");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void surveyReminderBecomesANotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The reminder receiver gets an empty intent, so the survey text and action must come from
        // the receiver itself.
        new LocalNotificationBroadcastReceiver().onReceive(app, new Intent());

        Notification n = shown();
        assertEquals(app.getString(R.string.TXT_SURVEY_PUSH), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("survey", payload(n).getString("action_type"));
    }

    @Test
    public void newTokenUpdatesTheInstallation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An empty id is mapped to null so that await keeps polling until the app has registered
        // its installation.
        String id = await(() -> AppPreferences.getInstallationId(app).isEmpty() ? null : AppPreferences.getInstallationId(app));
        // The update count is taken first so the later wait can tell a new update from the
        // registration's own.
        Integer before = await(() -> (Integer) StandinServer.store().installations().get(id).get("updates"));
        // The host's part: the Firebase project settings that google-services would give the app.
        if (FirebaseApp.getApps(app).isEmpty()) {
            // The default app is only initialised when none exists, because initialising the
            // default app twice throws.
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:123456789012:android:0123456789abcdef")
                    .setApiKey("AIza" + "0".repeat(35)).setProjectId("standin-project").setGcmSenderId("123456789012").build());
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        // Waits until the stored update count is above the earlier one, then checks the device
        // type that was sent.
        Map<String, Object> updated = await(() -> {
            Map<String, Object> i = StandinServer.store().installations().get(id);
            return (Integer) i.get("updates") > before ? i : null;
        });
        assertEquals("android", updated.get("deviceType"));
    }
}
