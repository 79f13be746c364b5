/*
 * On a locally scheduled broadcast, posts the survey push notification. The notification carries
 * the JSON extra {"data":{"action_type":"survey"}}, passed to NotificationHelper along with the
 * survey text resource.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlelia.genomapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context,  Intent intent) {
        String extraStringData = "";

        try{
            JSONObject additionalData = new JSONObject();
            JSONObject actionType = new JSONObject();
            actionType.put("action_type","survey");
            additionalData.put("data",actionType);
            extraStringData = additionalData.toString();
        }catch (JSONException e)
        {
            // If building the JSON fails, the notification is still shown, but with an empty extra
            // string.
            extraStringData = "";
        }

        NotificationHelper.showNotification(context,false,extraStringData,context.getResources().getString(R.string.TXT_SURVEY_PUSH));
    }
}
