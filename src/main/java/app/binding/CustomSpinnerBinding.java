/*
 * Drives a CustomSpinner. Bound items go to the view's value setter, and the visibility flag
 * either shows the view and then builds its spinners, or sets it GONE without building them.
 */
package app.binding;

import android.view.View;

import uikit.ProgressSpinnerItem;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

import java.util.List;

public class CustomSpinnerBinding {

    public static void bindVisibleAndLoad(CustomSpinner view, boolean visible){
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.buildSpinners();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindValues(CustomSpinner view, List<ProgressSpinnerItem> values){
        view.setCustomSpinnerValues(values);
    }
}
