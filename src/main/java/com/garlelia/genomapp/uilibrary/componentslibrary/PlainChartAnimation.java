/*
 * Animation that feeds a CustomPlainChart a growing block width on each frame and asks it to
 * redraw.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PlainChartAnimation extends Animation {

    private final float startValue;
    private final float endValue;
    private final CustomPlainChart chart;

    public PlainChartAnimation(CustomPlainChart chart, int startValue, int endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.chart = chart;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Runs from 0 to endValue - startValue; for 20 and 120 at time 0.5 it gives 50.
        float width = (endValue - startValue) * interpolatedTime;

        chart.setCurrentBlockWidth(width);
        chart.invalidate();
    }
}
