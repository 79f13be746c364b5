/*
 * Each method adds or clears one horizontal placement rule on a view inside a RelativeLayout:
 * parent left edge, parent right edge, or horizontal centre. The rule is changed on the view's
 * current layout params, which are then set back on the view.
 */
package com.garlelia.genomapp.binding;

import android.view.View;
import android.widget.RelativeLayout;

public class AlignmentHelper {
    public static void alignToStart(View view, boolean align) {
        // The cast throws ClassCastException unless the view's parent gave it RelativeLayout
        // params. Passing 0 as the rule's anchor below removes the rule.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (align)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        else
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);

        view.setLayoutParams(params);
    }

    public static void alignToEnd(View view, boolean align) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (align)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        else
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);

        view.setLayoutParams(params);
    }

    public static void alignToCenter(View view, boolean align) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (align)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        else
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

        view.setLayoutParams(params);
    }
}
