/*
 * Styles an AppCompat button as a circle whose fill and text color switch when it is selected.
 * setup runs once at construction. It sets the accessibility label from the button text, then the
 * font, the size and the padding. It also sets a two-state text color list and a two-state
 * background. The selected state itself is set outside this class through the view's setSelected.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import app.font.AppFonts;
import drawable.RoundedBackground;

// Button connected to a blood group
public class CustomBloodGroupButton extends androidx.appcompat.widget.AppCompatButton {

    public CustomBloodGroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 20 dp gives 52.5 + 0.5 = 53.
     */
    private int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The selected entry comes first because StateListDrawable uses the first match and the empty
     * state set matches every state; within each state, fill and stroke share one color.
     */
    private StateListDrawable createStateBackground(Context context, int strokeSelected, int strokeNormal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, createCircleBackground(context, strokeSelected, strokeSelected));
        drawable.addState(new int[]{}, createCircleBackground(context, strokeNormal, strokeNormal));
        return drawable;
    }

    /**
     * Same first-match order as the background: the selected color, and otherwise the normal
     * color.
     */
    private ColorStateList createTextColorList(Context context, int selectedColor, int normalColor) {
        return new ColorStateList(new int[][] {
                new int[]{android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                ContextCompat.getColor(context, selectedColor),
                ContextCompat.getColor(context, normalColor)
        });
    }

    private Drawable createCircleBackground(Context context, int strokeColor, int containerColor) {

        RoundedBackground background = new RoundedBackground();
        background.setCornerRadiusPercent(50f);
        background.setColor(ContextCompat.getColor(context, containerColor));
        background.setStroke(1, ContextCompat.getColor(context, strokeColor));

        return background;
    }

    private void setup(Context context) {

        // The text comes from android:text, applied by the super constructor; later setText calls
        // do not update the description.
        String accessText = getText().toString();
        String contentDescription = (String) this.getContentDescription();

        if (contentDescription == null)
            this.setContentDescription(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_BLOODGROUP) + " " + accessText);

        setTypeface(AppFonts.getCircularLight(context));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize24));

        // 20 dp left and right, 36 dp top and bottom.
        applyPadding(context, 20, 36);

        setTextColor(createTextColorList(context, R.color.primary4, R.color.primary3));

        Drawable backgroundContainer = createStateBackground(context, R.color.primary1, R.color.grey20_secondary3);
        setBackground(backgroundContainer);

        // Clears the state list animator, so pressing or selecting does not animate elevation.
        setStateListAnimator(null);
    }

    private void applyPadding(Context context, int horizontalPaddingDp, int verticalPaddingDp) {
        int horizontalPadding = dpToPx(context, horizontalPaddingDp);
        int verticalPadding = dpToPx(context, verticalPaddingDp);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
