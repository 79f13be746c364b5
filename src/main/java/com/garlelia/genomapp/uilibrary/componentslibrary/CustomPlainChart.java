/*
 * Draws a horizontal bar split into colored segments in proportion to ChartSlice values and
 * reveals them one after another. setCustomPlainChartValues stores the slices, and layoutBlocks
 * turns their values into start and end pixel offsets; onSizeChanged runs it again for each new
 * width. restartAnimation sets animIndex to 0, and each finished animation raises it and starts
 * the next slice. onDraw paints every slice below animIndex in full, plus a moving segment at
 * animFrom in currentColor whose width is fed in through setCurrentBlockWidth.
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

public class CustomPlainChart extends View {

    /**
     * One Paint is reused for every draw, and all of its settings are applied again in onDraw.
     */
    private final Paint paint;
    private final Context context;
    /**
     * Height of the plain chart
     */
    private int barHeight = 5;

    /**
     * Time to spend on each transition
     */
    private int animDuration = 1000;

    /**
     * The list of sizes corresponding to each block to draw
     */
    private List<ChartSlice> blocks = new ArrayList<>();

    /**
     * Currently animating block
     */
    private int animIndex = 0;

    /**
     * Start point of the current block being translated
     */
    private int animFrom;

    /**
     * Color of the current animation
     */
    private int currentColor;

    /**
     * Width of the segment being revealed. It stays 0 until setCurrentBlockWidth is called.
     */
    private float blockWidth;

    /**
     * Set once the description was built here, so later lists refresh it. A description set from
     * outside is never overwritten.
     */
    private boolean descriptionGenerated;

    public CustomPlainChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        readAttributes(context, attrs);

        paint = new Paint();
    }

    /**
     * Produces "<chart text>: label, value<elements text>; " for each slice. Values are cut to
     * int, so 12.7 reads as 12.
     */
    private String buildDescription(Context context) {

        StringBuilder text = new StringBuilder(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_CHART) + ": ");

        // Build description text
        for (ChartSlice b : blocks) {
            text.append(b.getLabel())
                    .append(", ")
                    .append((int)b.getValue())
                    .append(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_CHART_ELEMENTS))
                    .append("; ");
        }
        return text.toString();
    }

    private void layoutBlocks(int width){
        
        int acc = 0;
        // Half the bar height is left free for the round caps. For example, width 200 and
        // barHeight 10 give 195, because barHeight / 2 is integer division.
        float size = width - barHeight / 2;
        float cur;
        float total = 0;
        
        for (ChartSlice b : blocks) {
            total += b.getValue();
        }

        // Example: values 1 and 3 with size 195 and total 4. The first slice spans 0 to 48 (48.75
        // cut down), and the second spans 48 to (int) 194.25, which is 194.
        for (ChartSlice b : blocks) {
            b.setStart(acc);
            cur = (b.getValue() * size / total);
            b.setEnd((int) (acc + cur));
            // The next slice starts at the cut-down end of this one, so the slices meet with no
            // gap and no overlap in offsets.
            acc = b.getEnd();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.customPlainChartAttrs, 0, 0);

        try {
            // When the attribute is absent the duration becomes 0, not the field's initial 1000.
            this.animDuration = a.getInteger(R.styleable.customPlainChartAttrs_plainChartDuration, 0);
            // Keeps 5 when the attribute is absent. getDimension returns pixels, and the value is
            // cut down to int.
            this.barHeight = (int) a.getDimension(R.styleable.customPlainChartAttrs_plainChartHeight, this.barHeight);

        } finally {
            a.recycle();
        }
    }

    /**
     * Walks the slices by recursion through the listener. Each end raises animIndex and calls this
     * method again, and it stops once animIndex reaches the number of slices.
     */
    private void animateNextBlock() {

        if (this.animIndex < this.blocks.size()) {
            ChartSlice b = this.blocks.get(this.animIndex);
            this.animFrom = b.getStart();
            int animTo = b.getEnd();

            this.currentColor = b.getColor();

            Animation a = new PlainChartAnimation(this, this.animFrom, animTo);

            a.setDuration(this.animDuration);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animIndex += 1;
                    animateNextBlock();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Replaces any animation already running on this view.
            this.startAnimation(a);
        }
    }

    /**
     * With animIndex at 0, onDraw paints no finished slices until the first animation ends.
     */
    public void restartAnimation() {
        this.animIndex = 0;
        this.animateNextBlock();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Each offset is a quarter of barHeight and the stroke is half of it. For barHeight 20,
        // the rectangle spans y 5 to 15 and the stroke fills 0 to 20.
        int p = this.barHeight / 4;
        int h = this.barHeight / 4;

        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.barHeight / 2);
        this.paint.setColor(this.currentColor);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);

        // The moving segment is drawn first, so finished slices paint over it.
        canvas.drawRoundRect(new RectF(p + this.animFrom, h, p + this.animFrom + this.blockWidth, h + this.barHeight/2), this.barHeight / 2, this.barHeight / 2, this.paint);

        // Drawing in reverse puts earlier slices on top, so each one's round right end covers the
        // start of the slice after it.
        for (int i = this.blocks.size() - 1; i >= 0; i--) {

            if (i < this.animIndex) {
                ChartSlice b = this.blocks.get(i);
                int s = b.getStart();
                int e = b.getEnd();
                int c = b.getColor();

             this.paint.setColor(c);
                // Only the first slice is shifted by p. The others start at s while the slice
                // before ends at p + e, so they overlap by p.
                canvas.drawRoundRect(new RectF((i == 0) ? p + s : s, h, p + e, h + this.barHeight/2), this.barHeight / 2, this.barHeight / 2, this.paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        layoutBlocks(w);
    }

    public void setCurrentBlockWidth(float width) {
        this.blockWidth = width;
    }

    public void setCustomPlainChartValues(List<ChartSlice> blocks) {

        // The list is kept as given. Offsets are computed here for the current width and again
        // in onSizeChanged.
        this.blocks = blocks;
        // Before layout getWidth is 0, which gives negative offsets until onSizeChanged computes
        // them again.
        layoutBlocks(getWidth());

        // Filled when no description exists, and kept current for later lists while it is the
        // generated one.
        if(this.getContentDescription() == null || descriptionGenerated) {
            this.setContentDescription(buildDescription(this.context));
            descriptionGenerated = true;
        }
    }
}
