/*
 * Sends Firebase Analytics events and user properties through one lazily created instance.
 * initFirebase must be called first; until then firebase stays null, so every log or property call
 * builds its data and then drops it. setUserProfile derives gender, age and city from its
 * arguments, derives a purchase status from preferences and unlocked products, and sets all four
 * as user properties.
 */
package com.garlelia.genomapp.backend;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlelia.genomapp.auxiliary.DateUtils;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.model.ProductManager;

import java.util.Calendar;
import java.util.Date;

public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private final Context context;
    /**
     * Null until initFirebase runs; each sender checks it before logging.
     */
    private FirebaseAnalytics firebase;

    private AnalyticsTracker(Context context) {
        this.context = context;
    }

    public static AnalyticsTracker getInstance(Context context) {
        // Only the first caller's context is kept, reduced to the application context so the
        // static instance does not hold on to an activity.
        if (instance == null) instance = new AnalyticsTracker(context.getApplicationContext());
        return instance;
    }

    public void initFirebase() {
        firebase = FirebaseAnalytics.getInstance(context);
    }

    public void logIntEvent(String eventName, String paramName, int data) {
        Bundle params = new Bundle();
        params.putInt(paramName, data);
        if (firebase != null)
            firebase.logEvent(eventName, params);
    }

    public void logStringEvent(String eventName, String paramName, String data) {
        Bundle params = new Bundle();
        params.putString(paramName, data);
        if (firebase != null)
            firebase.logEvent(eventName, params);
    }

    /**
     * Names and values pair by index; param_values must be at least as long as param_names, and a
     * repeated name keeps only its last value.
     */
    public void logEventWithParams(String eventName, String[] param_names, String[] param_values) {
        Bundle param = new Bundle();
        for (int i = 0; i < param_names.length; i++) {
            param.putString(param_names[i], param_values[i]);
        }
        if (firebase != null)
            firebase.logEvent(eventName, param);
    }

    public void setUserProfile(int gender, String age, String city) {
        if (firebase != null) {
            // Gender code 0 maps to Male, 1 to Female, and any other code to an empty value.
            if (gender == 0) {
                firebase.setUserProperty("Gender", "Male");
            } else if (gender == 1) {
                firebase.setUserProperty("Gender", "Female");
            } else {
                firebase.setUserProperty("Gender", "");
            }
        }

        // age holds a birth date as text in day, full month name, year form; its day, month and
        // year feed computeAge.
        Date date = DateUtils.parseDate(age, "dd MMMM yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        if (firebase != null) {
            firebase.setUserProperty("Age", computeAge(year, monthOfYear, dayOfMonth));
            firebase.setUserProperty("City", city);
        }

        String username = AppPreferences.getUsername(context);
        // Extended mode reports Demo. Otherwise, if none of the seven product keys is unlocked,
        // the status is PDF_purchased or No_purchased depending on whether username bought the
        // PDF; a single unlocked key is enough for Purchased.
        String status = AppPreferences.isExtendedMode(context)
                ? "Demo"
                : !ProductManager.isUnlocked(context, "com.garlelia.genomapp.all")
                && !ProductManager.isUnlocked(context, "com.garlelia.genomapp.diseases")
                && !ProductManager.isUnlocked(context, "com.garlelia.genomapp.mendelian_inherited")
                && !ProductManager.isUnlocked(context, "com.garlelia.genomapp.finding")
                && !ProductManager.isUnlocked(context, "com.garlelia.genomapp.blood")
                && !ProductManager.isUnlocked(context, "com.garlelia.genomapp.traits")
                && !ProductManager.isUnlocked(context, "com.garlelia.genomapp.pharmacological")
                ? AppPreferences.hasPurchasedPdf(context, username)
                ? "PDF_purchased" : "No_purchased"
                : "Purchased";

        if (firebase != null) {
            firebase.setUserProperty("Status", status);
        }
    }

    private String computeAge(int year, int month, int day) {
        Calendar birth = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        birth.set(year, month, day);

        int diff_year = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

        // Subtract a year while this year's birthday is still ahead. Example: a year gap of 30,
        // today in month index 2 and birth month index 5 gives 29. Both months are zero-based
        // Calendar values, so they compare directly.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)))
            diff_year--;
        return Integer.toString(diff_year);
    }

}
