/*
 * Pill-shaped button that shows an icon at the left and a condition name to its right, over a
 * rounded background drawn by RoundedBackground. setIconAndText rebuilds the children on each
 * call. The content description comes from the first name set and is not replaced by later calls.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

public class CustomConditionButton extends RelativeLayout {
    private final Context context;

    public CustomConditionButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * Fill and stroke use the same colour, so the border blends into the fill; corners are rounded
     * by 16dp.
     */
    private Drawable createBackground(Context context, int color) {
        RoundedBackground drawable = new RoundedBackground();
        drawable.setCornerRadius(DimensionUtils.dpToPx(context, 16));
        drawable.setColor(ContextCompat.getColor(context, color));
        drawable.setStroke(1, ContextCompat.getColor(context, color));
        return drawable;
    }

    private void buildLayout(Drawable icon, String conditionName) {
        // Set only while no description exists, so a later name does not replace it.
        if(this.getContentDescription()==null) {
            this.setContentDescription(conditionName);
        }

        this.removeAllViews();
        this.setBackground(this.createBackground(context, R.color.grey20_secondary4));

        ImageView iconView = new ImageView(this.context);
        // The id is needed for the text's RIGHT_OF rule below.
        iconView.setId(R.id.icon_id);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(this.context, 40), DimensionUtils.dpToPx(this.context, 40));
        // A 40dp icon with 12dp above and below and 16dp before the text.
        params0.setMargins(DimensionUtils.dpToPx(this.context, 15), DimensionUtils.dpToPx(this.context, 12),DimensionUtils.dpToPx(this.context, 16), DimensionUtils.dpToPx(this.context, 12));
        iconView.setLayoutParams(params0);
        iconView.setAdjustViewBounds(true);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageDrawable(icon);
        this.addView(iconView);

        TextView textView = new TextView(this.context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The text follows the icon and is centred vertically within the button.
        params1.addRule(RIGHT_OF, iconView.getId());
        params1.addRule(CENTER_VERTICAL);
        params1.setMargins(0, DimensionUtils.dpToPx(this.context, 8),DimensionUtils.dpToPx(this.context, 8),DimensionUtils.dpToPx(this.context, 8));
        textView.setLayoutParams(params1);
        textView.setTypeface(AppFonts.getCircularLight(this.context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.fontSize18));
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        textView.setText(conditionName);
        this.addView(textView);
    }

    public void setIconAndText(Drawable icon, String text) {
        this.buildLayout(icon, text);
    }
}
