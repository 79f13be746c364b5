/*
 * Styles an AppCompat button as a pill whose colors depend on its state. A size and a color
 * variant choose the styling, either from XML attributes or from the programmatic constructor.
 * Both paths call applySize for font size and padding, then applyStyle for text colors, the
 * background and an optional trailing icon tinted like the text. Colors resolve by state in the
 * order pressed, enabled, then a fallback that a disabled button matches. Only the XML path sets a
 * content description.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import app.font.AppFonts;
import drawable.RoundedBackground;
import app.ui.AttributeIds;

public class CustomButton extends androidx.appcompat.widget.AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * With null attrs no XML attributes apply, and no content description is set on this path;
     * size and theme must be non-null because a switch on a null enum throws NullPointerException.
     */
    public CustomButton(Context context, ComponentSize size, ColorVariant theme, Drawable icon) {
        super(context, null);

        applySize(context, size);
        applyStyle(context, theme, icon);
    }

    /**
     * Rounds to the nearest pixel: 31 dp at density 3 gives 93 + 0.5, which the cast truncates to
     * 93.
     */
    private int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * StateListDrawable takes the first matching entry, so pressed must come before enabled. The
     * empty set comes last and matches whatever is left, which is a disabled button, since that
     * lacks state_enabled.
     */
    private StateListDrawable createStateBackground(Context context,
                                                    int strokePressed, int containerPressed,
                                                    int strokeEnabled, int containerEnabled,
                                                    int strokeDisabled, int containerDisabled) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, createCircleBackground(context, strokePressed, containerPressed));
        drawable.addState(new int[]{android.R.attr.state_enabled}, createCircleBackground(context, strokeEnabled, containerEnabled));
        drawable.addState(new int[]{}, createCircleBackground(context, strokeDisabled, containerDisabled));
        return drawable;
    }

    /**
     * Same order as the background: pressed, then enabled, then the fallback for disabled.
     */
    private ColorStateList createTextColorList(Context context, int pressedColor, int enabledColor, int disabledColor) {
        return new ColorStateList(new int[][] {
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        }, new int[]{
                ContextCompat.getColor(context, pressedColor),
                ContextCompat.getColor(context, enabledColor),
                ContextCompat.getColor(context, disabledColor)
        });
    }

    private Drawable createCircleBackground(Context context, int strokeColor, int containerColor) {

        RoundedBackground background = new RoundedBackground();
        background.setCornerRadiusPercent(50f);
        background.setColor(ContextCompat.getColor(context, containerColor));
        background.setStroke(1, ContextCompat.getColor(context, strokeColor));

        return background;
    }

    /**
     * Each size pairs a font dimension with horizontal by vertical padding. small uses fontSize14
     * with 31 by 7 dp, medium fontSize16 with 28 by 10, and large fontSize18 with 25 by 17. Larger
     * sizes trade horizontal padding for vertical padding.
     */
    private void applySize(Context context, ComponentSize size) {

        switch (size) {
            case small:
                setTypeface(AppFonts.getCircularBook(context));
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
                applyPadding(context, 31, 7);
                break;
            case medium:
                setTypeface(AppFonts.getCircularBook(context));
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
                applyPadding(context, 28, 10);
                break;
            case large:
                setTypeface(AppFonts.getCircularBook(context));
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
                applyPadding(context, 25, 17);
                break;
        }
    }

    /**
     * Each variant passes its three text colors to applyIcon as well, so the icon tint changes
     * with the text in every state.
     */
    private void applyStyle(Context context, ColorVariant theme, Drawable icon) {

        switch (theme) {
            case primary:
                setTextColor(createTextColorList(context, R.color.primary4_primary2, R.color.primary4_secondary3, R.color.primary4_primary1));
                setBackground(createStateBackground(context, R.color.secondary7_primary2, R.color.secondary7_primary3, R.color.primary1_secondary3, R.color.primary1_primary3, R.color.secondary3_primary1, R.color.secondary3_primary3));
                applyIcon(context, icon, R.color.primary4_primary2, R.color.primary4_secondary3, R.color.primary4_primary1);
                break;

            case secondary:
                setTextColor(createTextColorList(context, R.color.primary3_primary2, R.color.primary3_secondary3, R.color.grey40_primary1));
                setBackground(createStateBackground(context, R.color.secondary8_primary2, R.color.secondary8_primary3, R.color.primary2_secondary3, R.color.primary2_primary3, R.color.primary2_primary1, R.color.primary2_primary3));
                applyIcon(context, icon, R.color.primary3_primary2, R.color.primary3_secondary3, R.color.grey40_primary1);
                break;

            case terciary:
                setTextColor(createTextColorList(context, R.color.secondary7_primary2, R.color.primary1_secondary3, R.color.secondary3_primary1));
                setBackground(createStateBackground(context, R.color.secondary7_primary2, R.color.primary4_primary3, R.color.primary1_secondary3, R.color.primary4_primary3, R.color.secondary3_primary1, R.color.primary4_primary3));
                applyIcon(context, icon, R.color.secondary7_primary2, R.color.primary1_secondary3, R.color.secondary3_primary1);
                break;
        }
    }

    /**
     * A null icon leaves the compound drawables untouched. Otherwise the icon gets the same
     * three-state tint as the text and sits at the end position at its intrinsic size.
     */
    private void applyIcon(Context context, Drawable icon, int pressedColor, int enabledColor, int disabledColor) {
        if (icon != null) {
            icon.setTintList(createTextColorList(context, pressedColor, enabledColor, disabledColor));
            // The value is in pixels, as setCompoundDrawablePadding expects.
            setCompoundDrawablePadding(16); // spacing between text and icon
            setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // android:text was already applied by the super constructor, so the text is available here
        // before the attributes are read.
        String text = this.getText().toString();
        String contentDescription = (String) this.getContentDescription();
        if (contentDescription == null) {
            this.setContentDescription(text);
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.customButton, 0, 0);
        try {
            // An absent attribute gives 0, the first constant of the enum. The integer is used as
            // an ordinal, so attribute values must follow the enum's declaration order and stay
            // below its constant count.
            int sizeValue = a.getInteger(R.styleable.customButton_customButtonSize, 0);
            ComponentSize size = ComponentSize.values()[sizeValue];

            int styleValue = a.getInteger(R.styleable.customButton_customButtonVariant, 0);
            ColorVariant style = ColorVariant.values()[styleValue];

            // Null when no icon attribute is given, which applyIcon treats as no icon.
            Drawable icon = a.getDrawable(R.styleable.customButton_customButtonIcon);

            applySize(context, size);
            applyStyle(context, style, icon);

        } finally {
            a.recycle();
        }

    }

    /**
     * Converts both values once and mirrors them, so left equals right and top equals bottom.
     */
    private void applyPadding(Context context, int horizontalPaddingDp, int verticalPaddingDp) {
        int horizontalPadding = dpToPx(context, horizontalPaddingDp);
        int verticalPadding = dpToPx(context, verticalPaddingDp);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }


}
