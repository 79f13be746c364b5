/*
 * Drives a CustomCircleChart from two bound inputs. The slice list is passed straight to the
 * chart. The visibility flag either shows the chart and then starts it, or sets it GONE without
 * starting it.
 */
package app.binding;

import android.view.View;

import graphics.ChartSlice;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCircleChart;

import java.util.List;

public class CustomCircleChartBinding {

    public static void bindVisibleAndAnimate(CustomCircleChart view, boolean visible){
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.startChart();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindValues(CustomCircleChart view, List<ChartSlice> values){
        view.setCustomChartValues(values);
    }
}
