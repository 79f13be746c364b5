/*
 * Posts a notification whose tap opens UiPreLoginActivity, optionally as a launcher start and
 * carrying a key extra.
 */
package com.garlelia.genomapp.auxiliary;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

public class NotificationHelper {

    public static void showNotification(Context context,
                                        boolean launch,
                                        String key,
                                        String description){
        Intent intent = new Intent(context, UiPreLoginActivity.class);

        if(launch){
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }

        // key must be non-null; an empty key adds no extra.
        if(!key.equals("")){
            intent.putExtra("localnotif.Data", key);
        }

        // With request code 0, intents that differ only in extras match the same PendingIntent, so
        // FLAG_UPDATE_CURRENT replaces its extras with the latest key. A different launch flag
        // changes the action and gives a separate PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, context.getResources().getString(R.string.TXT_CHANNEL_ID))
                .setSmallIcon(R.drawable.ui_notif_logo)
                .setColor(ContextCompat.getColor(context, R.color.primary1))
                .setContentTitle("Genomapp")
                .setContentText(description)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each call replace the previous notification rather than add
        // another.
        notificationManager.notify(1, builder.build());
    }
}
