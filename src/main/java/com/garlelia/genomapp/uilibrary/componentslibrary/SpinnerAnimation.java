/*
 * Animation that turns a SpinnerView's arc one full circle per run while keeping its length fixed.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SpinnerAnimation extends Animation {

    private final float endAngle;
    private final float startAngle;
    private final SpinnerView spinner;

    public SpinnerAnimation(SpinnerView spinner, int startAngle, int endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.spinner = spinner;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Both ends move by the same offset; for 0 and 90 at time 0.25 they become 90 and 180.
        float angle = interpolatedTime * 360;
        float realStartAngle = startAngle + angle;
        float realEndAngle = endAngle + angle;

        spinner.setStartAngle(realStartAngle);
        spinner.setEndAngle(realEndAngle);
        spinner.invalidate();
    }
}
