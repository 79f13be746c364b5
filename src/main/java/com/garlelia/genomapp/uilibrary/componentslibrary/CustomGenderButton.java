/*
 * Draws a gender choice button whose background image and label colour both follow the view's
 * selected state. setCustomGenderButtonValues maps a gender key to an "on" image, an "off" image
 * and a localized label, then rebuilds the child views. The code never calls setSelected itself,
 * so selection is left to the caller. When a caller selects the button, the framework passes that
 * state down to the child label, which switches the StateListDrawable background and the
 * ColorStateList text colour together.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;

/**
 * Class for gender selection button.
 */
public class CustomGenderButton extends RelativeLayout {
    /**
     * Kept so that buildView, which runs after construction, can create child views and resolve
     * resources.
     */
    private final Context context;

    /**
     * This is the only constructor, the one used for inflation with attributes, so there is no
     * single-argument form.
     */
    public CustomGenderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The selected entry must be added before the empty state set, because StateListDrawable uses
     * the first entry that matches and an empty set matches every state. For example, when the
     * view is selected, the first entry matches and the "on" image is drawn; otherwise it falls
     * through to the "off" image.
     */
    private StateListDrawable createStateDrawable(Context context, String gender) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(context.getResources(), getOnIconResource(gender), null));
        stateListDrawable.addState(new int[]{}, ResourcesCompat.getDrawable(context.getResources(), getOffIconResource(gender), null));
        return stateListDrawable;
    }

    /**
     * Keys are matched exactly and case-sensitively, so "Female" gets the neutral image. A null
     * gender throws NullPointerException, because a String switch calls hashCode on its value.
     */
    private int getOnIconResource(String gender) {
        switch (gender) {
            case "female":
                return R.drawable.ui_gender_bt_on_female;
            case "male":
                return R.drawable.ui_gender_bt_on_male;
            default:
                return R.drawable.ui_gender_bt_on_none;
        }
    }

    private int getOffIconResource(String gender) {
        switch (gender) {
            case "female":
                return R.drawable.ui_gender_bt_off_female;
            case "male":
                return R.drawable.ui_gender_bt_off_male;
            default:
                return R.drawable.ui_gender_bt_off_none;
        }
    }

    /**
     * The label is used twice: as the visible text and in the content description.
     */
    private String getGenderLabel(Context context, String gender) {
        switch (gender) {
            case "female":
                return context.getResources().getString(R.string.TXT_NEWGENDER_FEMALE);
            case "male":
                return context.getResources().getString(R.string.TXT_NEWGENDER_MALE);
            default:
                return context.getResources().getString(R.string.TXT_NEWGENDER_NONE);
        }
    }

    /**
     * Follows the same ordering rule as the background: the selected colour comes first and the
     * default colour comes last.
     */
    private ColorStateList buildTextColors(Context context) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{
                        androidx.core.content.ContextCompat.getColor(context, R.color.primary4),
                        androidx.core.content.ContextCompat.getColor(context, R.color.primary3),
                }
        );
    }

    private void buildView(String gender) {
        StateListDrawable stateDrawable = createStateDrawable(context, gender);
        String label = getGenderLabel(context, gender);
        // A description from XML or from an earlier call is kept, so calling again with another
        // gender leaves the first description in place.
        if (getContentDescription() == null) {
            setContentDescription(context.getResources().getString(R.string.TXT_CONTENTDESCRIPTION_GENDER) + " " + label);
        }
        // Clears the label from any earlier call, so repeated calls do not stack labels.
        removeAllViews();
        setBackground(stateDrawable);
        TextView customGenderButtonText = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the label at the bottom centre with 4dp of bottom padding, leaving the rest of the
        // area to the background image.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        customGenderButtonText.setLayoutParams(lp);
        customGenderButtonText.setPadding(0,0,0, DimensionUtils.dpToPx(context,4));
        customGenderButtonText.setTypeface(AppFonts.getCircularBook(context));
        customGenderButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        customGenderButtonText.setTextColor(buildTextColors(context));
        customGenderButtonText.setText(label);
        addView(customGenderButtonText);
    }

    /**
     * Set values for custom gender button
     *
     * @param gender "female", "male"; any other value shows the neutral variant
     */
    public void setCustomGenderButtonValues(String gender) {
        buildView(gender);
    }
}
