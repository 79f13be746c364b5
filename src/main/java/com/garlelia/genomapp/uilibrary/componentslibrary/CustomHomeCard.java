/*
 * Builds a rounded home-screen card whose colors, layout and actions are all chosen by the
 * arguments passed to bind. Four switch methods map a style name such as "beige" or "blue" to
 * color resource ids for the background, text, accent and button fill. These ids are resolved with
 * ContextCompat.getColor as the views are built. buildCard clears and recreates every child on
 * each call: an optional close button, an icon, and a vertical text column holding the title, the
 * subtitle and either a boxed button or a link. Clicks go through private handlers to two listener
 * fields, so listeners can be set before or after bind.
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

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import drawable.RoundedBackground;

import java.util.Objects;

public class CustomHomeCard extends RelativeLayout {
    // constants
    private Context context;
    // event listeners
    private OnClickListener closeListener = null, linkListener = null;

    public CustomHomeCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Nothing is built here; the card stays empty until bind.
        this.context = context;
    }

    /**
     * Returns a color resource id, not a color. Any unlisted name falls to the default, the same
     * as "grey". A null name throws NullPointerException, as any switch on a null String does.
     */
    private int getBackgroundColor(String color) {
        switch (color) {
            case "beige":
                return R.color.primary2;
            case "lightblue":
                return R.color.secondary3;
            case "blue_grey":
                return R.color.grey20_primary1;
            case "blue":
                return R.color.primary1;
            case "grey":
            default:
                return R.color.grey20_secondary4;
        }
    }

    /**
     * For example, "lightblue" yields primary3 for the title, subtitle and close icon, and "blue"
     * yields primary2.
     */
    private int getTextColor(String color) {
        switch (color) {
            case "beige":
            case "lightblue":
                return R.color.primary3;
            case "blue":
                return R.color.primary2;
            case "blue_grey":
            case "grey":
            default:
                return R.color.primary3_primary2;
        }
    }

    /**
     * Colors the text of the boxed button or of the link.
     */
    private int getAccentColor(String color) {
        switch (color) {
            case "beige":
            case "lightblue":
                return R.color.primary1;
            case "blue_grey":
            case "blue":
                return R.color.primary3;
            case "grey":
            default:
                return R.color.primary1_secondary3;
        }
    }

    /**
     * buildCard calls this only for "blue" and "blue_grey", because every other style gets a link
     * instead of a boxed button.
     */
    private int getButtonBackgroundColor(String color) {
        switch (color) {
            case "blue_grey":
                return R.color.secondary3_primary2;
            case "blue":
                return R.color.primary2;
            case "beige":
            case "lightblue":
            case "grey":
            default:
                return R.color.primary4;
        }
    }

    // private methods
    private Drawable createBackground(Context context, int color) {
        // Takes a color resource id and resolves it itself. Fill and stroke share the color, and
        // the radius is the pixel value for 16 dp.
        RoundedBackground shape = new RoundedBackground();
        shape.setRadius(DimensionUtils.dpToPx(context, 16));
        shape.setColor(ContextCompat.getColor(context, color));
        shape.setStroke(1, ContextCompat.getColor(context, color));
        return shape;
    }

    /**
     * buttonText and whichColorStyle must be non-null, because isEmpty and equals are called on
     * them. The description title + ", " + subtitle is written only when none exists. A
     * description from XML or from an earlier bind is therefore kept: a first call with "Tests"
     * and "Order now" fixes "Tests, Order now".
     */
    private void buildCard(String title, String subtitle, String buttonText, Drawable icon, boolean showClose, boolean clickableCard, String whichColorStyle, boolean iconOnImageMode) {
        // accessibility
        if (this.getContentDescription() == null)
            this.setContentDescription(title + ", " + subtitle);
        // set base layout
        this.removeAllViews();
        // removeAllViews runs just before this, so each bind replaces the whole card rather than
        // adding to it.
        this.setBackground(createBackground(context, getBackgroundColor(whichColorStyle)));

        // card close button
        if (showClose) {
            ImageView closeButton = new ImageView(context);
            // A 40 dp square with 10 dp padding on every side leaves a 20 dp area for the icon but
            // keeps a 40 dp touch area.
            LayoutParams closeButtonParams = new LayoutParams(DimensionUtils.dpToPx(context, 40), DimensionUtils.dpToPx(context, 40));
            closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButtonParams.setMargins(0, DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 16), 0);
            closeButton.setLayoutParams(closeButtonParams);
            closeButton.setPadding(DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 10));
            closeButton.setAdjustViewBounds(true);
            closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Mutated before tinting, so the tint stays on this copy and does not reach other uses
            // of the resource.
            Drawable closeIcon = Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_close, null)).mutate();
            closeIcon.setTint(ContextCompat.getColor(context, getTextColor(whichColorStyle)));
            closeButton.setImageDrawable(closeIcon);
            closeButton.setOnClickListener(this::onCloseClicked);
            addView(closeButton);
        }

        // icon
        ImageView iconView = new ImageView(context);
        // The text column's RIGHT_OF rule in side-by-side mode refers to this id.
        iconView.setId(R.id.icon_id);
        iconView.setAdjustViewBounds(true);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setImageDrawable(icon);

        // text
        LinearLayout textLayout = new LinearLayout(context);
        // The icon's BELOW rule in icon-on-image mode refers to this id.
        textLayout.setId(R.id.info_id);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // title
        TextView titleTextView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 8));
        titleTextView.setLayoutParams(titleParams);
        titleTextView.setTypeface(AppFonts.getCircularBook(context));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        titleTextView.setTextColor(ContextCompat.getColor(context, getTextColor(whichColorStyle)));
        titleTextView.setText(title);
        textLayout.addView(titleTextView);
        // subtitle
        TextView subtitleTextView = new TextView(context);
        LayoutParams subtitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 4));
        subtitleTextView.setLayoutParams(subtitleParams);
        subtitleTextView.setTypeface(AppFonts.getCircularLight(context));
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        subtitleTextView.setTextColor(ContextCompat.getColor(context, getTextColor(whichColorStyle)));
        subtitleTextView.setText(subtitle);
        textLayout.addView(subtitleTextView);
        // button or link
        if (!buttonText.isEmpty())
            if (whichColorStyle.equals("blue") || whichColorStyle.equals("blue_grey")) {
                // Boxed button, reached only for "blue" or "blue_grey" with non-empty buttonText.
                // Its fill comes from getButtonBackgroundColor and its text color from
                // getAccentColor.
                TextView buttonTextView = new TextView(context);
                LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                buttonParams.setMargins(0, DimensionUtils.dpToPx(context, 8), 0, 0);
                buttonTextView.setLayoutParams(buttonParams);
                buttonTextView.setPadding(DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7), DimensionUtils.dpToPx(context, 10), DimensionUtils.dpToPx(context, 7));
                buttonTextView.setTypeface(AppFonts.getCircularBook(context));
                buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
                buttonTextView.setTextColor(ContextCompat.getColor(context, getAccentColor(whichColorStyle)));
                buttonTextView.setText(buttonText);
                buttonTextView.setBackground(createBackground(context, getButtonBackgroundColor(whichColorStyle)));
                buttonTextView.setOnClickListener(this::onButtonClicked);
                textLayout.addView(buttonTextView);
            } else {
                // Every other style, including unknown names, gets bold link text instead. An
                // empty buttonText adds neither the button nor the link.
                TextView linkTextView = new TextView(context);
                LayoutParams linkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                linkParams.setMargins(0, 0, 0, 0);
                linkTextView.setLayoutParams(linkParams);
                linkTextView.setTypeface(AppFonts.getCircularBold(context));
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
                linkTextView.setTextColor(ContextCompat.getColor(context, getAccentColor(whichColorStyle)));
                linkTextView.setText(buttonText);
                linkTextView.setOnClickListener(this::onLinkClicked);
                textLayout.addView(linkTextView);
            }

        // assemble final card
        if (iconOnImageMode) {
            // text
            LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Icon-on-image mode: the text spans the width at the top and the icon sits below it
            // at full width minus 24 dp margins. The top margin is 16 dp with the close button and
            // 11 dp without.
            textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            textParams.setMargins(DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, showClose ? 16 : 11), DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 10));
            textLayout.setLayoutParams(textParams);
            this.addView(textLayout);
            // icon
            LayoutParams iconViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            iconViewParams.addRule(RelativeLayout.BELOW, textLayout.getId());
            iconViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconViewParams.setMargins(DimensionUtils.dpToPx(context, 24), 0, DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 10));
            iconView.setLayoutParams(iconViewParams);
            this.addView(iconView);
        } else {
            // icon
            LayoutParams iconViewParams = new LayoutParams(DimensionUtils.dpToPx(context, 100), DimensionUtils.dpToPx(context, 100));
            iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            iconViewParams.setMargins(DimensionUtils.dpToPx(context, 7), DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 16), DimensionUtils.dpToPx(context, 0));
            iconView.setLayoutParams(iconViewParams);
            this.addView(iconView);
            // text
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textParams.setMargins(0, DimensionUtils.dpToPx(context, showClose ? 32 : 11), DimensionUtils.dpToPx(context, 24), DimensionUtils.dpToPx(context, 10));
            textLayout.setLayoutParams(textParams);
            this.addView(textLayout);
        }

        // if card is clickable, add listener
        if (clickableCard) this.setOnClickListener(this::onCardClicked);
    }

    /**
     * Forwards the close icon's view to closeListener; the card itself is not removed here.
     */
    private void onCloseClicked(View view) {
        if (closeListener != null) closeListener.onClick(view);
    }

    private void onButtonClicked(View view) {
        if (linkListener != null) linkListener.onClick(view);
    }

    private void onLinkClicked(View view) {
        if (linkListener != null) linkListener.onClick(view);
    }

    /**
     * Card, button and link clicks all reach linkListener. The view passed in, either the card or
     * the clicked TextView, is the only thing that tells them apart.
     */
    private void onCardClicked(View view) {
        if (linkListener != null) linkListener.onClick(view);
    }

    // public methods
    public void bind(String title, String subtitle, String buttonText, Drawable icon, boolean showClose, boolean clickableCard, String whichColorStyle, boolean iconOnImageMode) {
        // Each call rebuilds the card from scratch. A card click listener set by an earlier call
        // with clickableCard true is not removed by a later call with false.
        buildCard(title, subtitle, buttonText, icon, showClose, clickableCard, whichColorStyle, iconOnImageMode);
    }

    public void setOnCardClosedListener(OnClickListener listener) {
        // Takes effect at once, even after bind, because the handler reads the field at click
        // time.
        this.closeListener = listener;
    }

    public void setOnCardLinkListener(OnClickListener listener) {
        // Takes effect at once for the button, link and card, because the handlers read this field
        // at click time.
        this.linkListener = listener;
    }
}
