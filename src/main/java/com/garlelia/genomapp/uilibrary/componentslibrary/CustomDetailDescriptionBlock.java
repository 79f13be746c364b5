/*
 * Builds, in code, a collapsible description section: a title, the selectable description text, a
 * read-more label with an arrow, an optional external link label and three stacked fade strips.
 * setDescription rebuilds every child through buildContent, which ends by registering a layout
 * listener in applyDescriptionLayout. Once the text has a measured height, that listener either
 * clips it to the maximum-height dimension and shows the expand controls and fades, or shows the
 * text alone. The text, read-more label, arrow, fade strips, expanded flag and measured height are
 * shared fields, so toggleExpanded only works after a build and a layout pass have filled them.
 * Taps on the link label go to the listener given by setOnMedGenUrlListener.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;

import java.util.Objects;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

/**Widget that contains a description text.
 * Its display is the description limited to a maximum height and a button to show the full description when needed.
 */
public class CustomDetailDescriptionBlock extends RelativeLayout {

    /**
     * Constructor context kept for creating every child view and reading resources;
     * applyDescriptionLayout and toggleExpanded also receive it as a parameter.
     */
    private final Context context;

    /**
     * Reassigned on every build, so toggleExpanded and the layout listener act on whichever
     * instances the latest buildContent call created.
     */
    private TextView descriptionText;
    private TextView readMoreView;
    private ImageView arrowIcon;

    /**
     * Three bottom-aligned strips of decreasing height and opacity, shown together while the text
     * is clipped. Their alpha layers stack: the bottom 5 dp is covered at 1 − 0.25·0.5·0.75 ≈ 0.91
     * opacity, 5 to 10 dp at 1 − 0.25·0.5 = 0.875, and 10 to 30 dp at 0.75, giving a stepped fade
     * toward the bottom edge.
     */
    private View fadeOverlay1;
    private View fadeOverlay2;
    private View fadeOverlay3;

    /**
     * Starts collapsed, is flipped by toggleExpanded and is reset to collapsed on each rebuild.
     */
    private boolean expanded = false;
    /**
     * Height measured by the layout listener on its first pass with a positive height, and
     * restored by toggleExpanded when expanding. For example, with a measured 300 px against a 120
     * px maximum, collapsing sets 120 and expanding sets 300. Stays 0 until such a pass happens.
     */
    private int fullHeight;

    /**
     * Set only through setOnMedGenUrlListener and called by onExternalClick when the link label is
     * tapped.
     */
    private OnClickListener medGenUrlListener;


