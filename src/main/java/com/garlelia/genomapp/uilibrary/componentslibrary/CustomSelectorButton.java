/*
 * Styles a button as a pill-shaped toggle as soon as it is constructed. In the selected state it
 * shows a secondary3 fill with primary3 text; in any other state a transparent fill with
 * primary3_primary4 text. Both the background and the text color are state lists, so callers only
 * toggle setSelected.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;

import drawable.RoundedBackground;

public class CustomSelectorButton extends androidx.appcompat.widget.AppCompatButton {

    public CustomSelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has applied the XML attributes, so applyStyle reads the inflated text
        // and content description.
        applyStyle(context);
    }

    private int dpToPx(Context context, int dp){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 25 dp at density 2.625 gives 65.625 +
        // 0.5 = 66.125, so 66 px.
        return (int) (dp * scale + 0.5f);
    }

    private StateListDrawable createStateBackground(Context context, int color_add, int color_remove){
        StateListDrawable stateBackground = new StateListDrawable();
        int[] selector_green = new int[]{android.R.attr.state_selected};
        int[] selector_green_light = new int[]{};
        // Order matters: a state list uses the first matching entry and the empty array matches
        // every state, so the selected entry must be added first or it would never be used.
        stateBackground.addState(selector_green, createShape(context, color_add, color_add));
        stateBackground.addState(selector_green_light, createShape(context, color_remove, color_remove));
        return stateBackground;
    }

    private ColorStateList createTextColors(Context context, int color_add, int color_remove) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };

        // Index 0 pairs with state_selected and index 1 with the catch-all, following the same
        // order rule as the background.
        int[] textColors = new int[]{ContextCompat.getColor(context, color_add), ContextCompat.getColor(context, color_remove)};
        return new ColorStateList(states, textColors);
    }

    private Drawable createShape(Context context, int color_stroke, int color_background){
        RoundedBackground drawable = new RoundedBackground();
        drawable.setPillRadius(50.f);
        drawable.setColor(ContextCompat.getColor(context, color_background));
        drawable.setStroke(1, ContextCompat.getColor(context, color_stroke));
        return drawable;
    }

    private void applyStyle(Context context) {
        StateListAnimator stateListAnimator = null;

        String title = this.getText().toString();
        // Falls back to the button text only when no description came from XML.
        if (getContentDescription() == null){this.setContentDescription(title);}
        this.setTypeface(AppFonts.getCircularBook(context));
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize12));
        this.setPaddingDp(context, 25, 10);
        this.setTextColor(createTextColors(context, R.color.primary3, R.color.primary3_primary4));
        this.setBackground(createStateBackground(context, R.color.secondary3, android.R.color.transparent));
        // Passing null removes any state-list animator the theme attached, so state changes don't
        // animate the button.
        this.setStateListAnimator(stateListAnimator);
    }


    private void setPaddingDp(Context context, int padding_x, int padding_y) {
        padding_x = dpToPx(context, padding_x);
        padding_y = dpToPx(context, padding_y);
        this.setPadding(padding_x, padding_y, padding_x, padding_y);
    }
}
