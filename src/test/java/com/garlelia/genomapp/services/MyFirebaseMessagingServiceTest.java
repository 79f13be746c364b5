package com.garlelia.genomapp.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.LocalNotificationBroadcastReceiver;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages and the local survey reminder become notifications that open the pre-login screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static Notification shown() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    private static JSONObject payload(Notification n) throws Exception {
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(UiPreLoginActivity.class.getName(), opens.getComponent().getClassName());
        return new JSONObject(opens.getStringExtra("localnotif.Data")).getJSONObject("data");
    }

    @Test
    public void pushMessageBecomesANotificationWithItsAction() throws Exception {
        Bundle message = new Bundle();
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
    public void surveyReminderBecomesANotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new LocalNotificationBroadcastReceiver().onReceive(app, new Intent());

        Notification n = shown();
        assertEquals(app.getString(R.string.TXT_SURVEY_PUSH), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("survey", payload(n).getString("action_type"));
    }
}
