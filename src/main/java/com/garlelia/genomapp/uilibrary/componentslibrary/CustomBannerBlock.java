/*
 * Builds a banner in code from three XML attributes: a title, a description and an optional button
 * label. At construction, readAttributes passes these to populate. populate clears the layout,
 * adds a 183 dp background image with rounded corners, then stacks the title and the description.
 * A filled pill label follows only when its text is non-empty. A ViewGroup draws children in the
 * order they were added, so the image added first lies beneath the texts. The RelativeLayout rules
 * that stack the texts refer to ids set on the title and the description.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import app.font.AppFonts;
import drawable.RoundedBackground;
import app.ui.AttributeIds;

public class CustomBannerBlock extends RelativeLayout {

    public CustomBannerBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 32 dp corners on the label; the stroke repeats the fill color, so no separate border shows.
     */
    private Drawable createFilledBackground(Context context, int containerColor) {

        RoundedBackground background = new RoundedBackground();
        background.setCornerRadiusPx(DimensionUtils.dpToPx(context, 32));
        background.setColor(ContextCompat.getColor(context, containerColor));
        background.setStroke(1, ContextCompat.getColor(context, containerColor));

        return background;
    }

    private void populate(Context context, String title, String description, String buttontext) {

        // A content description from XML is kept; otherwise the title and the description, joined
        // by ", ", describe the whole banner.
        String accessText = (String) this.getContentDescription();

        if (accessText == null)
            this.setContentDescription(title + ", " + description);

        this.removeAllViews();

        // MATCH_PARENT width and a fixed 183 dp height; CENTER_CROP scales the drawable to cover
        // that box, keeps its aspect ratio and trims what overflows.
        ShapeableImageView shapeBackground = new ShapeableImageView(context);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 183));
        shapeBackground.setLayoutParams(params4);
        shapeBackground.setAdjustViewBounds(true);
        shapeBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // toBuilder copies the current shape model, so only the corners change: all four become
        // rounded with a size of 20 pixels.
        shapeBackground.setShapeAppearanceModel(
                shapeBackground.getShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, 20)
                        .build()
        );

        Resources resources = getResources();
        Drawable drawableBackground = ResourcesCompat.getDrawable(resources, R.drawable.ui_decorator_background_1, null);
        shapeBackground.setImageDrawable(drawableBackground);
        this.addView(shapeBackground);

        TextView textViewTitle = new TextView(context);
        // The id lets the description be placed BELOW the title.
        textViewTitle.setId(R.id.account_title_id);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 14 dp left, 17 dp top and 70 dp right, which keeps the rightmost 70 dp free of title
        // text.
        titleParams.setMargins(DimensionUtils.dpToPx(context, 14), DimensionUtils.dpToPx(context, 17), DimensionUtils.dpToPx(context, 70), 0);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textViewTitle.setLayoutParams(titleParams);
        textViewTitle.setTypeface(AppFonts.getCircularBook(context));
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.primary2));
        textViewTitle.setText(title);
        this.addView(textViewTitle);

        TextView textViewDescription = new TextView(context);
        textViewDescription.setId(R.id.account_descrption_id);
        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same 14 dp left and 70 dp right margins as the title, so both lines wrap at the same
        // width; the 27 dp bottom margin separates the description from the label or from the
        // bottom edge.
        descriptionParams.setMargins(DimensionUtils.dpToPx(context, 14), 0, DimensionUtils.dpToPx(context, 70), DimensionUtils.dpToPx(context, 27));
        descriptionParams.addRule(RelativeLayout.BELOW, textViewTitle.getId());
        descriptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textViewDescription.setLayoutParams(descriptionParams);
        textViewDescription.setTypeface(AppFonts.getCircularLight(context));
        textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        textViewDescription.setTextColor(ContextCompat.getColor(context, R.color.primary4));
        textViewDescription.setText(description);
        this.addView(textViewDescription);

        // The label is added only for non-null, non-empty text; otherwise the description is the
        // last child.
        if(buttontext != null && !buttontext.equals("")) {
            TextView textViewButton = new TextView(context);
            // Wraps its text with an 18 dp left margin, 4 dp more than the texts' 14 dp. The 10 dp
            // horizontal and 7 dp vertical padding inside sets the pill's size around the text.
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.setMargins(DimensionUtils.dpToPx(context, 18), 0, 0, DimensionUtils.dpToPx(context, 23));
            buttonParams.addRule(RelativeLayout.BELOW, textViewDescription.getId());
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            textViewButton.setLayoutParams(buttonParams);
            textViewButton.setPadding(DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7));
            textViewButton.setTypeface(AppFonts.getCircularBook(context));
            textViewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
            textViewButton.setTextColor(ContextCompat.getColor(context, R.color.primary3));
            textViewButton.setText(buttontext);
            Drawable backgroundContainer2 = createFilledBackground(context, R.color.primary2);
            textViewButton.setBackground(backgroundContainer2);
            this.addView(textViewButton);
        }
    }

    /**
     * Reads through the theme with defStyleAttr and defStyleRes of 0, so only values from attrs
     * and theme references apply, and populate builds the views while the array is still held.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Absent attributes give null. The array is recycled in finally.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.customBannerBlock, 0, 0);
        try {
            String title = a.getString(R.styleable.customBannerBlock_bannerTitle);
            String description = a.getString(R.styleable.customBannerBlock_bannerDescription);
            String buttontext = a.getString(R.styleable.customBannerBlock_bannerButtonText);

            populate(context, title, description, buttontext);
        } finally {
            a.recycle();
        }
    }
}
