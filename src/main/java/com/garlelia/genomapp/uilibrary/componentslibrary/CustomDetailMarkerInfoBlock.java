/*
 * Shows a filled, rounded box with a smaller title line above a larger value line.
 * setTitleAndValue is the only public entry point and forwards to addTitleAndValue. That method
 * clears any earlier content first, so each call replaces the box rather than adding to it.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import static com.garlelia.genomapp.auxiliary.DimensionUtils.dpToPx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;

import drawable.RoundedBackground;

public class CustomDetailMarkerInfoBlock extends LinearLayout {

    /**
     * Used for every view, color, font and dimension built in addTitleAndValue.
     */
    private final Context context;

    public CustomDetailMarkerInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    /**
     * Fill and stroke use the same color, so the box shows as a solid rounded block with no
     * separate border.
     */
    private Drawable createBorderDrawable(Context context, int color) {
        RoundedBackground r = new RoundedBackground();
        r.setRadius(dpToPx(context, 16));
        r.setColor(ContextCompat.getColor(context, color));
        r.setStroke(1,ContextCompat.getColor(context, color));
        return r;
    }

    private void addTitleAndValue(String title, String value){
        // Clearing first means repeated calls leave exactly one title and one value.
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackground(createBorderDrawable(context, R.color.grey20_primary1));
        TextView tv = new TextView(context);
        LayoutParams l = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        l.setMargins(dpToPx(context, 16), dpToPx(context, 10), 0, dpToPx(context, 7));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularLight(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        tv.setText(title);
        addView(tv);
        LinearLayout row = new LinearLayout(context);
        LayoutParams lRow = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The row's right margin of 20 dp is wider than its left margin of 16 dp, and its bottom
        // margin of 8 dp spaces the value from the box's lower edge.
        lRow.setMargins(dpToPx(context, 16), 0, dpToPx(context, 20), dpToPx(context, 8));
        row.setLayoutParams(lRow);
        row.setOrientation(VERTICAL);
        addView(row);

        tv = new TextView(context);
        RelativeLayout.LayoutParams lTv = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lTv.setMargins(0, 0, 0, 0);
        tv.setLayoutParams(lTv);
        tv.setTypeface(AppFonts.getCircularBook(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        tv.setText(value);
        row.addView(tv);
    }

    public void setTitleAndValue(String title, String value) {
        addTitleAndValue(title, value);
    }
}
