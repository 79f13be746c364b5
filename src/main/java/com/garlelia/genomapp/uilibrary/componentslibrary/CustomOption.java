/*
 * Builds an option row: an optional tinted icon, a description and a right arrow on a rounded
 * background. bind forwards to populate, which clears earlier children and rebuilds them. The
 * modeIcon argument is a drawable resource id, with -1 meaning no icon. That value decides both
 * whether the icon is added and how the description is anchored.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

import java.util.Objects;

public class CustomOption extends RelativeLayout {

    private final Context context;

    public CustomOption(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * modeIcon is a drawable resource id, or -1 for no icon.
     */
    public void bind(int modeIcon, String description) {
        populate(modeIcon, description);
    }

    private Drawable createRoundedBackground(Context context, int colorReference) {
        RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setCornerRadius(DimensionUtils.dp(context, 16));
        roundedBackground.setColor(ContextCompat.getColor(context, colorReference));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, colorReference));
        return roundedBackground;
    }


    private void populate(int modeIcon, String description) {
        if (getContentDescription() == null) {
            // Joins the option string and the description with a space. It is set only while
            // missing, so rebinding keeps the first description.
            setContentDescription(context.getResources().getString(R.string.TXT_OPTION) + " " + description);
        }

        // Clearing lets bind run again without duplicating children.
        this.removeAllViews();

        setBackground(createRoundedBackground(context, R.color.grey20_secondary4));

        // mode icon
        ImageView imageView = new ImageView(context);

        // For -1 the ImageView is still created, but it is never given an id or added.
        if (modeIcon != -1) {
            imageView.setId(R.id.icon_id);

            LayoutParams params2 = new LayoutParams(DimensionUtils.dp(context, 24), DimensionUtils.dp(context, 24));
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.addRule(RelativeLayout.CENTER_VERTICAL);
            params2.setMargins(DimensionUtils.dp(context, 14), DimensionUtils.dp(context, 21), 0, DimensionUtils.dp(context, 21));
            imageView.setLayoutParams(params2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Any value other than -1 is loaded as a resource. An unknown id makes getDrawable
            // throw, and requireNonNull throws NullPointerException if the id resolves to nothing.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), modeIcon, null);
            Objects.requireNonNull(drawable);
            drawable.setTint(ContextCompat.getColor(context, R.color.primary3_primary2));
            imageView.setImageDrawable(drawable);
            imageView.setAdjustViewBounds(true);

            this.addView(imageView);
        }

        // description
        TextView textView = new TextView(context);
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);

        // The text follows the icon when there is one and otherwise starts at the parent's left
        // edge; in both cases the 14 left padding keeps it clear of the icon or the edge.
        if (modeIcon != -1) {
            params1.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        } else {
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        textView.setLayoutParams(params1);
        // The 21 padding above and below sets the row's height and matches the icon's 21 margins.
        textView.setPadding(DimensionUtils.dp(context, 14), DimensionUtils.dp(context, 21), 0, DimensionUtils.dp(context, 21));

        Typeface typeface1 = AppFonts.getCircularBook(context);
        textView.setTypeface(typeface1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        textView.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));

        textView.setText(description);

        this.addView(textView);


        // arrow
        ImageView rightArrowImageView = new ImageView(context);

        LayoutParams params3 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(0, 0, DimensionUtils.dp(context, 8), 0);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        // The arrow is pinned right with an 8 margin. It has no id, so no other view is positioned
        // against it.
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightArrowImageView.setLayoutParams(params3);

        // The arrow is tinted with the same colour as the text and the icon.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_arrow_right, null);
        Objects.requireNonNull(drawable);
        drawable.setTint(ContextCompat.getColor(context, R.color.primary3_primary2));
        rightArrowImageView.setAdjustViewBounds(true);
        rightArrowImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightArrowImageView.setImageDrawable(drawable);

        this.addView(rightArrowImageView);

    }

}
