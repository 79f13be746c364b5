/*
 * Static logging helpers: plain messages and exceptions go to Firebase Crashlytics, while
 * logTagged and logGenome, which forwards with a fixed tag, discard their input.
 */
package app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashLogger {

    public static void logGenome(String logString) {
        logTagged("GENOMAPP", logString);
    }

    public static void logTagged(String tag,String logString) {
        // No-op.
    }

    public static void log(String logString) {
        FirebaseCrashlytics.getInstance().log(logString);
    }

    public static void logException(Throwable exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
