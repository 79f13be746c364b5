/*
 * Sets a view's selected state, which can drive selector drawables.
 */
package app.bindings;

import android.view.View;

public class ViewSelectionBinder {
    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }
}
