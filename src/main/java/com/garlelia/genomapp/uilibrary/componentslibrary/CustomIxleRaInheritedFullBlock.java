/*
 * Builds a collapsible card about mode of inheritance. From top to bottom it holds a header, the
 * caller's title, a divider, an action row (an inheritance label, a read-more label and an arrow),
 * and a description that starts hidden. setBlockValues forwards to populateViews, which discards
 * existing children, rebuilds them and stores the arrow and description views in fields. A tap on
 * either the arrow or the read-more label calls toggleExpanded. toggleExpanded flips the expanded
 * flag and updates the stored arrow's rotation and the description's visibility to match. Every
 * rebuild starts collapsed.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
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

import drawable.RoundedBackground;
import app.font.AppFonts;

import com.garlelia.genomapp.R;

import java.util.Objects;

import static com.garlelia.genomapp.auxiliary.DimensionUtils.dp;

/**
 * Children stack vertically in the order header, title row, divider, action row, description.
 */
public class CustomIxleRaInheritedFullBlock extends LinearLayout {

    /**
     * Mirrors whether expandedText is visible; toggleExpanded depends on the two staying in step.
     */
    private boolean expanded = false;
    private final Context context;
    /**
     * These fields are assigned by populateViews and read by toggleExpanded. toggleExpanded is
     * reachable only through click listeners attached in that same call, so the fields are always
     * set before it runs.
     */
    private ImageView arrowIcon;
    private TextView expandedText;

    public CustomIxleRaInheritedFullBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Each call inverts the state. Expanding turns the arrow 180 degrees and shows the text.
     * Collapsing restores rotation 0 and sets the text to GONE, so it takes no layout space.
     */
    private void toggleExpanded(Context context) {
        if (expanded) {
            expanded = false;
            arrowIcon.setRotation(0f);
            expandedText.setVisibility(GONE);
        } else {
            expanded = true;
            arrowIcon.setRotation(180f);
            expandedText.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses one colour for both the fill and the 1-wide stroke, with radius dp(ctx, 16), so the
     * card has no visible outline.
     */
    private Drawable createRoundedBorder(Context ctx, int colorRes) {

        final var background = new RoundedBackground();
        background.setRadius(dp(ctx, 16));
        background.setColor(ContextCompat.getColor(ctx, colorRes));
        background.setStroke(1, ContextCompat.getColor(ctx, colorRes));

        return background;
    }

    private void populateViews(String readMore, String title, String description) {
        // Set only while no description exists, so the first title is kept even when later calls
        // pass a different one.
        if (getContentDescription() == null)
            setContentDescription(title);

        // Rebuilding creates a new arrow and description, so the fields below are reassigned to
        // the new views.
        removeAllViews();

        setOrientation(VERTICAL);
        setBackground(createRoundedBorder(context, R.color.grey20_primary1));

        var header = new TextView(context);
        var p1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p1.setMargins(dp(context, 16), dp(context, 10), 0, dp(context, 7));
        header.setLayoutParams(p1);
        header.setTypeface(AppFonts.getCircularLight(context));
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        header.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        header.setText(getResources().getString(R.string.TXT_DETAIL_INHERITED));

        addView(header);

        // The RelativeLayout wrapper lets the title align to the top-left; the title is its only
        // child.
        var titleRow = new RelativeLayout(context);
        var p2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p2.setMargins(dp(context, 16), 0, dp(context, 20), dp(context, 8));
        titleRow.setLayoutParams(p2);
        addView(titleRow);

        var titleText = new TextView(context);
        var p3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        p3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p3.setMargins(0, 0, 0, 0);
        titleText.setLayoutParams(p3);
        titleText.setTypeface(AppFonts.getCircularBook(context));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        titleText.setText(title);

        titleRow.addView(titleText);

        // Draws a line dp(context, 1) high, coloured grey and inset 16 on each side, between the
        // title and the actions.
        var divider = new View(context);
        var p4 = new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 1));
        p4.setMargins(dp(context, 16), 0, dp(context, 16), dp(context, 8));
        divider.setLayoutParams(p4);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.grey60_grey20));

        addView(divider);

        // Inside this row the arrow is pinned right, the read-more label sits left of the arrow,
        // and the inheritance label spans from the left edge up to read-more. The ids set below
        // are what make those LEFT_OF rules resolvable.
        var actionRow = new RelativeLayout(context);
        var p5 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p5.setMargins(dp(context, 16), 0, dp(context, 14), dp(context, 12));
        actionRow.setLayoutParams(p5);
        addView(actionRow);

        // Arrow
        arrowIcon = new ImageView(context);
        arrowIcon.setId(R.id.icon_id);
        var p6 = new RelativeLayout.LayoutParams(dp(context, 13), dp(context, 9));
        p6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p6.addRule(RelativeLayout.CENTER_VERTICAL);
        p6.setMargins(0, 0, 0, dp(context, 0));
        arrowIcon.setLayoutParams(p6);
        arrowIcon.setAdjustViewBounds(true);
        arrowIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // requireNonNull makes a missing drawable fail here with NullPointerException, before
        // setTint is called on it.
        var arrowDrawable = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_short_arrow_down, null));
        // Given the same tint as the read-more label, so the two read as one control.
        arrowDrawable.setTint(ContextCompat.getColor(context, R.color.primary1_secondary3));
        arrowIcon.setImageDrawable(arrowDrawable);
        // The arrow and the read-more label both toggle, so either one works as the tap target.
        arrowIcon.setOnClickListener(this::onArrowClick);

        actionRow.addView(arrowIcon);

        // Read more label
        var readMoreLabel = new TextView(context);
        readMoreLabel.setId(R.id.description_readmore_id);
        var p7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p7.addRule(RelativeLayout.CENTER_VERTICAL);
        p7.addRule(RelativeLayout.LEFT_OF, arrowIcon.getId());
        p7.setMargins(0, 0, dp(context, 8), 0);
        readMoreLabel.setLayoutParams(p7);
        readMoreLabel.setTypeface(AppFonts.getCircularBold(context));
        readMoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        readMoreLabel.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
        readMoreLabel.setText(readMore);
        readMoreLabel.setOnClickListener(this::onReadMoreClick);

        actionRow.addView(readMoreLabel);

        // Mode of inheritance label
        var moiLabel = new TextView(context);
        moiLabel.setId(R.id.inheritance_mode);
        var p8 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With both ALIGN_PARENT_LEFT and LEFT_OF, the label is bounded between the row's left
        // edge and the read-more label. Long text wraps instead of overlapping read-more.
        p8.addRule(RelativeLayout.LEFT_OF, readMoreLabel.getId());
        p8.addRule(RelativeLayout.CENTER_VERTICAL);
        p8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p8.setMargins(0, 0, dp(context, 9), dp(context, 0));
        moiLabel.setLayoutParams(p8);
        moiLabel.setTypeface(AppFonts.getCircularLight(context));
        moiLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        moiLabel.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        moiLabel.setText(getResources().getString(R.string.TXT_DETAIL_MOI));

        actionRow.addView(moiLabel);

        // Expanded text
        expandedText = new TextView(context);
        var p9 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p9.setMargins(dp(context, 16), 0, dp(context, 14), dp(context, 12));
        expandedText.setLayoutParams(p9);
        expandedText.setTypeface(AppFonts.getCircularLight(context));
        expandedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        expandedText.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        // Shows the caller's description text, which stays hidden until the first toggle.
        expandedText.setText(description);
        // Starts hidden, so expanded is reset to false to match.
        expanded = false;
        expandedText.setVisibility(GONE);

        addView(expandedText);

    }

    /**
     * Both click handlers ignore the clicked view and just toggle; the context argument is passed
     * through unchanged.
     */
    private void onArrowClick(View v) {
        toggleExpanded(context);
    }

    private void onReadMoreClick(View v) {
        toggleExpanded(context);
    }

    /**
     * Every call rebuilds the card and collapses it, even if it was expanded before.
     */
    public void setBlockValues(String readMore, String title, String description) {
        populateViews(readMore, title, description);
    }
}
