package com.garlelia.genomapp.auxiliary;

import android.app.Activity;
import android.view.View;

/**
 * Loading state of a screen: while loading, the progress view is shown in place of the content.
 * init runs the same window setup as ScreenUtils.
 */
public class LoadingHelper {
    public static void init(Activity activity) {
        ScreenUtils.setupWindow(activity);
    }

    public static void showLoading(View content, View progress) {
        content.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    public static void hideLoading(View content, View progress) {
        progress.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    public static void show(View content, View progress) {
        showLoading(content, progress);
    }

    public static void hide(View content, View progress) {
        hideLoading(content, progress);
    }
}
