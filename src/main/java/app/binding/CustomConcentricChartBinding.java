/*
 * Drives a CustomConcentricChart. Bound slices are handed to the chart, and the visibility flag
 * either makes it visible and then builds its rings, or sets it GONE without building them.
 */
package app.binding;

import android.view.View;

import graphics.ChartSlice;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomConcentricChart;

import java.util.List;

public class CustomConcentricChartBinding {

    public static void bindVisibleAndAnimate(CustomConcentricChart view, boolean visible){
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.buildRings();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindValues(CustomConcentricChart view, List<ChartSlice> values){
        view.setCustomConentricChartValues(values);
    }
}
