/*
 * Drives a CustomPlainChart. The slice list goes straight to the chart. The visibility flag either
 * shows the chart and restarts its animation, so the animation runs again each time true is bound,
 * or sets it GONE.
 */
package app.binding;

import android.view.View;

import graphics.ChartSlice;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomPlainChart;

import java.util.List;

public class CustomPlainChartBinding {

    public static void bindVisibleAndAnimate(CustomPlainChart view, boolean visible){
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.restartAnimation();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindValues(CustomPlainChart view, List<ChartSlice> values){
        view.setCustomPlainChartValues(values);
    }
}
