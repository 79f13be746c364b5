package com.garlelia.genomapp.auxiliary;

import android.content.Context;

/**
 * dp to pixel conversion. Callers use four names for the one conversion; the result is rounded to
 * the nearest pixel.
 */
public class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