    public CustomDetailDescriptionBlock(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**Waits until the description is laid out, measures its height and sets the elements for it.
     * If the description is taller than the maximum height, it is cut to that height and the expand button and fade overlays are shown.
     * @param description String that contains the description text.
     */
    private void applyDescriptionLayout(final Context context, final String description) {
        // The text height is not known until a layout pass has run, so the check is deferred to a
        // global layout callback instead of being done right after setText.
        descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The measured height is 0 before the text has been measured; in that case the
                // listener stays registered and the callback runs again on the next layout.
                fullHeight = descriptionText.getMeasuredHeight();
                if (fullHeight > 0) {
                    try {
                        // Removed after the first positive measurement so later layouts, including
                        // the one caused by setHeight below, do not remeasure the already clipped
                        // view and overwrite fullHeight with the maximum height.
                        descriptionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (final IllegalStateException e) {
                        // the observer is no longer alive
                    }
                }

                if (description != null && !description.equals("")) {

                    // The int height is compared against the float dimension in pixels; only text
                    // strictly taller than the maximum is clipped, so text exactly at the maximum
                    // takes the unclipped branch.
                    if (fullHeight > context.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT)) {
                        // Truncating the dimension to int matches what toggleExpanded uses when
                        // collapsing, so both paths clip to the same pixel height.
                        descriptionText.setHeight((int) context.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
                        descriptionText.setVisibility(View.VISIBLE);
                        readMoreView.setVisibility(View.VISIBLE);
                        arrowIcon.setVisibility(View.VISIBLE);
                        fadeOverlay1.setVisibility(View.VISIBLE);
                        fadeOverlay2.setVisibility(View.VISIBLE);
                        fadeOverlay3.setVisibility(View.VISIBLE);
                    }
                    else {
                        // With no measured height yet, visibility is left as buildContent created
                        // it, and a later layout callback decides.
                        if (fullHeight > 0) {
                            descriptionText.setVisibility(View.VISIBLE);
                            readMoreView.setVisibility(View.GONE);
                            arrowIcon.setVisibility(View.GONE);
                            fadeOverlay1.setVisibility(View.GONE);
                            fadeOverlay2.setVisibility(View.GONE);
                            fadeOverlay3.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    // A null or empty description hides the text and every expand control, while
                    // the title label stays visible.
                    descriptionText.setVisibility(View.GONE);
                    readMoreView.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.GONE);
                    fadeOverlay1.setVisibility(View.GONE);
                    fadeOverlay2.setVisibility(View.GONE);
                    fadeOverlay3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**Toggles the description between its maximum collapsed height and its full measured height.
     * @see CustomDetailDescriptionBlock#onReadMoreClick(View view)
     * @see CustomDetailDescriptionBlock#onArrowClick(View view)
     */
    private void toggleExpanded(final Context context) {
        // Collapsing: the arrow returns to its unrotated orientation, the label reverts to the
        // more text, the height goes back to the maximum dimension and the fades reappear.
        if (expanded) {
            expanded = false;
            arrowIcon.setRotation(0);
            readMoreView.setText(getResources().getString(R.string.TXT_DETAIL_MORE));
            descriptionText.setHeight((int) context.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
            fadeOverlay1.setVisibility(View.VISIBLE);
            fadeOverlay2.setVisibility(View.VISIBLE);
            fadeOverlay3.setVisibility(View.VISIBLE);
        } else {
            // Expanding: the arrow turns 180 degrees, the label switches to the less text and the
            // height becomes fullHeight, so this relies on the layout listener having measured a
            // positive height first.
            expanded = true;
            arrowIcon.setRotation(180);
            readMoreView.setText(getResources().getString(R.string.TXT_DETAIL_LESS));
            descriptionText.setHeight(fullHeight);
            fadeOverlay1.setVisibility(View.GONE);
            fadeOverlay2.setVisibility(View.GONE);
            fadeOverlay3.setVisibility(View.GONE);
        }
    }

    /**Loads the contents of the description block.
     * The title, text, expand button, arrow icon, optional external link and fade overlays are configured.
     * @param detailDescriptionBlockValues String that contains the description text.
     * @param medgenUrlVal External link value; the link label is only added when it is not empty.
     */
    private void buildContent(final String detailDescriptionBlockValues, final String medgenUrlVal) {

        // Set on every call, so the description always matches the current text.
        setContentDescription(getResources().getString(R.string.TXT_DETAIL_DESCRIPTION) + ": " + detailDescriptionBlockValues);

        // Clearing children and resetting the flag keeps repeated calls from stacking duplicate
        // views and starts the new text in the collapsed state that the layout listener sets up.
        removeAllViews();
        expanded = false;

        final TextView descriptionTextlabel = new TextView(context);
        // Ids are assigned because RelativeLayout rules on later children position them relative
        // to this view by id.
        descriptionTextlabel.setId(R.id.description_title_id);
        LayoutParams descriptionTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        descriptionTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        descriptionTitleParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 8));
        descriptionTextlabel.setLayoutParams(descriptionTitleParams);
        descriptionTextlabel.setTypeface(AppFonts.getCircularBook(context));
        descriptionTextlabel.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        descriptionTextlabel.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        descriptionTextlabel.setText(getResources().getString(R.string.TXT_DETAIL_DESCRIPTION));
        addView(descriptionTextlabel);

        descriptionText = new TextView(context);
        descriptionText.setId(R.id.description_text_id);
        LayoutParams descriptionTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionTextParams.addRule(RelativeLayout.BELOW, descriptionTextlabel.getId());
        descriptionTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        descriptionTextParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 8));
        descriptionText.setLayoutParams(descriptionTextParams);
        descriptionText.setTypeface(AppFonts.getCircularLight(context));
        descriptionText.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        descriptionText.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        descriptionText.setText(detailDescriptionBlockValues);
        descriptionText.setTextIsSelectable(true);
        addView(descriptionText);

        readMoreView = new TextView(context);
        readMoreView.setId(R.id.description_readmore_id);
        LayoutParams descriptionReadMoreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionReadMoreParams.addRule(RelativeLayout.BELOW, descriptionText.getId());
        descriptionReadMoreParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        descriptionReadMoreParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 8));
        readMoreView.setLayoutParams(descriptionReadMoreParams);
        readMoreView.setTypeface(AppFonts.getCircularBold(context));
        readMoreView.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        readMoreView.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
        readMoreView.setText(getResources().getString(R.string.TXT_DETAIL_MORE));
        // Hidden until the layout listener finds the text taller than the maximum.
        readMoreView.setVisibility(View.GONE);
        readMoreView.setOnClickListener(this::onReadMoreClick);
        addView(readMoreView);

        arrowIcon = new ImageView(context);
        arrowIcon.setId(R.id.icon_id);
        LayoutParams arrowParams = new LayoutParams(DimensionUtils.dpToPx(context, 13), DimensionUtils.dpToPx(context, 9));
        // Sits to the right of the read-more label, aligned with its top and offset 4 dp right and
        // 6 dp down by the margins.
        arrowParams.addRule(RelativeLayout.ALIGN_TOP, readMoreView.getId());
        arrowParams.addRule(RelativeLayout.RIGHT_OF, readMoreView.getId());
        arrowParams.setMargins(DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 6), 0, DimensionUtils.dpToPx(context, 0));
        arrowIcon.setLayoutParams(arrowParams);
        arrowIcon.setAdjustViewBounds(true);
        arrowIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Drawable cardArrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_short_arrow_down, null);
        // Throws a NullPointerException here if the drawable cannot be loaded, before setTint
        // would be called on it.
        Objects.requireNonNull(cardArrowDrawable);
        cardArrowDrawable.setTint(ContextCompat.getColor(context, R.color.primary1_secondary3));
        arrowIcon.setImageDrawable(cardArrowDrawable);
        arrowIcon.setOnClickListener(this::onArrowClick);
        arrowIcon.setVisibility(View.GONE);
        addView(arrowIcon);

        // The link label is added only for a non-null, non-empty value; it has no id and is placed
        // below the read-more label.
        if (medgenUrlVal != null && !medgenUrlVal.equals("")) {
            final TextView externalMedgenLabel = new TextView(context);
            LayoutParams externalMedgenLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            externalMedgenLabelParams.addRule(RelativeLayout.BELOW, readMoreView.getId());
            externalMedgenLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            externalMedgenLabelParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 8));
            externalMedgenLabel.setLayoutParams(externalMedgenLabelParams);
            externalMedgenLabel.setTypeface(AppFonts.getCircularBold(context));
            externalMedgenLabel.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
            externalMedgenLabel.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
            externalMedgenLabel.setText(getResources().getString(R.string.TXT_DETAIL_EXTERNAL));
            externalMedgenLabel.setOnClickListener(this::onExternalClick);
            addView(externalMedgenLabel);
        }

        // The fade strips are added after the text so they draw on top of it, and each aligns its
        // bottom edge with the text's bottom, so they follow the clipped height.
        fadeOverlay1 = new View(context);
        LayoutParams fadeOverlay1Params = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(context, 30));
        fadeOverlay1Params.addRule(RelativeLayout.ALIGN_BOTTOM, descriptionText.getId());
        fadeOverlay1.setLayoutParams(fadeOverlay1Params);
        fadeOverlay1.setAlpha(0.75f);
        fadeOverlay1.setBackgroundColor(ContextCompat.getColor(context, R.color.primary4_primary3));
        fadeOverlay1.setVisibility(View.GONE);
        addView(fadeOverlay1);

        fadeOverlay2 = new View(context);
        LayoutParams fadeOverlay2Params = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(context, 10));
        fadeOverlay2Params.addRule(RelativeLayout.ALIGN_BOTTOM, descriptionText.getId());
        fadeOverlay2.setLayoutParams(fadeOverlay2Params);
        fadeOverlay2.setAlpha(0.5f);
        fadeOverlay2.setBackgroundColor(ContextCompat.getColor(context, R.color.primary4_primary3));
        fadeOverlay2.setVisibility(View.GONE);
        addView(fadeOverlay2);

        fadeOverlay3 = new View(context);
        LayoutParams fadeOverlay3Params = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(context, 5));
        fadeOverlay3Params.addRule(RelativeLayout.ALIGN_BOTTOM, descriptionText.getId());
        fadeOverlay3.setLayoutParams(fadeOverlay3Params);
        fadeOverlay3.setAlpha(0.25f);
        fadeOverlay3.setBackgroundColor(ContextCompat.getColor(context, R.color.primary4_primary3));
        fadeOverlay3.setVisibility(View.GONE);
        addView(fadeOverlay3);

        // Registered last, once every field the callback touches has been assigned for this build.
        applyDescriptionLayout(context, detailDescriptionBlockValues);
    }

    private void onReadMoreClick(final View view) {
        toggleExpanded(context);
    }

    private void onArrowClick(final View view) {
        toggleExpanded(context);
    }

    private void onExternalClick(final View view) {
        medGenUrlListener.onClick(view);
    }


    /**
     * Public entry point; each call discards and rebuilds all children, so any expanded state is
     * lost.
     */
    public void setDescription(final String detailDescriptionBlockValues, final String medgenUrlVal) {
        buildContent(detailDescriptionBlockValues, medgenUrlVal);
    }

    public void setOnMedGenUrlListener(final OnClickListener listener) {
        this.medGenUrlListener = listener;
    }
}
