/*
 * Draws concentric animated rings, one CustomCircleChart per slice, each centred and smaller than
 * the previous one by ringGap. Each ring shows its slice followed by a grey remainder that
 * completes the 360 degrees. setCustomConentricChartValues stores the slices, and buildRings
 * replaces all rings and starts their animations.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.ui.AttributeIds;
import com.garlelia.genomapp.R;
import graphics.ChartSlice;

import java.util.ArrayList;
import java.util.List;

public class CustomConcentricChart extends RelativeLayout {
    private int strokeWidth = 5;
    private int animationDuration = 1000;
    /**
     * Diameter in pixels of the outermost ring; each inner ring subtracts ringGap from it.
     */
    private int outerSize = 5;
    private int ringGap = 5;
    private final Context context;
    private List<ChartSlice> chartValues = new ArrayList<>();

    public CustomConcentricChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.readAttributes(context, attrs);
    }

    private String buildContentDescription(Context context) {
        StringBuilder description = new StringBuilder(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_CHART)+": ");
        for(ChartSlice cv : chartValues) {
            String element = cv.getLabel();
            float chartValue = cv.getValue();
            description.append(element).append(", ").append((int) chartValue).append(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_CHART_ELEMENTS)).append("; ");
        }
        return description.toString();
    }

    private void readAttributes(Context context, AttributeSet attributes) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attributes, AttributeIds.concentricChart, 0, 0);
        try {
            // A missing duration reads as 0, while the size attributes fall back to their current
            // defaults.
            this.animationDuration = a.getInteger(R.styleable.concentricChart_concentricDuration, 0);
            this.strokeWidth = (int)a.getDimension(R.styleable.concentricChart_concentricStroke, this.strokeWidth);
            this.outerSize = (int)a.getDimension(R.styleable.concentricChart_concentricWidth, this.outerSize);
            this.ringGap = (int)a.getDimension(R.styleable.concentricChart_concentricGap, this.ringGap);
        } finally {
            a.recycle();
        }
    }

    public void buildRings() {
        this.removeAllViews();
        for(int i=0; i<this.chartValues.size(); i++) {
            // For example, with outerSize 300 and ringGap 40, the rings are 300, 260 and 220
            // pixels across.
            int size = this.outerSize - i*this.ringGap;
            ChartSlice chartValue = this.chartValues.get(i);
            List<ChartSlice> elements = new ArrayList<>();
            elements.add(chartValue);
            // The remainder is 360 minus the value, so the total is 360 and the slice's sweep
            // equals its value in degrees. A value of 90 gives a quarter ring followed by a
            // 270-degree grey arc.
            elements.add(new ChartSlice("", 360 - chartValue.getValue(), ContextCompat.getColor(this.context, R.color.grey20)));
            CustomCircleChart circleChart = new CustomCircleChart(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            // Every ring is centred in this layout, which keeps them concentric.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            circleChart.setLayoutParams(params);
            circleChart.configure(this.strokeWidth, this.animationDuration, elements);
            this.addView(circleChart);
            // Each ring starts its own animation right after it is added, so the rings animate
            // side by side. startChart also writes angles into the caller's slice object.
            circleChart.startChart();
        }
    }

    /**
     * Only stores the list; buildRings has to be called to draw it. The content description is set
     * only when none exists.
     */
    public void setCustomConentricChartValues(List<ChartSlice> chartValues) {
        this.chartValues = chartValues;

        if(this.getContentDescription()==null) {
            this.setContentDescription(this.buildContentDescription(this.context));
        }
    }
}
