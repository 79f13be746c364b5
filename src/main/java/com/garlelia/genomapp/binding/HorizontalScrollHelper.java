/*
 * Animates a horizontal scroll view to an x offset, keeping y at zero.
 */
package com.garlelia.genomapp.binding;

import android.widget.HorizontalScrollView;

public class HorizontalScrollHelper {
    public static void smoothScrollHorizontally(HorizontalScrollView scrollView, int xPos) {
        scrollView.smoothScrollTo(xPos, 0);
    }
}
