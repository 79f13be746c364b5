/*
 * Handles push messages and token refreshes. onMessageReceived logs each message. Only when the
 * message's data map lacks a "data" key does it build a JSON payload from the action type, plus
 * the url for "html", and show a notification with the message body. onNewToken stores the new
 * token and reports the installation to the backend.
 */
package com.garlelia.genomapp.services;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garlelia.genomapp.auxiliary.NotificationHelper;

import app.analytics.CrashLogger;
import app.analytics.BackendClient;

import app.main.AppPreferences;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Logs the backend's reply code and data, and serves as the callback given to
     * updateInstallation.
     */
    private static void logResponse(int responseCode, Object data) {
        CrashLogger.logGenome("RESPONSE CODE: " + responseCode + " DATA " + data);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        CrashLogger.logGenome("From: " + remoteMessage.getFrom());
        CrashLogger.logGenome("Notification " + remoteMessage.getNotification());
        CrashLogger.logGenome("Data " + remoteMessage.getData());

        Map<String, String> data = remoteMessage.getData();

        // Messages whose data already contains a "data" key pass through without any notification
        // from this method.
        if (!data.containsKey("data")) {
            Context context = getApplicationContext();

            String actionType = data.get("action_type");
            String payload = "";

            try {
                JSONObject root = new JSONObject();
                JSONObject dataObj = new JSONObject();

                // A missing action type becomes "none". On success the payload is then, for
                // example, {"data":{"action_type":"none"}}, and for "html" it also carries "url".
                if (actionType == null) actionType = "none";

                dataObj.put("action_type", actionType);

                if (actionType.equals("html")) {
                    dataObj.put("url", data.get("url"));
                }

                root.put("data", dataObj);
                // If building the JSON fails, payload stays the empty string.
                payload = root.toString();
            } catch (JSONException ignore) {}

            // Requires a notification block. Messages without one are not shown.
            if (remoteMessage.getNotification() == null) return;
            String message = Objects.requireNonNull(remoteMessage.getNotification()).getBody();

            NotificationHelper.showNotification(context, false, payload, message);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The given token is stored, then the installation is reported. The backend response
        // is only logged.
        CrashLogger.logGenome("Refreshed token on MyFirebaseMessagingService");

        AppPreferences.setPushNotificationToken(getApplicationContext(), token);
        BackendClient.updateInstallation(getApplicationContext(), (code, data) -> logResponse(code, data));
    }
}
