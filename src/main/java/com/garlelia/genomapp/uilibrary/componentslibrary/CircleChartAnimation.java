/*
 * Animation that drives a CustomCircleChart's sweep angle, pushing a new value into the chart and
 * asking it to redraw on every frame.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class CircleChartAnimation extends Animation {

    private final float startValue;
    private final float endValue;
    private final CustomCircleChart chart;

    public CircleChartAnimation(CustomCircleChart chart, int startValue, int endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.chart = chart;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Grows from 0 to endValue - startValue rather than starting at startValue; for 90 and 270
        // at time 0.5 it gives 90.
        float sweepAngle = (endValue - startValue) * interpolatedTime;

        chart.setCurrentSweepAngle(sweepAngle);
        chart.invalidate();
    }
}
