/*
 * Lazily created single event tracker bound to the application context; its event, screen and list
 * logging methods accept data but do nothing.
 */
package app.analytics;

import android.content.Context;

import java.util.List;

/** Event tracker whose logging methods do nothing. */
public class Tracker {

    private static Tracker instance;

    /**
     * Only the first call's context is used; later calls return the same instance.
     */
    public static Tracker getInstance(Context context) {
        if (instance == null) {
            instance = new Tracker(context.getApplicationContext());
        }

        return instance;
    }

    private Tracker(Context context) {
    }

    public void logEvent(String category, String action, String msg) {
    }

    public void logScreen(String category) {
    }

    public void logList(List<String> tracks) {
    }

}
