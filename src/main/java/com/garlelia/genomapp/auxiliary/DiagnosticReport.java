/*
 * Builds a plain-text support report from a message, the stored username, the app version, the SDK
 * level, masked user data, and the database and process logs kept in AppPreferences.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.main.AppPreferences;

public class DiagnosticReport {

    public static String buildDebugReport(Context context, String message, String userData){
        StringBuilder builder = new StringBuilder(message + "\n");
        builder.append("Username: ").append(AppPreferences.getUsername(context)).append("\n");

        // App version
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.append("\nGenomapp: ").append(pInfo.versionName).append("\n");
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup still yields a version line, with ? as the value.
            builder.append("\nGenomapp: ?\n");
        }

        // Android version
        builder.append("SO: ").append(Build.VERSION.SDK_INT).append("\n");

        // User data, masked
        builder.append("[").append(maskSensitiveData(userData)).append("]\n");

        // Database logs
        builder.append("\n--- DATABASE LOGS ---\n");

        builder.append(AppPreferences.getDatabaseLogs(context)).append("\n");
        builder.append(AppPreferences.getOpenDatabaseLog(context)).append("\n");
        builder.append(AppPreferences.getProcessLogs(context));

        return builder.toString();
    }

    private static String maskSensitiveData(String userData) {
        String stringData = userData;
        stringData = stringData.replaceAll("[ACGTactg]", "*");
        stringData = stringData.replaceAll("[DIdi]", "?");
        stringData = stringData.replaceAll("[0-5]", "·");
        return stringData;
    }
}
