/*
 * Thin facade over AnalyticsTracker: initialize turns on Firebase logging, and logSelectContent
 * packs three strings into a select_content event. Both go through one lazily created instance
 * that holds the application context. logSelectContent sends nothing until Firebase has been
 * initialized, which initialize does.
 */
package com.garlelia.genomapp.backend;

import android.content.Context;

import java.util.List;

public class AnalyticsHelper {

    private static AnalyticsHelper instance;
    private final Context context;

    private AnalyticsHelper(Context context) {
        this.context = context;
    }

    public static AnalyticsHelper getInstance(Context context) {
        if (instance == null) instance = new AnalyticsHelper(context.getApplicationContext());
        return instance;
    }

    public void initialize(List<String> optimizelyKeys) {
        AnalyticsTracker.getInstance(context).initFirebase();
    }

    public void logScreen(String screenName) {
    }

    public void logSelectContent(String category, String type, String name) {
        // Keys and values are paired by index, so the two arrays must stay in the same order.
        String[] keys = {"item_category", "content_type", "item_name"};
        String[] values = {category, type, name};
        AnalyticsTracker.getInstance(context).logEventWithParams("select_content", keys, values);
    }
}
