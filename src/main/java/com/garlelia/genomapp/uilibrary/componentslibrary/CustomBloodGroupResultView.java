/*
 * Shows a title and a percentage inside a colored circle, picking colors from the exact percentage
 * string. After inflation it has no children. Each setResult call resolves the colors and rebuilds
 * two centered text lines stacked vertically. It also replaces the background. The context is kept
 * in a field because the color lookups and populate need it after construction.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import app.font.AppFonts;
import drawable.RoundedBackground;

public class CustomBloodGroupResultView extends LinearLayout {

    /**
     * Held for resource and color lookups after construction.
     */
    private final Context context;

    public CustomBloodGroupResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Matches the exact text: "12.5%" gives secondary3, and "50%" gives primary1. "0%" and any
     * unlisted string, such as "12.50%" or "31.25%", fall to primary2. result must be non-null,
     * since a switch on a null String throws NullPointerException.
     */
    private int resolveBarColor(String result) {

        switch (result) {
            case "6.25%":
            case "12.5%":
            case "18.75%":
            case "25%":
            case "37.5%":
                return ContextCompat.getColor(context, R.color.secondary3);
            case "0%":
                return ContextCompat.getColor(context, R.color.primary2);
            case "56.25%":
            case "50%":
            case "93.75%":
            case "75%":
            case "100%":
                return ContextCompat.getColor(context, R.color.primary1);
            default:
                return ContextCompat.getColor(context, R.color.primary2);
        }
    }

    /**
     * The colors are already resolved color ints here, not resource ids as in the other
     * components.
     */
    private Drawable createCircleBackground(Context context, int strokeColor, int containerColor) {

        RoundedBackground background = new RoundedBackground();
        background.setCornerRadiusPercent(50f);
        background.setColor(containerColor);
        background.setStroke(1, strokeColor);

        return background;
    }

    /**
     * Same groups as resolveBarColor, except that "0%" joins the low group: low values and any
     * unlisted string get primary3, and the high group gets primary4.
     */
    private int resolveTextColor(String result) {

        switch (result) {
            case "6.25%":
            case "12.5%":
            case "18.75%":
            case "25%":
            case "37.5%":
            case "0%":
                return ContextCompat.getColor(context, R.color.primary3);
            case "56.25%":
            case "50%":
            case "93.75%":
            case "75%":
            case "100%":
                return ContextCompat.getColor(context, R.color.primary4);
            default:
                return ContextCompat.getColor(context, R.color.primary3);
        }
    }

    private void populate(String title, String result) {

        int colorContainerState = resolveBarColor(result);
        int colorTextState = resolveTextColor(result);

        // A content description from XML is kept; otherwise it is built from two string resources,
        // the title and the result.
        String contentDescription = (String) this.getContentDescription();

        if (contentDescription == null)
            this.setContentDescription(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_BLOODGROUP) + " " + title + ", " + context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_BLOODGROUP_PERCENTAGE) + " " + result);

        // Rebuilds the children, so repeated setResult calls replace the lines rather than append
        // more.
        this.removeAllViews();

        this.setOrientation(LinearLayout.VERTICAL);

        TextView textViewTitle = new TextView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 27 dp above the title and 12 dp between the title and the result.
        params2.setMargins(0, DimensionUtils.dpToPx(context, 27), 0, DimensionUtils.dpToPx(context, 12));
        params2.gravity = Gravity.CENTER;
        textViewTitle.setLayoutParams(params2);
        textViewTitle.setTypeface(AppFonts.getCircularBook(context));
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize24));
        textViewTitle.setTextColor(colorTextState);
        textViewTitle.setText(title);
        this.addView(textViewTitle);

        TextView textViewResults = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 14 dp on each side and 47 dp below the result, which set the space around the second
        // line.
        params.setMargins(DimensionUtils.dpToPx(context, 14), 0, DimensionUtils.dpToPx(context, 14), DimensionUtils.dpToPx(context, 47));
        params.gravity = Gravity.CENTER;
        textViewResults.setLayoutParams(params);
        textViewResults.setTypeface(AppFonts.getCircularBook(context));
        textViewResults.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        textViewResults.setTextColor(colorTextState);
        textViewResults.setText(result);
        this.addView(textViewResults);

        // Fill and stroke both use the bar color, so the circle has no contrasting edge.
        this.setBackground(createCircleBackground(context, colorContainerState, colorContainerState));
    }

    /**
     * May be called repeatedly; each call recolors and rebuilds the whole view.
     */
    public void setResult(String title, String result) {
        populate(title, result);
    }
}
