/*
 * Static helpers that give MPAndroidChart charts passed in by the caller a fixed look: a base
 * style, a horizontal bar style, a plain pie style and a pie-with-hole style. No state is kept,
 * and each method changes only the chart it receives. The styles that set text take their typeface
 * from FontCache, so ctx must be able to reach the app's font assets. The bar and plain pie styles
 * also register a value-selected listener; the hole style registers none.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.a;

import d.a.a.a.c.e_2;
import d.a.a.a.c.h;
import d.a.a.a.c.i;
import d.a.a.a.h.d_2;

public class ChartStyler {
    /**
     * Turns off the description and the grid background, and allows dragging and scaling but not
     * pinch zoom, before adjusting the x axis and the right axis.
     */
    public static void applyBaseChartStyle(a mChart) {
        h xAxis;
        i rightAxis;

        mChart.getDescription().g(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);

        xAxis = mChart.getXAxis();
        xAxis.P(h.a.BOTTOM);

        rightAxis = mChart.getAxisRight();
        rightAxis.g(false);
    }

    /************************************/
    /******** HORIZONTAL BAR CHART ******/
    /************************************/
    public static void styleHorizontalBarChart(Context ctx, HorizontalBarChart mChart, int continentNumber,
                                               d_2 listener) {
        e_2 l;
        i leftAxis;
        i rightAxis;
        h xAxis;

        mChart.setOnChartValueSelectedListener(listener);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        // Above 60 visible entries the library stops drawing value labels.
        mChart.setMaxVisibleValueCount(60);

        // Unlike the base style, dragging and scaling are off here, so the bar chart stays at the
        // size setFitBars gives it.
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setFitBars(true);

        // Setup X axis
        xAxis = mChart.getXAxis();
        xAxis.g(true);
        // continentNumber 1 puts the x axis at BOTTOM, and any other value, such as 2, uses
        // TOP_INSIDE. The same number is also handed to AxisLabelFormatter below.
        if (continentNumber == 1) {
            xAxis.P(h.a.BOTTOM);
        } else {
            xAxis.P(h.a.TOP_INSIDE);
        }
        xAxis.i(FontCache.getRegular(ctx));
        xAxis.h(13f);
        xAxis.F(true);
        xAxis.G(false);
        xAxis.H(1f);
        xAxis.L(new AxisLabelFormatter(ctx, continentNumber));
        xAxis.I(60);

        // Setup the left axis
        leftAxis = mChart.getAxisLeft();
        leftAxis.g(true);
        leftAxis.i(FontCache.getRegular(ctx));
        leftAxis.h(13f);
        leftAxis.F(true);
        leftAxis.G(true);
        leftAxis.E(0f);
        leftAxis.H(1f);

        // Setup right axis
        rightAxis = mChart.getAxisRight();
        rightAxis.g(true);
        rightAxis.i(FontCache.getRegular(ctx));
        rightAxis.h(13f);
        rightAxis.F(true);
        rightAxis.G(false);
        rightAxis.E(0f);
        rightAxis.H(1f);

        // Setup legend
        l = mChart.getLegend();
        l.L(e_2.d_2.LEFT);
        l.N(e_2.g_2.BOTTOM);
        l.M(e_2.e_3.HORIZONTAL);
        l.I(false);
        l.P(7f);
        l.Q(0f);
        l.j(0f);
        l.K(e_2.c_2.NONE);
        l.i(FontCache.getRegular(ctx));
        l.h(13f);
        l.K(e_2.c_2.CIRCLE);
        l.g(false);
    }

    /*****************************/
    /******** PIE CHART **********/
    /*****************************/
    public static void stylePieChart(Context ctx,  PieChart mChart, d_2 listener) {
        e_2 l;

        mChart.setOnChartValueSelectedListener(listener);
        // Slices show raw values rather than percentages, unlike in stylePieChartHole.
        mChart.setUsePercentValues(false);

        // Setup legend
        l = mChart.getLegend();
        l.L(e_2.d_2.LEFT);
        l.N(e_2.g_2.BOTTOM);
        l.M(e_2.e_3.HORIZONTAL);
        l.i(FontCache.getRegular(ctx));
        l.h(13f);
        l.K(e_2.c_2.CIRCLE);

        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTypeface(FontCache.getRegular(ctx));
        mChart.setEntryLabelTextSize(13f);
    }

    /*****************************/
    /*** PIE CHART WITH CENTER ***/
    /*****************************/
    public static void stylePieChartHole(Context ctx, PieChart mChart) {
        e_2 l;

        // Percent values are on, so slice values appear as shares of the total rather than raw
        // numbers.
        mChart.setUsePercentValues(true);
        mChart.setDrawSlicesUnderHole(false);
        // The transparent circle (61f) is 3 units larger than the hole (58f), which leaves a thin
        // translucent ring around the hole's edge.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);
        mChart.getDescription().g(false);
        mChart.v(5, 10, 5, 5);
        mChart.setDrawCenterText(true);
        mChart.setCenterTextTypeface(FontCache.getRegular(ctx));
        mChart.setCenterText("");
        mChart.setDrawHoleEnabled(true);
        mChart.setRotationAngle(0f);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        // Setup legend
        l = mChart.getLegend();
        l.L(e_2.d_2.RIGHT);
        l.N(e_2.g_2.BOTTOM);
        l.M(e_2.e_3.HORIZONTAL);
        l.I(false);
        l.P(7f);
        l.Q(0f);
        l.j(0f);
        l.O(true);
        l.K(e_2.c_2.CIRCLE);
    }
}
