/*
 * Decides whether to prompt the user about device notifications that are switched off. Prompts are
 * spaced by a number of days that depends on a step stored in the default SharedPreferences.
 * setStepDays supplies the three waiting periods as static fields, which stay 0, meaning no wait,
 * until it is called. shouldNotify compares the current time with the stored last-prompt time, and
 * setNotificationStep moves the stored step on.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.CrashLogger;

public class DeviceNotificationsManager {

    private static int firstStepDays = 0;
    private static int secondStepDays = 0;
    private static int thirdStepDays = 0;

    public static void setStepDays(int first, int second, int third) {
        firstStepDays = first;
        secondStepDays = second;
        thirdStepDays = third;
    }


    public static boolean shouldNotify(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        long currentDay = System.currentTimeMillis();
        long lastDayShown = prefs.getLong("notification_days", 0);
        // The first call stores the current time as the baseline. With a nonzero interval, the
        // first prompt therefore waits that long instead of firing at once.
        if (lastDayShown == 0) {
            prefs.edit().putLong("notification_days", currentDay).commit();
            lastDayShown = currentDay;
        }
        int step = prefs.getInt("notification_step", 0);
        long daysUntil = 0;
        // A step outside 0 to 2 keeps daysUntil at 0, so no wait applies.
        if (step == 0) {
            daysUntil = firstStepDays;
        } else if (step == 1) {
            daysUntil = secondStepDays;
        } else if (step == 2) {
            daysUntil = thirdStepDays;
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(c);
        boolean enabled = notificationManagerCompat.areNotificationsEnabled();
        // Long arithmetic keeps the product from overflowing an int. For example, 3 days gives
        // 259,200,000 ms.
        long fullDaysUntil = daysUntil * 24L * 60L * 60L * 1000L;
        CrashLogger.logGenome("DeviceNotificationsManager:requirementsFullfiled" +
                "\ncurrentDay:" + currentDay +
                "\nlastDayShown:" + lastDayShown +
                "\ndaysUntil:" + daysUntil +
                "\nfullDaysUntil:" + fullDaysUntil +
                "\nenabled:" + enabled
        );
        // Returns true only while notifications are disabled and the interval has passed. The
        // current time then becomes the new baseline.
        if (!enabled && currentDay >= lastDayShown + fullDaysUntil) {
            //Marcar ese dia como desde cuando ha transcurrido ya los dias
            prefs.edit().putLong("notification_days", currentDay).commit();
            return true;
        } else {
            return false;
        }
    }

    public static void setNotificationStep(Context c, boolean status) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        if (status) {
            //Las notificaciones se han activado, se pasa al paso 2
            prefs.edit().putInt("notification_step", 2).commit();
        } else {
            //Las notificaciones aún no se han activado, se pasa al paso 1
            prefs.edit().putInt("notification_step", 1).commit();
        }

    }
}
