/*
 * Builds a rounded, selectable option that shows an icon beside a single line of text, entirely in
 * code. The constructor only stores the context, so the view has no children until bind is called.
 * bind forwards to populate, which clears any earlier children and rebuilds the background, icon
 * and label. The background and text colours are ColorStateLists keyed on the selected state, so
 * calling setSelected on the view switches both without rebinding.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

public class CustomLargeGenderButton extends RelativeLayout {
    /**
     * Stored by the constructor and used to create every child view and to resolve colours, fonts
     * and dimensions.
     */
    private final Context context;

    public CustomLargeGenderButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.context = context;
    }

    public void bind(Drawable icon, String text){
        populate(icon, text);
    }

    /**
     * The selected spec comes first because a ColorStateList returns the colour of the first spec
     * the view's states match, and the empty spec matches any state; in the reverse order the
     * selected colour would never show. Selected gives primary1, otherwise grey20_secondary4.
     */
    private ColorStateList buildBackgroundColors(Context context) {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected}, // selected
                        new int[]{}, // default
                },
                new int[]{
                        ContextCompat.getColor(context, R.color.primary1),
                        ContextCompat.getColor(context, R.color.grey20_secondary4)

                }
        );
    }

    /**
     * Uses the same first-match order as the background list: selected text is primary4 and text
     * in every other state is primary3_primary2.
     */
    private ColorStateList buildTextColors(Context context) {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected}, // selected
                        new int[]{}, // default
                },
                new int[]{
                        ContextCompat.getColor(context, R.color.primary4),
                        ContextCompat.getColor(context, R.color.primary3_primary2)

                }
        );
    }

    private void populate(Drawable icon, String text) {

        // An existing description, such as one set before binding, is kept. After the first bind
        // it is no longer null, so later binds leave the first text in place.
        if (getContentDescription() == null) {
            setContentDescription(text);
        }


        // Clearing first makes bind repeatable; without it each call would stack another icon and
        // label.
        this.removeAllViews();

        setBackground(getDrawableWithCornerRadiusAndColors());

        // icon
        ImageView imageView = new ImageView(context);
        // The label's RIGHT_OF rule uses this id to find the icon.
        imageView.setId(R.id.icon_id);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DimensionUtils.dp(context, 40), DimensionUtils.dp(context, 40));
        params2.setMargins(DimensionUtils.dp(context, 15), DimensionUtils.dp(context, 12), DimensionUtils.dp(context, 16), DimensionUtils.dp(context, 12));
        imageView.setLayoutParams(params2);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setImageDrawable(icon);

        this.addView(imageView);


        // title
        TextView textView = new TextView(context);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.setMargins(0, DimensionUtils.dp(context, 8), DimensionUtils.dp(context, 8), DimensionUtils.dp(context, 8));
        textView.setLayoutParams(params1);
        Typeface typeface2 = AppFonts.getCircularLight(context);
        textView.setTypeface(typeface2);
        // getDimension returns pixels, which is why the PX unit is used: the resource value is not
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        textView.setTextColor(buildTextColors(context));

        textView.setText(text);

        this.addView(textView);

    }

    private Drawable getDrawableWithCornerRadiusAndColors() {
        RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setCornerRadius(DimensionUtils.dp(context, 16));
        roundedBackground.setColor(buildBackgroundColors(context));
        // The stroke reuses the fill's state list, so the 1-unit border matches the fill colour in
        // both states.
        roundedBackground.setStroke(1, buildBackgroundColors(context));
        return roundedBackground;
    }
}
