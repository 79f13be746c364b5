/*
 * Lazily creates one shared analytics logger from the application context; its three logging
 * methods accept action data but do nothing with it.
 */
package app.analytics;

import android.content.Context;

/** Analytics logger whose logging methods do nothing. */
public class Analytics {

    private static Analytics instance;

    /**
     * Only the first call's context is used; every later call returns that same instance.
     */
    public static Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context.getApplicationContext());
        }

        return instance;
    }

    private Analytics(Context context) {
    }

    public void logAction(String action, String op1, String op2) {
    }

    public void logBatch(String action, String[] op1, String[] op2) {
    }

    public void logValue(int index, String action, String value) {
    }
}
