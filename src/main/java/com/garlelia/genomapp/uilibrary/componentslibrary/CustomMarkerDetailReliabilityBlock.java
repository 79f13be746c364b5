/*
 * Shows a reliability panel: a title and a reliability text stacked on the left, and a wide icon
 * centred at the right edge, over a rounded background. bind forwards to populate, which removes
 * earlier children and rebuilds them, so the panel can be rebound. The layout relies on ids: both
 * texts stop left of the icon, and the reliability text sits below the title.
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

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

public class CustomMarkerDetailReliabilityBlock extends RelativeLayout {
    private final Context context;

    public CustomMarkerDetailReliabilityBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public void bind(Drawable doctorIconDrawable, String reliability){
        populate(doctorIconDrawable, reliability);
    }

    /**
     * Fill and the 1-unit stroke use the same colour, so the border does not show as a separate
     * edge.
     */
    private Drawable createRoundedBackground(Context context, int colorReference) {
        RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setCornerRadius(DimensionUtils.dp(context, 16));
        roundedBackground.setColor(ContextCompat.getColor(context, colorReference));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, colorReference));
        return roundedBackground;
    }

    private void populate(Drawable doctorIconDrawable, String reliability) {

        if (getContentDescription() == null) {
            // Reads as the reliability string, a colon and the value. It is set only while no
            // description exists, so later binds do not replace it.
            setContentDescription(getResources().getString(R.string.TXT_INFORS_FIABILITY) + ": " + reliability);
        }


        // Clearing keeps repeated binds from stacking a second set of views.
        this.removeAllViews();

        setBackground(createRoundedBackground(context, R.color.grey20_primary1));


        // icon
        ImageView imageView = new ImageView(context);
        // This id is the anchor for the LEFT_OF rules of both texts.
        imageView.setId(R.id.icon_id);

        // The icon box is 88 wide by 16 high; CENTER_CROP scales the drawable to cover the box and
        // crops whatever overflows.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(DimensionUtils.dp(context, 88), DimensionUtils.dp(context, 16));
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.setMargins(DimensionUtils.dp(context, 24), 0, DimensionUtils.dp(context, 21), DimensionUtils.dp(context, 0));
        imageView.setLayoutParams(params3);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setImageDrawable(doctorIconDrawable);

        this.addView(imageView);

        // title
        TextView reliabilityTitle = new TextView(context);
        // This id is the anchor of the description's BELOW rule.
        reliabilityTitle.setId(R.id.marker_title_id);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // ALIGN_PARENT_LEFT together with LEFT_OF bounds the title's width between the left edge
        // and the icon, so long text wraps instead of running under the icon.
        params1.addRule(RelativeLayout.LEFT_OF, imageView.getId());
        params1.setMargins(DimensionUtils.dp(context, 16), DimensionUtils.dp(context, 10), 0, DimensionUtils.dp(context, 0));
        reliabilityTitle.setLayoutParams(params1);
        Typeface typeface1 = AppFonts.getCircularLight(context);
        reliabilityTitle.setTypeface(typeface1);
        reliabilityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        reliabilityTitle.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));

        reliabilityTitle.setText(getResources().getString(R.string.TXT_INFORS_FIABILITY));

        this.addView(reliabilityTitle);


        // description
        TextView reliabilityDescription = new TextView(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.BELOW, reliabilityTitle.getId());
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params2.addRule(RelativeLayout.LEFT_OF, imageView.getId());
        // The 10 bottom margin mirrors the title's 10 top margin, which gives the panel equal
        // space above and below its text.
        params2.setMargins(DimensionUtils.dp(context, 16), 0, 0, DimensionUtils.dp(context, 10));
        reliabilityDescription.setLayoutParams(params2);
        Typeface typeface = AppFonts.getCircularLight(context);
        reliabilityDescription.setTypeface(typeface);
        reliabilityDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        reliabilityDescription.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));

        reliabilityDescription.setText(reliability);

        this.addView(reliabilityDescription);

    }
}
