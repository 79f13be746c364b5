package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garlelia.genomapp.data.AppPreferences;

/**
 * The purpose of the ReportBuilder is to create a report with current app's state.
 */
@SuppressWarnings("all")
public class ReportBuilder {

    /**
     * The report lists the app id, username, version, SDK level, masked sequence and logs, in that
     * order. _sequence must be non-null.
     */
    public static String buildReport(final Context _c, final String _appId, final String _sequence) {

        // Instantiates the report string
        String report = _appId + "\n";

        // Saves the username
        report = report + "Username: " + AppPreferences.getUsername(_c) + "\n";

        // Saves the app's version
        try {
            final PackageInfo pinfo = _c.getPackageManager().getPackageInfo(_c.getPackageName(), 0);
            report = report + "\nGenomapp: " + pinfo.versionName + "\n";
        } catch (PackageManager.NameNotFoundException ignored) {
            // A "?" keeps the version line in place when the package lookup fails.
            report = report + "\nGenomapp: " + "?" + "\n";
        }

        // Saves the Android version
        report = report + "SO: " + Build.VERSION.SDK_INT + "\n";

        // Saves the masked sequence
        report = report + "[" + maskSequence(_sequence) + "]" + "\n";

        // Saves the database logs
        report = report + "\n--- DATABASE LOGS ---\n";
        report = report + AppPreferences.getDatabaseLogs(_c) + "\n" + AppPreferences.getOpenDatabaseLog(_c) + "\n" + AppPreferences.getProcessLogs(_c);

        // Returns generated report
        return report;

    }

    // Masks the sequence: the letters A, C, G, T (and a, c, t, g) become *, the letters D, I
    // (and d, i) become ? and the digits 0 to 5 become the character ·.
    private static String maskSequence(final String _s) {
        // Each replacement only changes letters or digits, so the "*" and "?" added earlier are
        // never rewritten. Digits 6 to 9 stay as they are. For example, "AG12DI7" becomes
        // "**··??7".
        return _s
                .replaceAll("[ACGTactg]", "*")
                .replaceAll("[DIdi]", "?")
                .replaceAll("[0-5]", "\u00b7");
    }
}
