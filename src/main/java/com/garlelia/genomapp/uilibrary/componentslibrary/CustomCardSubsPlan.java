/*
 * Builds a subscription-plan card in code from the values given to setCardContent. populateCard
 * clears the card, sets its corner radius and adds one full-size RelativeLayout. It then stacks a
 * cropped image, an optional top-right best-value pill, a bottom-left price pill and the amount
 * text above the price. The Context stored at construction resolves every color, font, string and
 * dimension, and each call rebuilds the views from scratch.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import card.RoundedCardLayout;
import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

/**
 * Rounded card whose plan content exists only after setCardContent runs; the constructor just
 * stores the Context for that later build.
 */
public class CustomCardSubsPlan extends RoundedCardLayout {

    // COMPONENT INFO
    private final Context context;

    // CONSTRUCTOR
    public CustomCardSubsPlan(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Pill background with a corner radius of 32 passed through DimensionUtils.dpToPx, filled with
     * the color resource and outlined by a 1-wide stroke of that same color, so fill and outline
     * match; both pills use it and differ only in fill color.
     */
    private Drawable createStrokedBackground(Context context, int fillColorRes) {
        RoundedBackground background = new RoundedBackground();
        background.setRadius(DimensionUtils.dpToPx(context, 32));
        background.setColor(ContextCompat.getColor(context, fillColorRes));
        background.setStroke(1, ContextCompat.getColor(context, fillColorRes));
        return background;
    }

    @SuppressLint({"ResourceType"})
    private void populateCard(boolean bestValue, String amount, String price, Drawable image) {

        // Clears children from earlier calls, so calling setCardContent again replaces the content
        // instead of stacking a second layout.
        removeAllViews();

        setRadius(DimensionUtils.dpToPx(context, 20));

        RelativeLayout mainView = new RelativeLayout(context);
        mainView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mainView);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it is drawn beneath all text added later; CENTER_CROP fills the card and
        // cuts off whichever side overflows.
        imageView.setImageDrawable(image);
        mainView.addView(imageView);

        // The best-value pill is created only when bestValue is true; otherwise the top-right
        // corner stays empty.
        if (bestValue) {
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            textViewParams.setMargins(0, DimensionUtils.dpToPx(context, 14), DimensionUtils.dpToPx(context, 14), 0);
            textView.setLayoutParams(textViewParams);
            textView.setPadding(DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7));
            textView.setTypeface(AppFonts.getCircularBook(context));
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
            // scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
            textView.setTextColor(ContextCompat.getColor(context, R.color.primary3));
            textView.setText(context.getResources().getString(R.string.TXT_PLAN_BESTVALUE));
            textView.setBackground(this.createStrokedBackground(context, R.color.secondary2));
            mainView.addView(textView);
        }

        TextView textView2 = new TextView(context);
        // The id has to be set here, because textView3's ABOVE rule reads it through getId.
        textView2.setId(R.id.plan_price_id);
        RelativeLayout.LayoutParams textView2Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView2Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textView2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textView2Params.setMargins(DimensionUtils.dpToPx(context, 28), 0, 0, DimensionUtils.dpToPx(context, 22));
        textView2.setLayoutParams(textView2Params);
        textView2.setPadding(DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7));
        textView2.setTypeface(AppFonts.getCircularBold(context));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        textView2.setTextColor(ContextCompat.getColor(context, R.color.primary3));
        textView2.setText(price);
        textView2.setBackground(this.createStrokedBackground(context, R.color.primary2));
        mainView.addView(textView2);

        TextView textView3 = new TextView(context);
        RelativeLayout.LayoutParams textView3Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView3Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textView3Params.addRule(RelativeLayout.ABOVE, textView2.getId());
        // The amount's 33 bottom margin sits above the price pill, which itself keeps 22 from the
        // card's bottom edge.
        textView3Params.setMargins(DimensionUtils.dpToPx(context, 28), 0, 0, DimensionUtils.dpToPx(context, 33));
        textView3.setLayoutParams(textView3Params);
        textView3.setTypeface(AppFonts.getGascogneRegular(context));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize40));
        textView3.setTextColor(ContextCompat.getColor(context, R.color.primary4));
        textView3.setText(amount);
        textView3.setLineSpacing(0.0F, 1.25F);
        mainView.addView(textView3);

        // A description is filled in only when none is set, so one from XML is kept. A first call
        // with "12 months" and "9.99" yields "12 months, 9.99", and later calls leave it
        // unchanged.
        String mContentDescription = (String) getContentDescription();
        if (mContentDescription == null || mContentDescription.isEmpty()) {
            setContentDescription(amount + ", " + price);
        }
    }

    public void setCardContent(boolean bestValue, String amount, String price, Drawable image) {
        populateCard(bestValue, amount, price, image);
    }
}
