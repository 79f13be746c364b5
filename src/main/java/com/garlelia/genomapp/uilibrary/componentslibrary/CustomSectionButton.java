/*
 * Builds a rounded card in code that shows an icon, a title, a short separator bar, a description,
 * a link text and a right-pointing arrow, in one of two arrangements. The constructor only stores
 * the Context, so nothing appears until setContent is called; it picks populateBottomCard when
 * smallSize is true and populateTopCard otherwise. Both builders clear the existing children, set
 * the background from createBackground, then add views in a fixed order, because each
 * RelativeLayout rule refers to the id of a view created before it. The first call also fills in
 * an accessibility description from the title and description.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import drawable.RoundedBackground;

import java.util.Objects;

public class CustomSectionButton extends RelativeLayout {
    /**
     * Kept because the populate methods run after construction and need it to resolve colors,
     * dimensions, fonts and drawables.
     */
    private final Context context;

    public CustomSectionButton (Context context, AttributeSet attributeSet){
        // The 0 passes no default style attribute, so only the XML attributes and the theme apply.
        super(context, attributeSet, 0);
        this.context = context;
    }

    /**
     * Fill and stroke come from the same color resource, so the border blends into the fill; the
     * 16 dp corner radius is converted through DimensionUtils.dpToPx.
     */
    private Drawable createBackground(Context context, int color_res){
        RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setCornerRadius(DimensionUtils.dpToPx(context, 16));
        roundedBackground.setColor(ContextCompat.getColor(context, color_res));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, color_res));
        return roundedBackground;
    }

    /**
     * Wide layout: the title sits to the right of the 66 dp icon, aligned with its top, and the
     * separator and description stack under the title, so the text column starts right of the
     * icon.
     */
    private void populateTopCard(Drawable icon, String title, String description, String link){
        // Filled only when nothing was set in XML or earlier; title "Genes" and description
        // "Traits" give "Genes, Traits". Once set it is non-null, so a later setContent keeps the
        // first description.
        if (getContentDescription() ==  null){
            setContentDescription(title + ", " + description);
        }


        // Resolved once and reused for the text and separator colors of this card.
        @ColorInt int primary3 = ContextCompat.getColor(context, R.color.primary3);
        // Drops the children of an earlier setContent call, so repeated calls replace the views
        // instead of stacking them.
        removeAllViews();

        setBackground(createBackground(context, R.color.secondary3));

        //Icon Image
        ImageView imageCard = new ImageView(context);
        // The title's RIGHT_OF and ALIGN_TOP rules point at this id; without it getId returns
        // NO_ID and those rules have nothing to anchor to.
        imageCard.setId(R.id.icon_id);
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context, 66), DimensionUtils.dpToPx(context, 66));
        layoutParamsImage.setMargins(DimensionUtils.dpToPx(context, 15), DimensionUtils.dpToPx(context, 20), DimensionUtils.dpToPx(context, 23), DimensionUtils.dpToPx(context, 0));
        imageCard.setLayoutParams(layoutParamsImage);
        imageCard.setAdjustViewBounds(true);
        imageCard.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageCard.setImageDrawable(icon);
        addView(imageCard);

        //Title
        TextView titleCard = new TextView(context);
        titleCard.setId(R.id.name_id);
        RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTitle.addRule(RelativeLayout.RIGHT_OF, imageCard.getId());
        layoutParamsTitle.addRule(RelativeLayout.ALIGN_TOP, imageCard.getId());
        layoutParamsTitle.setMargins(0, DimensionUtils.dpToPx(context, 8), 0, 0);
        titleCard.setLayoutParams(layoutParamsTitle);
        titleCard.setTypeface(AppFonts.getCircularBook(context));
        // getDimension already returns pixels, so the unit must be PX; the default sp unit would
        // scale the value a second time.
        titleCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        titleCard.setTextColor(primary3);
        titleCard.setText(title);
        addView(titleCard);

        //Separator
        View separator = new View(context);
        // The description is placed BELOW this id, so the bar must be added before it.
        separator.setId(R.id.separator_id);
        RelativeLayout.LayoutParams layoutParamsSeparator = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 2));
        layoutParamsSeparator.setMargins(0, DimensionUtils.dpToPx(context, 14), 0, DimensionUtils.dpToPx(context, 10));
        layoutParamsSeparator.addRule(RelativeLayout.BELOW, titleCard.getId());
        // Aligned with the title's left edge, so the bar starts where the title text starts rather
        // than at the icon.
        layoutParamsSeparator.addRule(RelativeLayout.ALIGN_LEFT, titleCard.getId());
        separator.setLayoutParams(layoutParamsSeparator);
        separator.setBackgroundColor(primary3);
        addView(separator);

        //Subtitle
        TextView cardDescriptionTitle = new TextView(context);
        cardDescriptionTitle.setId(R.id.description_title_id);
        RelativeLayout.LayoutParams layoutParamsSubtitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsSubtitle.setMargins(0, 0, DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 8));
        layoutParamsSubtitle.addRule(RelativeLayout.BELOW, separator.getId());
        layoutParamsSubtitle.addRule(RelativeLayout.ALIGN_LEFT, titleCard.getId());
        cardDescriptionTitle.setLayoutParams(layoutParamsSubtitle);
        cardDescriptionTitle.setTypeface(AppFonts.getCircularLight(context));
        cardDescriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        cardDescriptionTitle.setTextColor(primary3);
        cardDescriptionTitle.setText(description);
        addView(cardDescriptionTitle);

        //Link
        TextView cardLink = new TextView(context);
        // Nothing anchors to the link, so it carries no id; it sits at the right edge below the
        // description.
        RelativeLayout.LayoutParams layoutParamsLink = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsLink.addRule(RelativeLayout.BELOW, cardDescriptionTitle.getId());
        layoutParamsLink.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsLink.setMargins(0, 0, DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 16));
        cardLink.setLayoutParams(layoutParamsLink);
        cardLink.setTypeface(AppFonts.getCircularLight(context));
        cardLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize28));
        cardLink.setTextColor(primary3);
        cardLink.setText(link);
        addView(cardLink);

        //Arrow
        ImageView imageArrow = new ImageView(context);
        imageArrow.setId(R.id.arrow_id);
        RelativeLayout.LayoutParams layoutParamsArrow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the card's top-right corner with a 9 dp inset, independent of the other
        // children.
        layoutParamsArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsArrow.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsArrow.setMargins(0, DimensionUtils.dpToPx(context, 9), DimensionUtils.dpToPx(context, 9), 0);
        imageArrow.setLayoutParams(layoutParamsArrow);
        imageArrow.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Drawable arrow;
        arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_arrow_right, null);
        // Throws NullPointerException right here if the arrow drawable cannot be loaded, instead
        // of failing later inside setTint.
        arrow = Objects.requireNonNull(arrow);
        // Tinted primary3 so the arrow matches the text color.
        arrow.setTint(ContextCompat.getColor(context, R.color.primary3));
        imageArrow.setImageDrawable(arrow);
        imageArrow.setAdjustViewBounds(true);
        addView(imageArrow);
    }

    /**
     * Narrow layout: the title moves below the icon, aligned to its left edge, so everything
     * stacks in one column under the icon. The content-description rule, the clearing of old views
     * and the arrow follow the same steps as populateTopCard.
     */
    private void populateBottomCard(Drawable icon, String title, String description, String link){
        if (getContentDescription() ==  null){
            setContentDescription(title + ", " + description);
        }

        @ColorInt int primary3 = ContextCompat.getColor(context, R.color.primary3);
        removeAllViews();

        setBackground(createBackground(context, R.color.secondary3));

        //Icon Image
        ImageView imageCard = new ImageView(context);
        imageCard.setId(R.id.icon_id);
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context, 66), DimensionUtils.dpToPx(context, 66));
        // The 8 dp bottom margin spaces the icon from the title placed under it.
        layoutParamsImage.setMargins(DimensionUtils.dpToPx(context, 15), DimensionUtils.dpToPx(context, 20), DimensionUtils.dpToPx(context, 23), DimensionUtils.dpToPx(context, 8));
        imageCard.setLayoutParams(layoutParamsImage);
        imageCard.setAdjustViewBounds(true);
        imageCard.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageCard.setImageDrawable(icon);
        addView(imageCard);

        //Title
        TextView titleCard = new TextView(context);
        titleCard.setId(R.id.name_id);
        RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // BELOW plus ALIGN_LEFT puts the title under the icon, starting at the icon's 15 dp left
        // margin.
        layoutParamsTitle.addRule(RelativeLayout.BELOW, imageCard.getId());
        layoutParamsTitle.addRule(RelativeLayout.ALIGN_LEFT, imageCard.getId());
        titleCard.setLayoutParams(layoutParamsTitle);
        titleCard.setTypeface(AppFonts.getCircularBook(context));
        titleCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        titleCard.setTextColor(primary3);
        titleCard.setText(title);
        addView(titleCard);

        //Separator
        View separator = new View(context);
        separator.setId(R.id.separator_id);
        RelativeLayout.LayoutParams layoutParamsSeparator = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 2));
        layoutParamsSeparator.setMargins(0, DimensionUtils.dpToPx(context, 14), 0, DimensionUtils.dpToPx(context, 10));
        layoutParamsSeparator.addRule(RelativeLayout.BELOW, titleCard.getId());
        layoutParamsSeparator.addRule(RelativeLayout.ALIGN_LEFT, titleCard.getId());
        separator.setLayoutParams(layoutParamsSeparator);
        separator.setBackgroundColor(primary3);
        addView(separator);

        //Subtitle
        TextView cardDescriptionTitle = new TextView(context);
        cardDescriptionTitle.setId(R.id.description_title_id);
        RelativeLayout.LayoutParams layoutParamsSubtitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 48 dp bottom margin keeps space at the card's bottom, where the link is pinned to
        // the parent rather than placed under the description.
        layoutParamsSubtitle.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 48));
        layoutParamsSubtitle.addRule(RelativeLayout.BELOW, separator.getId());
        layoutParamsSubtitle.addRule(RelativeLayout.ALIGN_LEFT, titleCard.getId());
        cardDescriptionTitle.setLayoutParams(layoutParamsSubtitle);
        cardDescriptionTitle.setTypeface(AppFonts.getCircularLight(context));
        cardDescriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        cardDescriptionTitle.setTextColor(primary3);
        cardDescriptionTitle.setText(description);
        addView(cardDescriptionTitle);

        //Link
        TextView cardLink = new TextView(context);
        RelativeLayout.LayoutParams layoutParamsLink = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the bottom-right corner of the card with a 16 dp inset instead of following
        // the description.
        layoutParamsLink.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsLink.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsLink.setMargins(0, 0, DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 16));
        cardLink.setLayoutParams(layoutParamsLink);
        cardLink.setTypeface(AppFonts.getCircularLight(context));
        cardLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize28));
        cardLink.setTextColor(primary3);
        cardLink.setText(link);
        addView(cardLink);

        //Arrow
        ImageView imageArrow = new ImageView(context);
        imageArrow.setId(R.id.arrow_id);
        RelativeLayout.LayoutParams layoutParamsArrow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsArrow.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsArrow.setMargins(0, DimensionUtils.dpToPx(context, 9), DimensionUtils.dpToPx(context, 9), 0);
        imageArrow.setLayoutParams(layoutParamsArrow);
        imageArrow.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Drawable arrow;
        arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_arrow_right, null);
        arrow = Objects.requireNonNull(arrow);
        arrow.setTint(ContextCompat.getColor(context, R.color.primary3));
        imageArrow.setImageDrawable(arrow);
        imageArrow.setAdjustViewBounds(true);
        addView(imageArrow);
    }

    /**
     * smallSize true selects the stacked layout, false the side-by-side one. It can be called
     * again to change layout or text, because both builders clear the old views first.
     */
    public void setContent(Drawable icon, String title, String description, String link, boolean smallSize){
        if (smallSize){
            populateBottomCard(icon, title, description, link);
        }
        else{
            populateTopCard(icon, title, description, link);
        }
    }
}
