/*
 * Turns a chart axis value into a label string, using a scheme chosen by the type given at
 * construction. Each value is truncated to an int before matching. Type 1 builds chromosome names
 * directly, types 2 to 4 read localized string resources, and type 5 asks the GenomeDatabase
 * singleton for a significance text. Unknown types, and values a scheme does not list, give an
 * empty string.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.GenomeDatabase;

import d.a.a.a.c.a;
import d.a.a.a.e.c_2;

/**
 * The purpose of the AxisLabelFormatter is to convert axis values to understandable strings,
 * depending on the chart type.
 */
@SuppressWarnings("all")
public class AxisLabelFormatter implements c_2 {
    /**
     * Selects the labelling scheme: 1 chromosome, 2 significance, 3 copies, 4 clinical impact, 5
     * overall significance; any other value always yields "".
     */
    private int type;
    /**
     * Needed for types 2 to 5, both to read string resources and to obtain the database instance.
     */
    private Context context;

    public AxisLabelFormatter(final Context _c, final int _t) {
        context = _c;
        type = _t;
    }

    @Override
    public String a(final float _value, a _axis) {
        // The int cast truncates toward zero, so 2.9 matches 2 and -0.5 matches 0.
        if(type == 1) {
            // Chromosome
            if(((int) _value) == 1) return "MT";
            if(((int) _value) == 2) return "Y";
            if(((int) _value) == 3) return "X";
            // Positions above 3 count down from 22, e.g. 4 gives 25-(4-1)=22 and 25 gives 1;
            // position 0 falls through to 26.
            return "" + (25 - (((int) _value) - 1));
        } else if(type == 2) {
            // Significance
            if(((int) _value) == 1) return context.getResources().getString(R.string.TXT_RS_ALL_0);
            if(((int) _value) == 2) return context.getResources().getString(R.string.TXT_RS_PROTECTIVE);
            if(((int) _value) == 3) return context.getResources().getString(R.string.TXT_RS_BENIGN);
            if(((int) _value) == 4) return context.getResources().getString(R.string.TXT_RS_LIKELY_BENIGN);
            if(((int) _value) == 5) return context.getResources().getString(R.string.TXT_RS_LIKELY_PATHOGENIC);
            if(((int) _value) == 6) return context.getResources().getString(R.string.TXT_RS_PATHOGENIC);
            // Values outside 1 to 7 fall through to the empty string at the end.
            if(((int) _value) == 7) return context.getResources().getString(R.string.TXT_RS_OTHER);
        } else if(type == 3) {
            // Copies
            if(((int) _value) == 1) return context.getResources().getString(R.string.TXT_RS_ALL_0);
            if(((int) _value) == 2) return context.getResources().getString(R.string.TXT_RS_2_ALLELE);
            if(((int) _value) == 3) return context.getResources().getString(R.string.TXT_RS_1_ALLELE);
            if(((int) _value) == 4) return context.getResources().getString(R.string.TXT_RS_0_ALLELE);
        } else if(type == 4) {
            // Clinical Impact
            if(((int) _value) == 1) return context.getResources().getString(R.string.TXT_RS_ALL_0);
            if(((int) _value) == 2) return context.getResources().getString(R.string.TXT_RS_HAVE);
            if(((int) _value) == 3) return context.getResources().getString(R.string.TXT_RS_NORMAL);
        } else if(type == 5) {
            // Overall Significance
            if(((int) _value) == 10) return GenomeDatabase.getInstance(context).getSignificanceText(20);
            if(((int) _value) == 9) return GenomeDatabase.getInstance(context).getSignificanceText(2);
            if(((int) _value) == 8) return GenomeDatabase.getInstance(context).getSignificanceText(32);
            if(((int) _value) == 7) return GenomeDatabase.getInstance(context).getSignificanceText(3);
            if(((int) _value) == 6) return GenomeDatabase.getInstance(context).getSignificanceText(37);
            if(((int) _value) == 5) return GenomeDatabase.getInstance(context).getSignificanceText(4);
            if(((int) _value) == 4) return GenomeDatabase.getInstance(context).getSignificanceText(36);
            if(((int) _value) == 3) return GenomeDatabase.getInstance(context).getSignificanceText(5);
            if(((int) _value) == 2) return GenomeDatabase.getInstance(context).getSignificanceText(6);
            if(((int) _value) == 1) return GenomeDatabase.getInstance(context).getSignificanceText(15);
            if(((int) _value) == 0) return GenomeDatabase.getInstance(context).getSignificanceText(39);
        }
        // Shared fallback for unknown types and for unlisted values within types 2 to 5.
        return "";
    }
}
