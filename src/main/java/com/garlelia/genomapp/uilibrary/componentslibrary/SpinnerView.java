/*
 * Draws one arc whose color, stroke width and angles come from a ProgressSpinnerItem, and spins it
 * by chaining SpinnerAnimation runs that write new angles into that same item. The angles live
 * only in the model, so onDraw and the animation share them, and the item passed in changes as it
 * spins. Only the two-argument constructor sets the model, which start and onDraw need.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import uikit.ProgressSpinnerItem;

class SpinnerView extends View {

    private Context context;

    private ProgressSpinnerItem model;

    private final Paint paint;

    SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        paint = new Paint();
    }

    SpinnerView(Context context, ProgressSpinnerItem model) {
        this(context, null, 0);
        this.context = context;
        this.model = model;
    }

    private void runAnimationLoop() {
        Animation animation = new SpinnerAnimation(this, model.getStartAngle(), model.getEndAngle());
        animation.setDuration(model.getDuration());

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting on end loops forever; each run starts from the angles the last one
                // left, so 0 and 90 become 360 and 450, then 720 and 810.
                runAnimationLoop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(animation);
    }

    public void setEndAngle(float angle) {
        // Casting drops the fraction, so the angles move in whole degrees.
        model.setEndAngle((int) angle);
    }

    public void setStartAngle(float angle) {
        model.setStartAngle((int) angle);
    }

    public void start() {
        runAnimationLoop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int strokeWidth =  (int) context.getResources().getDimension(model.getStrokeWidthRes());
        // The stroke is centered on the path, so insetting by half its width, 4px for an 8px
        // stroke, keeps it inside the view.
        int strokeMargin = (strokeWidth / 2);
        RectF rectF = new RectF(strokeMargin, strokeMargin, getWidth() - strokeMargin, getHeight() - strokeMargin);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(model.getColor());
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawArc(rectF, model.getStartAngle(), model.getEndAngle() - model.getStartAngle(), false, paint);
    }
}
