/*
 * Builds a single horizontal comparison row with a title cell, an icon and two right-aligned value
 * cells, sized by weights of 40, 10, 25 and 25 out of a weight sum of 100. populateRow rebuilds
 * the row on each call. isHeader selects the text size, colour, typeface and content-description
 * wording. label1 and label2 appear only in the content description, never on screen.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

public class CustomComparisonFile extends LinearLayout  {
    private final Context context;

    public CustomComparisonFile(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void buildRow(boolean isHeader, String title, Drawable icon, String label1, String label2, String value1, String value2) {
        // Header rows announce the header prefix, the title and both values; the labels are left
        // out.
        if(isHeader) {
            this.setContentDescription(this.context.getResources().getString(R.string.TXT_COMPARISON_HEADER)+", "+title+", "+value1+", "+value2);
        }
        else {
            this.setContentDescription(title+", "+label1+", "+value1+", "+label2+", "+value2);
        }
        // Clears the previous cells so that repeated calls replace the row instead of appending to
        // it.
        this.removeAllViews();
        this.setOrientation(LinearLayout.HORIZONTAL);
        // With a sum of 100, each weight is a percentage of the leftover width. If 400px remain
        // after the icon's 32dp base width, the title cell gets 160px, the icon an extra 40px and
        // each value 100px.
        this.setWeightSum(100);
        this.setGravity(Gravity.CENTER_VERTICAL);

        TextView col0 = new TextView(this.context);
        // Zero base width, so this cell's width comes entirely from its weight.
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.weight = 40;
        col0.setLayoutParams(params0);
        col0.setTypeface(AppFonts.getCircularLight(this.context));
        col0.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHeader ? this.context.getResources().getDimension(R.dimen.fontSize14) : this.context.getResources().getDimension(R.dimen.fontSize16));
        col0.setTextColor(ContextCompat.getColor(this.context, isHeader ? R.color.grey80_grey20 : R.color.primary3_grey20));
        // The title may wrap to at most two lines.
        col0.setMaxLines(2);
        col0.setText(title);
        this.addView(col0);

        ImageView col1 = new ImageView(this.context);
        // Unlike the text cells, the icon has a fixed 32dp base size, and its weight adds to that
        // width.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(this.context, 32), DimensionUtils.dpToPx(this.context, 32));
        params1.weight = 10;
        col1.setLayoutParams(params1);
        col1.setAdjustViewBounds(true);
        col1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        col1.setImageDrawable(icon);
        this.addView(col1);

        TextView col2 = new TextView(this.context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.weight = 25;
        col2.setLayoutParams(params2);
        // Header value cells use the light typeface and data rows use the book typeface, matching
        // the title cell's size and colour logic.
        col2.setTypeface(isHeader ? AppFonts.getCircularLight(this.context) : AppFonts.getCircularBook(this.context));
        col2.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHeader ? this.context.getResources().getDimension(R.dimen.fontSize14) : this.context.getResources().getDimension(R.dimen.fontSize16));
        col2.setTextColor(ContextCompat.getColor(this.context, isHeader ? R.color.grey80_grey20 : R.color.primary3_grey20));
        col2.setText(value1);
        // Right-aligned so that values line up across stacked rows.
        col2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.addView(col2);

        TextView col3 = new TextView(this.context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.weight = 25;
        col3.setLayoutParams(params3);
        col3.setTypeface(isHeader ? AppFonts.getCircularLight(this.context) : AppFonts.getCircularBook(this.context));
        col3.setTextSize(TypedValue.COMPLEX_UNIT_PX, isHeader ? this.context.getResources().getDimension(R.dimen.fontSize14) : this.context.getResources().getDimension(R.dimen.fontSize16));
        col3.setTextColor(ContextCompat.getColor(this.context, isHeader ? R.color.grey80_grey20 : R.color.primary3_grey20));
        col3.setText(value2);
        col3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.addView(col3);
    }

    public void populateRow(boolean isHeader, String title, Drawable icon, String label1, String label2, String value1, String value2) {
        this.buildRow(isHeader, title, icon, label1, label2, value1, value2);
    }
}
