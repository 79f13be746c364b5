/*
 * Decides when a reminder is due, using a three-step interval schedule held in static fields and a
 * baseline time and step stored in the default shared preferences. Call setStepDays first, because
 * the intervals start at 0 days, which counts as elapsed at the first check. isNotificationDue
 * reads the step, picks its interval and resets the baseline when it returns true.
 * setNotificationStep moves the step to 1 or 2.
 */
package com.garlelia.genomapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class NotificationScheduler {
    private static int stepZeroDays;
    private static int stepOneDays;
    private static int stepTwoDays;

    public static void setStepDays(int zeroDays, int oneDays, int twoDays) {
        stepZeroDays = zeroDays;
        stepOneDays = oneDays;
        stepTwoDays = twoDays;
    }

    public static boolean isNotificationDue(Context ctx) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        long currentDay = System.currentTimeMillis();

        // On the first call, now is stored as the baseline, so the first due moment comes one full
        // interval later.
        long lastDayShown = sharedPreferences.getLong("notification_days", 0);
        if(lastDayShown == 0) {
            lastDayShown = currentDay;
            sharedPreferences.edit().putLong("notification_days", currentDay).commit();
        }

        long daysUntilNextNotification = 0L;

        // A stored step outside 0 to 2 leaves the interval at 0 days, which has already elapsed.
        int step = sharedPreferences.getInt("notification_step", 0);
        if(step == 0) {
            daysUntilNextNotification = stepZeroDays;
        } else if(step == 1) {
            daysUntilNextNotification = stepOneDays;
        } else if(step == 2) {
            daysUntilNextNotification = stepTwoDays;
        }
        boolean notificationsEnabled = NotificationManagerCompat.from(ctx).areNotificationsEnabled();
        // Converts days to milliseconds to match currentTimeMillis; for example, 3 days gives 3 ×
        // 86,400,000 = 259,200,000 ms.
        long fullDaysUntil = daysUntilNextNotification * 24L * 60L * 60L * 1000L;

        Log.e("GENOMAPP", "DeviceNotificationsManager:requirementsFullfiled\ncurrentDay:" + Long.toString(currentDay) + "\nlastDayShown:" + Long.toString(lastDayShown) + "\ndaysUntil:" + Long.toString(daysUntilNextNotification) + "\nfullDaysUntil:" + fullDaysUntil + "\nenabled:" + notificationsEnabled);
        // Returns true only when notificationsEnabled is false and the interval has elapsed. A
        // true result resets the baseline to now.
        if(!notificationsEnabled && currentDay >= (lastDayShown + fullDaysUntil)) {
            sharedPreferences.edit().putLong("notification_days", currentDay).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * true stores step 2 and false stores step 1; step 0 applies only until this is first called.
     */
    public static void setNotificationStep(Context ctx, boolean spanstible) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        if(spanstible) {
            sharedPreferences.edit().putInt("notification_step", 2).commit();
        } else {
            sharedPreferences.edit().putInt("notification_step", 1).commit();
        }
    }
}
