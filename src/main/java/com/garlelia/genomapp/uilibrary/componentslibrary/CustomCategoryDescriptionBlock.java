/*
 * Shows a text description that is cut to a fixed maximum height when the laid-out text is taller
 * than that limit, adding a "more" label, an arrow icon and three translucent strips over the
 * bottom edge. Each call to setCustomCategoryDescriptionBlockValues rebuilds every child view
 * through setupViews, which ends by registering a global-layout listener on the text. That
 * listener reads the text's measured height after layout and decides which children are visible.
 * Taps on the label or the arrow run toggleExpanded, which switches the text between the capped
 * height and the full height the listener stored in descriptionHeight.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import java.util.Objects;

public class CustomCategoryDescriptionBlock extends RelativeLayout {
    /**
     * Kept so that child views can be created and resources resolved later, including from the
     * click handlers.
     */
    private final Context context;
    /**
     * Stops the layout listener from applying visibility twice for the same setup; it is set once
     * a positive height has been seen.
     */
    private boolean layoutDone = false;
    /**
     * False means the text is capped at the maximum height; setupViews resets it so new text
     * starts collapsed.
     */
    private boolean expanded = false;

    private TextView descriptionText;
    private TextView readMoreText;
    private ImageView iconView;
    private View fadeHigh, fadeMid, fadeLow;
    /**
     * Full height of the text, measured on the first layout after setup and before any cap is
     * applied; toggleExpanded restores it when expanding.
     */
    private int descriptionHeight;

    public CustomCategoryDescriptionBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds a fresh set of views for each description, so the layout rules and the visibility
     * decision always refer to the current text.
     */
    private void setupViews(final String description) {
        // Set on every call, so the content description always matches the current text.
        this.setContentDescription(getResources().getString(R.string.TXT_DETAIL_DESCRIPTION) + ": " + description);
        // Without this, a second call would add a second set of children that reuse the same ids,
        // and the RelativeLayout rules could resolve against the wrong views.
        this.removeAllViews();
        this.expanded = false;

        this.descriptionText = new TextView(this.context);
        this.descriptionText.setId(R.id.description_text_id);
        LayoutParams params0 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params0.addRule(ALIGN_PARENT_TOP);
        params0.addRule(ALIGN_PARENT_LEFT);
        params0.setMargins(0, 0,0, DimensionUtils.dpToPx(this.context, 8));
        this.descriptionText.setLayoutParams(params0);
        this.descriptionText.setTypeface(AppFonts.getCircularLight(this.context));
        this.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.fontSize18));
        this.descriptionText.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_grey20));
        this.descriptionText.setText(description);
        this.addView(this.descriptionText);

        this.readMoreText = new TextView(this.context);
        this.readMoreText.setId(R.id.description_readmore_id);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The BELOW rule refers to the id set on the text view above, so that id has to be
        // assigned before this rule is built.
        params1.addRule(BELOW, this.descriptionText.getId());
        params1.addRule(ALIGN_PARENT_LEFT);
        params1.setMargins(0, 0, 0, DimensionUtils.dpToPx(this.context, 8));
        this.readMoreText.setLayoutParams(params1);
        this.readMoreText.setTypeface(AppFonts.getCircularBold(this.context));
        this.readMoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.fontSize14));
        this.readMoreText.setTextColor(ContextCompat.getColor(this.context, R.color.primary1_secondary3));
        this.readMoreText.setText(getResources().getString(R.string.TXT_DETAIL_MORE));
        // Hidden until the layout listener finds that the text is taller than the maximum height.
        this.readMoreText.setVisibility(View.GONE);
        this.readMoreText.setOnClickListener(this::onReadMoreClick);
        this.addView(this.readMoreText);

        this.iconView = new ImageView(this.context);
        this.iconView.setId(R.id.icon_id);
        LayoutParams params2 = new LayoutParams(DimensionUtils.dpToPx(this.context, 13), DimensionUtils.dpToPx(this.context, 9));
        // Top-aligned with the label and placed to its right; the 6dp top margin lowers the small
        // arrow toward the middle of the label's text.
        params2.addRule(ALIGN_TOP, this.readMoreText.getId());
        params2.addRule(RIGHT_OF, this.readMoreText.getId());
        params2.setMargins(DimensionUtils.dpToPx(this.context, 4), DimensionUtils.dpToPx(this.context, 6),
                0, DimensionUtils.dpToPx(this.context, 0));
        this.iconView.setLayoutParams(params2);
        this.iconView.setAdjustViewBounds(true);
        this.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Drawable image = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_short_arrow_down, null);
        // Throws NullPointerException if the arrow drawable cannot be loaded, before setTint is
        // reached.
        Objects.requireNonNull(image);
        image.setTint(ContextCompat.getColor(this.context, R.color.primary1_secondary3));
        this.iconView.setImageDrawable(image);

        this.iconView.setOnClickListener(this::onIconClick);
        this.iconView.setVisibility(View.GONE);
        this.addView(this.iconView);

        // Fade options
        this.fadeHigh = new View(this.context);
        // The three strips, 30dp, 10dp and 5dp tall with alpha 0.75, 0.5 and 0.25, are all aligned
        // to the text's bottom edge. They overlap most near that edge, so the background colour
        // covers more of the text the closer it is to the bottom.
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(this.context, 30));
        params3.addRule(ALIGN_BOTTOM, this.descriptionText.getId());
        this.fadeHigh.setLayoutParams(params3);
        this.fadeHigh.setAlpha(0.75f);
        this.fadeHigh.setBackgroundColor(ContextCompat.getColor(this.context, R.color.primary4_primary3));
        this.fadeHigh.setVisibility(View.GONE);
        this.addView(this.fadeHigh);

        this.fadeMid = new View(this.context);
        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(this.context, 10));
        params4.addRule(ALIGN_BOTTOM, this.descriptionText.getId());
        this.fadeMid.setLayoutParams(params4);
        this.fadeMid.setAlpha(0.5f);
        this.fadeMid.setBackgroundColor(ContextCompat.getColor(this.context, R.color.primary4_primary3));
        this.fadeMid.setVisibility(View.GONE);
        this.addView(this.fadeMid);

        this.fadeLow = new View(this.context);
        LayoutParams params5 = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(this.context, 5));
        params5.addRule(ALIGN_BOTTOM, this.descriptionText.getId());
        this.fadeLow.setLayoutParams(params5);
        this.fadeLow.setAlpha(0.25f);
        this.fadeLow.setBackgroundColor(ContextCompat.getColor(this.context, R.color.primary4_primary3));
        this.fadeLow.setVisibility(View.GONE);
        this.addView(this.fadeLow);

        // The description is passed so that the listener can hide everything when the text is
        // empty.
        this.updateVisibilityOnLayout(this.context, description);
    }

    private void updateVisibilityOnLayout(final Context context, final String description) {
        // We need to know the happening of the layout process to retrieve the final height,
        // for which the onGlobalLayout method of the ViewTreeObserver is called
        this.layoutDone = false;
        // Runs on every global layout of the text's tree until it is removed below, because the
        // final height is only known after a layout pass.
        this.descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the first layout pass this is 0, and the listener then stays registered
                // for a later pass.
                descriptionHeight = descriptionText.getMeasuredHeight();
                if(descriptionHeight>0){
                    try {
                        // removeOnGlobalLayoutListener throws IllegalStateException when the
                        // observer is no longer alive; that case is ignored and the visibility
                        // logic still runs.
                        descriptionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    catch(IllegalStateException ex) {
                    }
                    // A callback that arrives after the decision was already made returns here and
                    // leaves the current visibility unchanged.
                    if(layoutDone) return;
                    layoutDone = true;
                }

                // Calls equals on description, so the description must be non-null; empty text
                // hides every child, including the text itself.
                if(description.equals("")) {
                    descriptionText.setVisibility(View.GONE);
                    readMoreText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    fadeHigh.setVisibility(View.GONE);
                    fadeMid.setVisibility(View.GONE);
                    fadeLow.setVisibility(View.GONE);
                }
                else if(descriptionHeight > context.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT)) {
                    // Caps the text at the maximum height. For example, with a limit of 120px and
                    // text measuring 300px, the height becomes 120 and descriptionHeight keeps 300
                    // for expanding.
                    descriptionText.setHeight((int)context.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
                    descriptionText.setVisibility(View.VISIBLE);
                    readMoreText.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                    fadeHigh.setVisibility(View.VISIBLE);
                    fadeMid.setVisibility(View.VISIBLE);
                    fadeLow.setVisibility(View.VISIBLE);
                }
                else if(descriptionHeight > 0) {
                    // The text fits within the limit, so only the text is shown, with no label,
                    // arrow or strips.
                    descriptionText.setVisibility(View.VISIBLE);
                    readMoreText.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    fadeHigh.setVisibility(View.GONE);
                    fadeMid.setVisibility(View.GONE);
                    fadeLow.setVisibility(View.GONE);
                }

                if(descriptionHeight > 0) layoutDone = true;
            }
        });
    }

    /**
     * Flips the expanded state. Collapsing restores the capped height and the strips, and
     * expanding sets the full measured height and hides the strips. Because this applies the cap
     * again, it is only reachable when the label and icon are visible, which the listener allows
     * only for text taller than the limit.
     */
    private void toggleExpanded(final Context context) {
        if(this.expanded) {
            this.expanded = false;
            // Rotation 0 leaves the down-arrow drawable pointing down; 180 at expansion points it
            // up.
            this.iconView.setRotation(0);
            this.readMoreText.setText(getResources().getString(R.string.TXT_DETAIL_MORE));
            this.descriptionText.setHeight((int) context.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
            this.fadeHigh.setVisibility(View.VISIBLE);
            this.fadeMid.setVisibility(View.VISIBLE);
            this.fadeLow.setVisibility(View.VISIBLE);
        }
        else {
            this.expanded = true;
            this.iconView.setRotation(180);
            this.readMoreText.setText(getResources().getString(R.string.TXT_DETAIL_LESS));
            // Uses the height captured by the layout listener, so this depends on that listener
            // having run with a positive height.
            this.descriptionText.setHeight(this.descriptionHeight);
            this.fadeHigh.setVisibility(View.GONE);
            this.fadeMid.setVisibility(View.GONE);
            this.fadeLow.setVisibility(View.GONE);
        }
    }

    /**
     * The label and the icon both route to the same toggle, so either one expands or collapses the
     * text.
     */
    private void onReadMoreClick(View view) {
        toggleExpanded(this.context);
    }

    private void onIconClick(View view) {
        toggleExpanded(this.context);
    }

    /**
     * The public entry point; it may be called again with new text, and each call discards the
     * previous views and the expanded state.
     */
    public void setCustomCategoryDescriptionBlockValues(String description) {
        this.setupViews(description);
    }
}
