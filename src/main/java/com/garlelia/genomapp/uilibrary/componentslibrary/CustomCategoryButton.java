/*
 * Builds a rounded category tile in code, in one of two arrangements chosen by setContent's
 * bottomAligned flag. Both builders run the same steps: default the accessibility description,
 * clear old children, set a stroked rounded background, then add icon, title, a short separator
 * bar, description and price. Each ends with either a free label or a top-right lock or arrow
 * icon. Title, separator and description are chained through ids set before the next view's rules
 * read them, so the creation order matters. The arrangements differ only in where title,
 * description margin and price sit.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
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

/**
 * RelativeLayout whose children are all positioned by RelativeLayout rules; any existing children,
 * including ones declared in XML, are removed on each setContent call.
 */
@SuppressLint("ResourceType")
public class CustomCategoryButton extends RelativeLayout {

    // COMPONENT INFO
    private final Context context;

    // CONSTRUCTOR
    public CustomCategoryButton(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no theme default style attribute is applied to this view.
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * Same pill builder as the plan card, but with a radius of 16 through DimensionUtils.dpToPx;
     * the 1-wide stroke uses the fill color, so the outline matches the fill.
     */
    private Drawable createStrokedBackground(Context context, int fillColorRes) {
        RoundedBackground background = new RoundedBackground();
        background.setRadius(DimensionUtils.dpToPx(context, 16));
        background.setColor(ContextCompat.getColor(context, fillColorRes));
        background.setStroke(1, ContextCompat.getColor(context, fillColorRes));
        return background;
    }

    /**
     * The title sits right of the icon, aligned with its top, and the price follows below the
     * description at the right edge, so a longer description pushes the price down.
     */
    @SuppressLint("ResourceType")
    private void buildTopAlignedLayout(Drawable icon, String title, String description, boolean needSubscribion, boolean free, String priceText) {

        // Only a null description is replaced, so an empty string set earlier is kept, and once
        // the first call sets it, later calls keep the first title and description.
        if (getContentDescription() == null) {
            setContentDescription(title + ", " + description);
        }

        // One resolved color shared by title, separator, description and price, so they always
        // match.
        int color = ContextCompat.getColor(context,R.color.primary3_primary2);

        // Drops views from previous calls, so each call leaves exactly one set of children.
        removeAllViews();

        // Background
        Drawable bkg = this.createStrokedBackground(context, R.color.grey20_secondary4);
        setBackground(bkg);

        // Icon
        ImageView iconView = new ImageView(context);
        // The icon needs this id before the title's RIGHT_OF and ALIGN_TOP rules call getId on it.
        iconView.setId(R.id.icon_id);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,66),DimensionUtils.dpToPx(context,66));
        // 15 left, 20 top and 23 right, the last being the gap to the title; the bottom is 0
        // because nothing is placed below the icon here.
        iconParams.setMargins(DimensionUtils.dpToPx(context,15),DimensionUtils.dpToPx(context,20),DimensionUtils.dpToPx(context,23),DimensionUtils.dpToPx(context,0));
        iconView.setLayoutParams(iconParams);
        iconView.setAdjustViewBounds(true);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageDrawable(icon);
        addView(iconView);

        // Name
        TextView tvName = new TextView(context);
        tvName.setId(R.id.name_id);
        RelativeLayout.LayoutParams tvNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        tvNameParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        tvNameParams.addRule(RelativeLayout.ALIGN_TOP,iconView.getId());
        // Shifts the title 8 below the icon's top edge rather than flush with it.
        tvNameParams.setMargins(0,DimensionUtils.dpToPx(context,8),0,0);
        tvName.setLayoutParams(tvNameParams);
        tvName.setTypeface(AppFonts.getCircularBook(context));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        tvName.setTextColor(color);
        tvName.setText(title);
        addView(tvName);

