package com.garlelia.genomapp.auxiliary;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

/**
 * Screen helpers. The window setup that every screen runs right after super.onCreate is called
 * under six names; all of them keep the screen in portrait.
 */
public class ScreenUtils {
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void setupWindow(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void configureWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void configure(Activity activity) {
        setupWindow(activity);
    }

    public static void setupScreen(Activity activity) {
        setupWindow(activity);
    }

    public static void applyScreenSettings(Activity activity) {
        setupWindow(activity);
    }

    public static void setup(Activity activity) {
        setupWindow(activity);
    }
}
