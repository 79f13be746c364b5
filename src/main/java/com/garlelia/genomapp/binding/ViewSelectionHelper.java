/*
 * Sets a view's selected state, which drives state_selected drawable and colour selectors.
 */
package com.garlelia.genomapp.binding;

import android.view.View;

public class ViewSelectionHelper {
    public static void setSelectedState(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }
}
