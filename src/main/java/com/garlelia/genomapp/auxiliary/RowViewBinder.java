/*
 * Fills a row view that holds title, icon_iv, column1 and column2 views. The bold flag chooses
 * bold or regular from FontCache for all three text views. A non-empty missing string switches the
 * columns from plain text to per-character coloring in applyColumnColors.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlelia.genomapp.R;

public class RowViewBinder {
    /**
     * missing must not be null, because equals is called on it; pass "" to get plain columns.
     */
    public static void bindRow(Context ctx, View row, String title, int iconResId, String column1, String column2, boolean bold,
                       String missing) {
        ImageView iconIv;
        TextView titleTxt;
        TextView column1Txt;
        TextView column2Txt;

        titleTxt = row.findViewById(R.id.title);
        iconIv = row.findViewById(R.id.icon_iv);
        column1Txt = row.findViewById(R.id.column1);
        column2Txt = row.findViewById(R.id.column2);

        if (bold) {
            titleTxt.setTypeface(FontCache.getBold(ctx));
            column1Txt.setTypeface(FontCache.getBold(ctx));
            column2Txt.setTypeface(FontCache.getBold(ctx));
        } else {
            titleTxt.setTypeface(FontCache.getRegular(ctx));
            column1Txt.setTypeface(FontCache.getRegular(ctx));
            column2Txt.setTypeface(FontCache.getRegular(ctx));
        }

        titleTxt.setText(title);

        // -1 means no icon. INVISIBLE keeps the icon's layout space, unlike GONE.
        if (!(iconResId == -1)) {
            iconIv.setImageResource(iconResId);
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.INVISIBLE);
        }

        if (!missing.equals("")) {
            RowViewBinder.applyColumnColors(ctx, column1, missing, column1Txt);
            RowViewBinder.applyColumnColors(ctx, column2, missing, column2Txt);
        } else {
            column1Txt.setText(column1);
            column2Txt.setText(column2);
        }
    }

    /**
     * Colors only the first two characters of data: GREENYBLUE if a character equals the first
     * character of missing, NEWBLUE otherwise. With data "A-" and missing "-", index 0 is NEWBLUE
     * and index 1 is GREENYBLUE. data must be non-empty.
     */
    private static void applyColumnColors(Context ctx, String data, String missing, TextView label) {
        SpannableString spanString;

        spanString = new SpannableString(data);
        // Set color for allele half1 (will always have something)
        if (data.charAt(0) == missing.charAt(0)) {
            spanString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.COLOR_GREENYBLUE)), 0, 1, 0);
        } else {
            spanString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.COLOR_NEWBLUE)), 0, 1, 0);
        }
        // Set color for allele half2 if present
        if (data.length() > 1) {
            if (data.charAt(1) == missing.charAt(0)) {
                spanString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.COLOR_GREENYBLUE)), 1, 2, 0);
            } else {
                spanString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.COLOR_NEWBLUE)), 1, 2, 0);
            }
        }

        label.setText(spanString);
    }
}
