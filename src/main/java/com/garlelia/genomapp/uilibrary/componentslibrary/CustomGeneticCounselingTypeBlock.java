/*
 * Renders a rounded, colored block from XML-styled attributes plus a subtitle and an option list
 * supplied at run time. The constructor only reads the title, icon and two colors from the styled
 * attributes. No child views exist until setContent is called, and each call rebuilds every child
 * from scratch through buildContent. Children are chained in a RelativeLayout by id: a full-size
 * icon behind, the title at the top, the subtitle below it, a short bar below that, then a
 * vertical list of check-marked option rows, with a tinted arrow pinned to the top right.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;
import app.ui.AttributeIds;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomGeneticCounselingTypeBlock extends RelativeLayout {
    // constants
    private final Context context;
    // attributes
    private String title;
    /**
     * Null when the counselingIcon attribute is absent; the background ImageView then shows no
     * image.
     */
    private Drawable icon;
    /**
     * Resolved color ints rather than resource ids. The first fills the block; the second colors
     * both texts, the bar, the arrow and every check mark.
     */
    private int backgroundColor, textColor;

    public CustomGeneticCounselingTypeBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Only reads attributes; the block stays empty until setContent is called.
        readAttributes(context, attrs);
    }

    /**
     * Fill and a stroke of width 1 share one color, so no separate border color shows; the corner
     * radius is the pixel value returned for 16 dp.
     */
    private Drawable createBackground(Context context, int color) {
        RoundedBackground shape = new RoundedBackground();
        shape.setRadius(DimensionUtils.dpToPx(context, 16));
        shape.setColor(color);
        shape.setStroke(1, color);
        return shape;
    }

    private void buildContent(String title, String subtitle, List<String> options, Drawable icon, int backgroundColor, int textColor) {
        // Clearing first lets setContent be called repeatedly without stacking duplicate children.
        removeAllViews();
        setBackground(createBackground(context, backgroundColor));

        // icon
        ImageView iconView = new ImageView(context);
        // Added first, so it is drawn beneath every view added after it; CENTER_CROP fills the
        // whole block and may cut off the image's edges.
        LayoutParams iconParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(iconParams);
        iconView.setAdjustViewBounds(true);
        iconView.setImageDrawable(icon);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView);
        // title
        TextView titleTextView = new TextView(context);
        // The subtitle's BELOW rule refers to this id; without it the subtitle could not be placed
        // under the title.
        titleTextView.setId(R.id.counseling_type_title_id);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(DimensionUtils.dpToPx(context, 14), DimensionUtils.dpToPx(context, 31), DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 4));
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleTextView.setLayoutParams(titleParams);
        titleTextView.setTypeface(AppFonts.getCircularBook(context));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize24));
        titleTextView.setTextColor(textColor);
        titleTextView.setText(title);
        addView(titleTextView);
        // subtitle
        TextView subtitleTextView = new TextView(context);
        // The separator's BELOW rule refers to this id.
        subtitleTextView.setId(R.id.counseling_type_price_id);
        LayoutParams subtitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(DimensionUtils.dpToPx(context, 14), 0, DimensionUtils.dpToPx(context, 14), DimensionUtils.dpToPx(context, 16));
        subtitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        subtitleParams.addRule(RelativeLayout.BELOW, titleTextView.getId());
        subtitleTextView.setLayoutParams(subtitleParams);
        subtitleTextView.setText(subtitle);
        subtitleTextView.setTextColor(textColor);
        subtitleTextView.setTypeface(AppFonts.getCircularBook(context));
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        addView(subtitleTextView);
        // underline
        View separatorView = new View(context);
        separatorView.setId(R.id.counseling_type_separator_id);
        // A fixed 24 by 2 dp bar filled with the text color, drawn under the subtitle.
        LayoutParams separatorParams = new LayoutParams(DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 2));
        separatorParams.setMargins(DimensionUtils.dpToPx(context, 14), 0, 0, DimensionUtils.dpToPx(context, 16));
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        separatorParams.addRule(RelativeLayout.BELOW, subtitleTextView.getId());
        separatorView.setLayoutParams(separatorParams);
        separatorView.setBackgroundColor(textColor);
        addView(separatorView);
        // arrow
        ImageView arrowView = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.setMargins(0, DimensionUtils.dpToPx(context, 9), DimensionUtils.dpToPx(context, 14), 0);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowView.setLayoutParams(arrowParams);
        // mutate() gives this view its own drawable state, so setTint does not recolor other uses
        // of the same resource; requireNonNull throws if the resource cannot be loaded.
        Drawable arrowIcon = Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_arrow_right, null)).mutate();
        arrowIcon.setTint(textColor);
        arrowView.setAdjustViewBounds(true);
        arrowView.setImageDrawable(arrowIcon);
        addView(arrowView);
        // options
        LinearLayout optionsLayout = new LinearLayout(context);
        LayoutParams optionsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        optionsParams.setMargins(DimensionUtils.dpToPx(context, 14), 0, DimensionUtils.dpToPx(context, 14), DimensionUtils.dpToPx(context, 8));
        // Options start under the bar. With an empty list this layout has no children and wraps to
        // zero size, leaving only its margins.
        optionsParams.addRule(RelativeLayout.BELOW, separatorView.getId());
        optionsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        optionsLayout.setLayoutParams(optionsParams);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(optionsLayout);
        // add each option with a check mark icon
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);

            LinearLayout optionsLineLayout = new LinearLayout(context);
            LayoutParams optionsLineParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            optionsLineParams.setMargins(0, 0, 0, 0);
            optionsLineLayout.setLayoutParams(optionsLineParams);
            optionsLineLayout.setOrientation(LinearLayout.HORIZONTAL);

            // icon
            ImageView checkMarkView = new ImageView(context);
            LayoutParams checkMarkViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            checkMarkViewParams.setMargins(0, DimensionUtils.dpToPx(context, 0), DimensionUtils.dpToPx(context, 8), 0);
            checkMarkView.setLayoutParams(checkMarkViewParams);
            // Each row mutates its own copy before tinting, for the same reason as the arrow.
            Drawable checkMarkIcon = Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_check, null)).mutate();
            checkMarkIcon.setTint(textColor);
            checkMarkView.setAdjustViewBounds(true);
            checkMarkView.setImageDrawable(checkMarkIcon);
            optionsLineLayout.addView(checkMarkView);
            // text
            TextView optionTextView = new TextView(context);
            LayoutParams optionTextViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            optionTextViewParams.setMargins(0, 0, 0, 0);
            optionTextView.setLayoutParams(optionTextViewParams);
            optionTextView.setText(option);
            optionTextView.setTextColor(textColor);
            // Options use the light typeface, while the title and subtitle use the book typeface.
            optionTextView.setTypeface(AppFonts.getCircularLight(context));
            optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
            optionsLineLayout.addView(optionTextView);

            optionsLayout.addView(optionsLineLayout);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Obtain a typed array of attributes
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.counselingTypeBlock, 0, 0);
        try {
            // Null when counselingTitle is not set; the title view then shows no text.
            this.title = typedArray.getString(R.styleable.counselingTypeBlock_counselingTitle);

            this.icon = typedArray.getDrawable(R.styleable.counselingTypeBlock_counselingIcon);

            // Falls back to the primary3_primary2 color resource when the attribute is missing.
            this.backgroundColor = typedArray.getColor(
                    R.styleable.counselingTypeBlock_counselingBackground,
                    ContextCompat.getColor(context, R.color.primary3_primary2));

            // Falls back to the primary4_primary3 color resource when the attribute is missing.
            this.textColor = typedArray.getColor(
                    R.styleable.counselingTypeBlock_counselingTextColor,
                    ContextCompat.getColor(context, R.color.primary4_primary3));
        } finally {
            // Recycling in finally releases the array even if a read throws; the array must not be
            // read after this.
            typedArray.recycle();
        }
    }

    /**
     * price becomes the subtitle. Title, icon and colors come from the attributes read at
     * construction, so each call changes only the subtitle and the options.
     */
    public void setContent(String price, List<String> options) {
        // A null list is treated as no options instead of failing at the loop's size() call.
        options = options == null ? new ArrayList<>() : options;
        buildContent(title, price, options, icon, backgroundColor, textColor);
    }
}
