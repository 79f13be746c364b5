/*
 * Replaces a view's background with a solid shape whose corners are rounded by 60 pixels.
 */
package com.garlelia.genomapp.binding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundedBackgrounds {
    public static void setRoundedBackground(View view, int colour) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(60.0f);
        // setColor expects a packed ARGB value, so a colour resource id would draw the wrong
        // colour.
        drawable.setColor(colour);
        view.setBackground(drawable);
    }
}
