/*
 * Draws a ring chart whose coloured arcs appear one after another. startChart turns the slice
 * values into start and end angles in proportion to their share of the total, beginning at the top
 * of the circle. animateNextSegment then chains one CircleChartAnimation per slice, and each
 * animation's end callback advances currentIndex and starts the next slice. onDraw paints the arc
 * in progress from sweepStart and currentSweep, which is set through setCurrentSweepAngle, plus
 * every slice whose index is below currentIndex. Slices are supplied through configure or
 * setCustomChartValues before startChart runs.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import app.ui.AttributeIds;
import com.garlelia.genomapp.R;
import graphics.ChartSlice;

import java.util.ArrayList;
import java.util.List;

public class CustomCircleChart extends View {
    /**
     * Stroke width in pixels; the attributes or configure replace this default.
     */
    private int strokeWidth = 5;
    private int animationDuration = 1000;
    private final Context context;
    private List<ChartSlice> segments = new ArrayList<>();
    /**
     * Count of slices already finished, which is also the index of the slice currently animating.
     */
    private int currentIndex = 0;
    private final Paint paint;
    /**
     * Start angle of the arc in progress, copied from the slice being animated.
     */
    private int sweepStart;
    private float currentSweep;
    private int segmentColor;

    public CustomCircleChart(Context context) {
        this(context, null);
    }

    public CustomCircleChart(Context c, AttributeSet attrs) {
        super(c, attrs);
        context = c;
        this.readAttributes(c, attrs);
        paint = new Paint();
    }

    private String buildContentDescription(Context context) {
        StringBuilder description = new StringBuilder(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_CHART)+": ");
        for(ChartSlice cv : segments) {
            String element = cv.getLabel();
            float chartValue = cv.getValue();
            description.append(element).append(", ").append((int) chartValue).append(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_CHART_ELEMENTS)).append("; ");
        }
        return description.toString();
    }

    private void readAttributes(Context context, AttributeSet attributes) {
        // A missing duration reads as 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributes, AttributeIds.circleChart, 0, 0);
        try {
            this.animationDuration = a.getInteger(R.styleable.circleChart_circleChartDuration, 0);
            // getDimension returns pixels as a float, truncated here; without the attribute the
            // existing width is kept.
            this.strokeWidth = (int)a.getDimension(R.styleable.circleChart_circleChartStroke, this.strokeWidth);
        } finally {
            a.recycle();
        }
    }

    private void animateNextSegment() {
        // Ends the chain once every slice has been animated; an empty list starts no animation.
        if (this.currentIndex < segments.size()) {
            ChartSlice chartValue = segments.get(this.currentIndex);
            this.sweepStart = chartValue.getStartAngle();
            int endAngle = chartValue.getEndAngle();
            this.segmentColor = chartValue.getColor();

            Animation anim = new CircleChartAnimation(this, this.sweepStart, endAngle);
            anim.setDuration(this.animationDuration);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Incremented before the next slice starts, so onDraw counts the finished
                    // slice among the completed ones.
                    currentIndex++;
                    animateNextSegment();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(anim);
        }
    }

    /**
     * Sets stroke and duration, then the slices; startChart has to be called afterwards to compute
     * angles and animate.
     */
    public void configure(int strokeWidth, int animationDuration, List<ChartSlice> segments) {
        this.strokeWidth = strokeWidth;
        this.animationDuration = animationDuration;
        this.setCustomChartValues(segments);
    }

    public void startChart() {
            this.currentIndex = 0;

            float totalValue = 0;
            for (ChartSlice cv : segments) {
                totalValue += cv.getValue();
            }

            // drawArc measures 0 degrees at three o'clock and runs clockwise, so -90 places the
            // first slice at twelve o'clock.
            int cumulativeAngle = -90;
            for (ChartSlice cv : segments) {
                cv.setStartAngle(cumulativeAngle);

                // Slice sweep in degrees from its share of the total. For values 25 and 75 (total
                // 100), the first slice runs from -90 to 0 and the second from 0 to 270.
                double sweep = cv.getValue() * 360.0 / totalValue;
                cv.setEndAngle((int) (cumulativeAngle + sweep));
                // The next slice starts at the truncated end angle, so adjacent slices meet with
                // no gap left by rounding.
                cumulativeAngle = cv.getEndAngle();
            }

            this.animateNextSegment();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // To get the real width of the view we need to offset it due to the stroke width of the circle
        RectF rectF = new RectF(this.strokeWidth / 2, this.strokeWidth / 2, this.getWidth() - this.strokeWidth / 2, this.getHeight() - this.strokeWidth / 2);
        // With a stroke of 10, the oval is inset by 5 on each side so the outer edge of the stroke
        // stays inside the view. Integer division makes an odd stroke of 5 inset by 2.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(this.segmentColor);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc in progress; before any animation it has a sweep of 0.
        canvas.drawArc(rectF, this.sweepStart, this.currentSweep, false, paint);

        // Walks backwards and draws after the in-progress arc, so completed slices with lower
        // indices are painted last and appear on top where round caps overlap.
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (i < currentIndex) {
                ChartSlice cv = segments.get(i);
                int startAngle = cv.getStartAngle();
                int endAngle = cv.getEndAngle();
                int color = cv.getColor();
                paint.setColor(color);
                canvas.drawArc(rectF, startAngle, endAngle - startAngle, false, paint);
            }
        }
    }
    /**
     * Only stores the sweep for the next onDraw; no redraw is requested here.
     */
    public void setCurrentSweepAngle(float sweepAngle) {
        this.currentSweep = sweepAngle;
    }

    /**
     * Keeps a reference to the caller's list, whose slices later receive their angles from
     * startChart. The content description is only built while none is set, so later calls keep the
     * first description.
     */
    public void setCustomChartValues(List<ChartSlice> segments) {
        this.segments = segments;

        if(this.getContentDescription()==null) {
            this.setContentDescription(this.buildContentDescription(this.context));
        }
    }
}
