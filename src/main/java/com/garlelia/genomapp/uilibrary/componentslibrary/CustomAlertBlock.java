/*
 * Builds an alert card in code from three XML attributes: a title, a description and an optional
 * link label. The constructor reads the attributes and passes them to populate. populate clears
 * the layout, sets a rounded filled background, and adds an icon, the title and the description.
 * It adds a bordered link only when the label is non-empty. Children are placed with
 * RelativeLayout rules that refer to the ids given to the icon and the title, and link clicks go
 * through onLinkClicked to whichever listener is registered when the click happens.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import app.font.AppFonts;
import drawable.RoundedBackground;
import app.ui.AttributeIds;

public class CustomAlertBlock extends RelativeLayout {

    /**
     * Read at click time, so it can be set after construction even though the link view is built
     * inside the constructor. Until setOnAlertLinkListener is called it stays null, and link
     * clicks do nothing.
     */
    private View.OnClickListener linkListener = null;

    public CustomAlertBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Pill-shaped outline: a 50 percent corner radius rounds the short sides fully, and only a
     * stroke in the given color is set, with no fill color.
     */
    private Drawable createStrokeBackground(Context context, int strokeColor) {

        RoundedBackground background = new RoundedBackground();
        background.setCornerRadiusPercent(50f);
        background.setStroke(2, ContextCompat.getColor(context, strokeColor));

        return background;
    }

    /**
     * Card background with 16 dp corners; the stroke uses the fill color, so the edge shows no
     * separate border color.
     */
    private Drawable createFilledBackground(Context context, int containerColor) {

        RoundedBackground background = new RoundedBackground();
        background.setCornerRadiusPx(DimensionUtils.dpToPx(context, 16));
        background.setColor(ContextCompat.getColor(context, containerColor));
        background.setStroke(1, ContextCompat.getColor(context, containerColor));

        return background;
    }

    /**
     * title and description are null when their attributes are absent; a TextView given null text
     * shows it as empty.
     */
    private void populate(Context context, String title, String description, String linktext) {

        // A content description set in XML is kept; one is composed from title and description
        // only when none was set.
        String accessText = (String) this.getContentDescription();

        if (accessText == null)
            this.setContentDescription(title + ", " + description);

        // Starts from no children so the layout holds only the views built below.
        this.removeAllViews();

        Drawable backgroundContainer = createFilledBackground(context, R.color.primary2);
        this.setBackground(backgroundContainer);

        ImageView icoAlert = new ImageView(context);
        // The id lets the title and the description place themselves to the right of the icon.
        icoAlert.setId(R.id.alert_ico_id);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 11 dp left, 15 dp top and 8 dp right; the 8 dp right margin is the gap before the text
        // column.
        params0.setMargins(DimensionUtils.dpToPx(context, 11), DimensionUtils.dpToPx(context, 15), DimensionUtils.dpToPx(context, 8), 0);
        params0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        icoAlert.setLayoutParams(params0);
        icoAlert.setAdjustViewBounds(true);
        Resources resources = getResources();
        Drawable drawableIco = ResourcesCompat.getDrawable(resources, R.drawable.ui_alert, null);
        icoAlert.setImageDrawable(drawableIco);
        this.addView(icoAlert);

        TextView textViewTitle = new TextView(context);
        // Needed so the description can be placed BELOW this view.
        textViewTitle.setId(R.id.alert_title_id);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 15 dp top margin matches the icon's, so the icon and the title start on the same
        // line; the 11 dp right margin keeps the text off the card edge.
        titleParams.setMargins(DimensionUtils.dpToPx(context, 0), DimensionUtils.dpToPx(context, 15), DimensionUtils.dpToPx(context, 11), 4);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.addRule(RelativeLayout.RIGHT_OF, icoAlert.getId());
        textViewTitle.setLayoutParams(titleParams);
        textViewTitle.setTypeface(AppFonts.getCircularBook(context));
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.primary3));
        textViewTitle.setText(title);
        this.addView(textViewTitle);

        TextView textViewDescription = new TextView(context);
        textViewDescription.setId(R.id.alert_message_id);
        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionParams.setMargins(DimensionUtils.dpToPx(context, 0), 0, DimensionUtils.dpToPx(context, 11), DimensionUtils.dpToPx(context, 20));
        // Both BELOW the title and RIGHT_OF the icon, so the description stays in the text column
        // instead of running under the icon.
        descriptionParams.addRule(RelativeLayout.BELOW, textViewTitle.getId());
        descriptionParams.addRule(RelativeLayout.RIGHT_OF, icoAlert.getId());
        textViewDescription.setLayoutParams(descriptionParams);
        textViewDescription.setTypeface(AppFonts.getCircularLight(context));
        textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        textViewDescription.setTextColor(ContextCompat.getColor(context, R.color.primary3));
        textViewDescription.setText(description);
        this.addView(textViewDescription);

        // A null or empty label adds no link, and the card then ends with the description and its
        // 20 dp bottom margin.
        if(linktext != null && !linktext.isEmpty()) {
            TextView textViewLink = new TextView(context);
            // Full width minus 16 dp on each side, and only BELOW the description without
            // RIGHT_OF, so the link spans under the icon column too; CENTER_HORIZONTAL centers the
            // label across that width.
            RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linkParams.setMargins(DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 0), DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 20));
            linkParams.addRule(RelativeLayout.BELOW, textViewDescription.getId());
            textViewLink.setLayoutParams(linkParams);
            textViewLink.setPadding(DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7));
            textViewLink.setTypeface(AppFonts.getCircularBook(context));
            textViewLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
            textViewLink.setTextColor(ContextCompat.getColor(context, R.color.primary1));
            textViewLink.setText(linktext);
            textViewLink.setGravity(Gravity.CENTER_HORIZONTAL);
            Drawable backgroundContainer2 = createStrokeBackground(context, R.color.primary1);
            textViewLink.setBackground(backgroundContainer2);

            // Goes through onLinkClicked rather than the field, because the field is still null
            // while the constructor runs.
            textViewLink.setOnClickListener(this::onLinkClicked);

            this.addView(textViewLink);
        }

    }

    /**
     * Forwards the link TextView itself as the clicked view, not this block.
     */
    private void onLinkClicked(View view) {
        if (linkListener != null) {
            linkListener.onClick(view);
        }
    }

    /**
     * Resolves through the theme with defStyleAttr and defStyleRes of 0, so only values from attrs
     * and theme references apply. populate runs while the array is still held, and finally returns
     * the array even if building the views throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Each value is null when its attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.customAlertBlock, 0, 0);
        try {
            String title = a.getString(R.styleable.customAlertBlock_alertTitle);
            String description = a.getString(R.styleable.customAlertBlock_alertDescription);
            String linktext = a.getString(R.styleable.customAlertBlock_alertAction);


            populate(context, title, description, linktext);
        } finally {
            a.recycle();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnAlertLinkListener(View.OnClickListener listener) {
        this.linkListener = listener;
    }
}