        // Separator
        View v = new View(context);
        v.setId(R.id.separator_id);
        // A fixed bar 24 wide and 2 tall, left-aligned with the title, with 14 above and 10 below
        // it.
        RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,24),DimensionUtils.dpToPx(context,2));
        vParams.setMargins(0,DimensionUtils.dpToPx(context,14),0,DimensionUtils.dpToPx(context,10));
        vParams.addRule(RelativeLayout.BELOW, tvName.getId());
        vParams.addRule(RelativeLayout.ALIGN_LEFT, tvName.getId());
        v.setLayoutParams(vParams);
        v.setBackgroundColor(color);
        addView (v);

        // Description
        TextView tvDescription = new TextView(context);
        tvDescription.setId(R.id.description_title_id);
        RelativeLayout.LayoutParams tvDescriptionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvDescriptionParams.setMargins(0,0,0,DimensionUtils.dpToPx(context,8));
        tvDescriptionParams.addRule(RelativeLayout.BELOW, v.getId());
        tvDescriptionParams.addRule(RelativeLayout.ALIGN_LEFT,tvName.getId());
        tvDescription.setLayoutParams(tvDescriptionParams);
        tvDescription.setTypeface(AppFonts.getCircularLight(context));
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tvDescription.setTextColor(color);
        tvDescription.setText(description);
        addView(tvDescription);

        // Price
        TextView tvPrice = new TextView(context);
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Below the description and against the right edge, so the price's vertical position
        // depends on how tall the description is.
        priceParams.addRule(BELOW, tvDescription.getId());
        priceParams.addRule(ALIGN_PARENT_RIGHT);
        priceParams.setMargins(0,0, DimensionUtils.dpToPx(context,16),DimensionUtils.dpToPx(context,16));
        tvPrice.setLayoutParams(priceParams);
        tvPrice.setTypeface(AppFonts.getCircularLight(context));
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize28));
        tvPrice.setTextColor(color);
        tvPrice.setText(priceText);
        addView(tvPrice);

        // free takes priority: when it is true, neither lock nor arrow is added and
        // needSubscribion has no effect.
        if (free) {

            // Free
            TextView tvFree = new TextView(context);
            RelativeLayout.LayoutParams tvFreeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            tvFreeParams.addRule(ALIGN_PARENT_RIGHT);
            tvFreeParams.addRule(ALIGN_PARENT_TOP);
            // 9 from the top and 16 from the right, the same right inset as the price.
            tvFreeParams.setMargins(0, DimensionUtils.dpToPx(context,9), DimensionUtils.dpToPx(context,16), 0);
            tvFree.setLayoutParams(tvFreeParams);
            tvFree.setTypeface(AppFonts.getCircularBook(context));
            tvFree.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
            tvFree.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
            tvFree.setText(context.getString(R.string.TXT_FREE));
            addView(tvFree);

        } else {

            // Arrow
            ImageView ivArrow = new ImageView(context);
            ivArrow.setId(R.id.arrow_id);
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            arrowParams.addRule(ALIGN_PARENT_RIGHT);
            arrowParams.addRule(ALIGN_PARENT_TOP);
            arrowParams.setMargins(0,DimensionUtils.dpToPx(context,9),DimensionUtils.dpToPx(context,9),0);
            ivArrow.setLayoutParams(arrowParams);
            ivArrow.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Lock icon when a subscription is needed, otherwise a forward arrow, each tinted with
            // its own color resource.
            if (needSubscribion) {
                Drawable iconLock = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_lock, null);
                // Throws NullPointerException if the drawable cannot be loaded, instead of leaving
                // an empty image view.
                Objects.requireNonNull(iconLock);
                iconLock.setTint(ContextCompat.getColor(context,R.color.primary1_secondary3) );
                ivArrow.setImageDrawable(iconLock);
            } else {
                Drawable iconArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_arrow_right, null);
                Objects.requireNonNull(iconArrow);
                iconArrow.setTint(ContextCompat.getColor(context,R.color.primary3_grey20) );
                ivArrow.setImageDrawable(iconArrow);
            }
            ivArrow.setAdjustViewBounds(true);
            addView(ivArrow);
        }
    }

    /**
     * Same steps as buildTopAlignedLayout, except the title sits below the icon, the description
     * keeps a 48 bottom margin, and the price is pinned to the bottom-right corner instead of
     * following the description.
     */
    @SuppressLint("ResourceType")
    private void buildBottomAlignedLayout(Drawable icon, String title, String description, boolean needSubscribion, boolean free, String priceText) {

        if (getContentDescription() == null) {
            setContentDescription(title + ", " + description);
        }

        int color = ContextCompat.getColor(context,R.color.primary3_primary2);

        removeAllViews();

        // Background
        Drawable bkg = this.createStrokedBackground(context, R.color.grey20_secondary4);
        setBackground(bkg);

        // Icon
        ImageView iconView = new ImageView(context);
        iconView.setId(R.id.icon_id);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,66),DimensionUtils.dpToPx(context,66));
        // The 8 bottom margin here sets the gap between the icon and the title that now sits under
        // it.
        iconParams.setMargins(DimensionUtils.dpToPx(context,15),DimensionUtils.dpToPx(context,20),DimensionUtils.dpToPx(context,23),DimensionUtils.dpToPx(context,8));
        iconView.setLayoutParams(iconParams);
        iconView.setAdjustViewBounds(true);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageDrawable(icon);
        addView(iconView);

        // Name
        TextView tvName = new TextView(context);
        tvName.setId(R.id.name_id);
        RelativeLayout.LayoutParams tvNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The title drops beneath the icon and shares its left edge, so the text column starts at
        // the icon's 15 left margin.
        tvNameParams.addRule(RelativeLayout.BELOW, iconView.getId());
        tvNameParams.addRule(RelativeLayout.ALIGN_LEFT, iconView.getId());
        tvName.setLayoutParams(tvNameParams);
        tvName.setTypeface(AppFonts.getCircularBook(context));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        tvName.setTextColor(color);
        tvName.setText(title);
        addView(tvName);

        // Separator
        View v = new View(context);
        v.setId(R.id.separator_id);
        RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,24),DimensionUtils.dpToPx(context,2));
        vParams.setMargins(0,DimensionUtils.dpToPx(context,14),0,DimensionUtils.dpToPx(context,10));
        vParams.addRule(RelativeLayout.BELOW, tvName.getId());
        vParams.addRule(RelativeLayout.ALIGN_LEFT, tvName.getId());
        v.setLayoutParams(vParams);
        v.setBackgroundColor(color);
        addView (v);

        // Description
        TextView tvDescription = new TextView(context);
        tvDescription.setId(R.id.description_title_id);
        RelativeLayout.LayoutParams tvDescriptionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 48 bottom margin keeps space under the description, while the price is pinned to the
        // bottom edge rather than following it.
        tvDescriptionParams.setMargins(0,0,0,DimensionUtils.dpToPx(context,48));
        tvDescriptionParams.addRule(RelativeLayout.BELOW, v.getId());
        tvDescriptionParams.addRule(RelativeLayout.ALIGN_LEFT,tvName.getId());
        tvDescription.setLayoutParams(tvDescriptionParams);
        tvDescription.setTypeface(AppFonts.getCircularLight(context));
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tvDescription.setTextColor(color);
        tvDescription.setText(description);
        addView(tvDescription);

        // Price
        TextView tvPrice = new TextView(context);
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom-right corner, whatever the length of the description.
        priceParams.addRule(ALIGN_PARENT_BOTTOM);
        priceParams.addRule(ALIGN_PARENT_RIGHT);
        priceParams.setMargins(0,0, DimensionUtils.dpToPx(context,16),DimensionUtils.dpToPx(context,16));
        tvPrice.setLayoutParams(priceParams);
        tvPrice.setTypeface(AppFonts.getCircularLight(context));
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize28));
        tvPrice.setTextColor(color);
        tvPrice.setText(priceText);
        addView(tvPrice);

        // As in the top-aligned layout, free suppresses the lock or arrow entirely.
        if (free) {

            // Free
            TextView tvFree = new TextView(context);
            RelativeLayout.LayoutParams tvFreeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            tvFreeParams.addRule(ALIGN_PARENT_RIGHT);
            tvFreeParams.addRule(ALIGN_PARENT_TOP);
            tvFreeParams.setMargins(0, DimensionUtils.dpToPx(context,9), DimensionUtils.dpToPx(context,16), 0);
            tvFree.setLayoutParams(tvFreeParams);
            tvFree.setTypeface(AppFonts.getCircularBook(context));
            tvFree.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
            tvFree.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
            tvFree.setText(context.getString(R.string.TXT_FREE));
            addView(tvFree);

        } else {

            // Arrow
            ImageView ivArrow = new ImageView(context);
            ivArrow.setId(R.id.arrow_id);
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            arrowParams.addRule(ALIGN_PARENT_RIGHT);
            arrowParams.addRule(ALIGN_PARENT_TOP);
            arrowParams.setMargins(0,DimensionUtils.dpToPx(context,9),DimensionUtils.dpToPx(context,9),0);
            ivArrow.setLayoutParams(arrowParams);
            ivArrow.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Same lock-or-arrow choice and tints as the top-aligned layout.
            if (needSubscribion) {
                Drawable iconLock = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_lock, null);
                Objects.requireNonNull(iconLock);
                iconLock.setTint(ContextCompat.getColor(context,R.color.primary1_secondary3) );
                ivArrow.setImageDrawable(iconLock);
            } else {
                Drawable iconArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_arrow_right, null);
                Objects.requireNonNull(iconArrow);
                iconArrow.setTint(ContextCompat.getColor(context,R.color.primary3_grey20) );
                ivArrow.setImageDrawable(iconArrow);
            }
            ivArrow.setAdjustViewBounds(true);
            addView(ivArrow);
        }
    }

    /**
     * bottomAligned picks the builder, and the other arguments pass through unchanged; both
     * builders clear and rebuild, so switching arrangement between calls leaves nothing behind.
     */
    public void setContent(Drawable icon, String title, String description, boolean needSubscribion, boolean free, String priceText, boolean bottomAligned) {
        if (bottomAligned) {
            buildBottomAlignedLayout(icon, title, description, needSubscribion, free, priceText);
        } else {
            buildTopAlignedLayout(icon, title, description, needSubscribion, free, priceText);
        }
    }
}
