/*
 * Builds a rounded, colored card in code from a title, subtitle and color name, with an optional
 * decorative icon on either side and an optional close button. Each setContent call clears the
 * children and rebuilds the background, close button, icon and a vertical text column, so no views
 * from an earlier call remain. The color name picks the background color, text color and icon
 * through three parallel switches, and an unknown name gets the same values as "blue". A close tap
 * goes to the listener given by setOnCardClosedListener, which is read at tap time and so may be
 * set before or after setContent.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class CustomSimpleHomeCard extends RelativeLayout {

    /**
     * Kept to create child views and to resolve colors, drawables and dimensions during each
     * rebuild.
     */
    private Context context;
    /**
     * Read when the close button is tapped; while it is null a tap does nothing.
     */
    private View.OnClickListener onCardClosedListener = null;
    /**
     * True once this class has written the content description, so later rebuilds may replace it.
     */
    private boolean descriptionGenerated;

    public CustomSimpleHomeCard(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    /**
     * Maps a color name to a background color resource. Names match case-sensitively, any other
     * name keeps the default, and a null name throws NullPointerException from the string switch.
     */
    private int getBackgroundColorRes(String colorType){
        int bgColor = R.color.primary3_secondary3;

        switch (colorType){
            case "lightblue":
                bgColor = R.color.secondary3;
                break;
            case "darkblue":
                bgColor = R.color.primary3;
                break;
            case "blue":
                bgColor = R.color.primary3_secondary3;
                break;
        }

        return bgColor;
    }

    /**
     * Text and close-icon tint for the same color names; the default matches "blue", as in the
     * background mapping.
     */
    private int getTextColorRes(String colorType){
        int textColor = R.color.primary2_primary3;

        switch (colorType){
            case "lightblue":
                textColor = R.color.primary3;
                break;
            case "darkblue":
                textColor = R.color.primary2;
                break;
            case "blue":
                textColor = R.color.primary2_primary3;
                break;
        }

        return textColor;
    }

    /**
     * Decorative drawable for a color name; "lightblue" draws one of three at random on each call,
     * so rebuilding the card can change its picture.
     */
    private int getIconRes(String colorType){
        int iconRes = R.drawable.ui_decorator_23;

        switch (colorType){
            case "lightblue":
                iconRes = getLightBlueIcon();
                break;
            case "darkblue":
                iconRes = R.drawable.ui_decorator_1;
                break;
            case "blue":
                iconRes = R.drawable.ui_decorator_23;
                break;
        }

        return iconRes;
    }

    /**
     * Rounded fill with 16dp corners; the stroke uses the fill color, so it does not show as a
     * separate border.
     */
    private Drawable createBackground(Context context, int colorRes) {
        RoundedBackground backgroundDrawable = new RoundedBackground();
        backgroundDrawable.setCornerRadiusPx(DimensionUtils.dpToPx(context, 16));
        backgroundDrawable.setColor(ContextCompat.getColor(context, colorRes));
        backgroundDrawable.setStroke(1, ContextCompat.getColor(context, colorRes));
        return backgroundDrawable;
    }

    private void buildContent(String title, String subtitle, String colorType, boolean iconRTL, boolean hasIcon, boolean clickable){
        // Layout rules and margins depend on whether the icon is shown and on which side
        int iconEndProperty = ALIGN_PARENT_RIGHT;
        // By default the icon sits on the right and the text sits left of it.
        int iconStartMargin = 24;
        int iconEndMargin = 16;
        // Rule pair for the text column: the first anchors it beside the icon by id, the second
        // pins its far side to the parent.
        int descStartProperty = LEFT_OF;
        int descEndProperty = ALIGN_PARENT_LEFT;
        int descStartMargin = 24;
        int descEndMargin = 24;

        if (hasIcon) {
            // Icon on the left: the icon's 24dp right margin forms the gap, so the text gets no
            // left margin of its own and is pinned to the parent's right edge.
            if (!iconRTL) {
                iconEndProperty = ALIGN_PARENT_LEFT;
                iconStartMargin = 16;
                iconEndMargin = 24;
                descStartProperty = RIGHT_OF;
                descEndProperty = ALIGN_PARENT_RIGHT;
                descStartMargin = 0;
                descEndMargin = 24;
            } else {
                // Icon on the right: the icon's 24dp left margin already separates it from the
                // text, so the text needs no right margin.
                descEndMargin = 0;
            }
        }

        // Only a missing or generated description is filled in. A description set beforehand, such
        // as from XML, is kept, and a later setContent call updates the generated text.
        if (this.getContentDescription() == null || descriptionGenerated){
            this.setContentDescription(title + ", " + subtitle);
            descriptionGenerated = true;
        }

        // Clears the previous build so repeated setContent calls do not stack duplicate children
        // or duplicate ids.
        this.removeAllViews();
        int bgRes = getBackgroundColorRes(colorType);
        Drawable bg = createBackground(context, bgRes);
        this.setBackground(bg);

        if (clickable){
            // The close button is 40dp wide and sits 16dp from the right edge. Unless the icon is
            // shown on the right, the text's right margin grows by 24dp to leave room for it.
            if (!iconRTL || !hasIcon){
                // Worked case: with no icon the text's right margin goes from 24dp to 48dp.
                descEndMargin += 24;
            }
            ImageView closeIcon = new ImageView(context);
            LayoutParams closeIconParams = new LayoutParams(
                    DimensionUtils.dpToPx(context, 40),
                    DimensionUtils.dpToPx(context, 40));
            // Pinned to the top-right corner, 12dp down and 16dp in from the right.
            closeIconParams.addRule(ALIGN_PARENT_RIGHT);
            closeIconParams.addRule(ALIGN_PARENT_TOP);
            closeIconParams.setMargins(0,
                    DimensionUtils.dpToPx(context, 12),
                    DimensionUtils.dpToPx(context, 16),
                    0);
            closeIcon.setLayoutParams(closeIconParams);
            // The 10dp padding on each side leaves a 20dp glyph inside the 40dp touch area.
            closeIcon.setPadding(DimensionUtils.dpToPx(context, 10),
                    DimensionUtils.dpToPx(context, 10),
                    DimensionUtils.dpToPx(context, 10),
                    DimensionUtils.dpToPx(context, 10));
            closeIcon.setAdjustViewBounds(true);
            closeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Drawable closeDrawable = ResourcesCompat.getDrawable(context.getResources(),R.drawable.ui_close,null);
            // Fails at once with NullPointerException if the close drawable cannot be loaded,
            // before mutate is called on it.
            Objects.requireNonNull(closeDrawable);
            // Mutating first gives this drawable its own state, so the tint does not spread to
            // other drawables loaded from the same resource.
            closeDrawable = closeDrawable.mutate();
            closeDrawable.setTint(ContextCompat.getColor(context, getTextColorRes(colorType)));
            closeIcon.setImageDrawable(closeDrawable);
            closeIcon.setOnClickListener(this::onCloseClicked);
            this.addView(closeIcon);
        }

        ImageView icon = new ImageView(context);
        // The id lets the text column's LEFT_OF or RIGHT_OF rule refer to this icon.
        icon.setId(R.id.icon_id);
        icon.setAdjustViewBounds(true);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),getIconRes(colorType),null));
        LayoutParams iconParams = new LayoutParams(
                DimensionUtils.dpToPx(context, 100),
                DimensionUtils.dpToPx(context, 100));
        // 100dp square, vertically centered, on the side chosen above.
        iconParams.addRule(iconEndProperty);
        iconParams.addRule(CENTER_VERTICAL);
        iconParams.setMargins(
                DimensionUtils.dpToPx(context, iconStartMargin),
                DimensionUtils.dpToPx(context, 16),
                DimensionUtils.dpToPx(context, iconEndMargin),
                DimensionUtils.dpToPx(context, 16));
        icon.setLayoutParams(iconParams);
        this.addView(icon);

        LinearLayout descriptionLayout = new LinearLayout(context);
        descriptionLayout.setId(R.id.info_id);
        descriptionLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams descriptionLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Places the column beside the icon; the next rules pin it to the top and to the parent
        // edge away from the icon.
        descriptionLayoutParams.addRule(descStartProperty, icon.getId());
        descriptionLayoutParams.addRule(ALIGN_PARENT_TOP);
        descriptionLayoutParams.addRule(descEndProperty);
        descriptionLayoutParams.setMargins(
                DimensionUtils.dpToPx(context, descStartMargin),
                DimensionUtils.dpToPx(context, 16),
                DimensionUtils.dpToPx(context, descEndMargin),
                DimensionUtils.dpToPx(context, 16));
        descriptionLayout.setLayoutParams(descriptionLayoutParams);
        this.addView(descriptionLayout);

        TextView titleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(
                0,
                0,
                0,
                DimensionUtils.dpToPx(context, 8));
        titleView.setLayoutParams(titleParams);
        titleView.setTypeface(AppFonts.getCircularBold(context));
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
        // second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        titleView.setTextColor(ContextCompat.getColor(context, getTextColorRes(colorType)));
        titleView.setText(title);
        descriptionLayout.addView(titleView);

        TextView subtitleView = new TextView(context);
        LayoutParams subtitleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(
                0,
                0,
                0,
                DimensionUtils.dpToPx(context, 4));
        subtitleView.setLayoutParams(subtitleParams);
        subtitleView.setTypeface(AppFonts.getCircularBook(context));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        subtitleView.setTextColor(ContextCompat.getColor(context, getTextColorRes(colorType)));
        subtitleView.setText(subtitle);
        descriptionLayout.addView(subtitleView);

        // Without an icon it is still built and added, so the anchor id exists; GONE hides it and
        // takes it out of the layout.
        if (!hasIcon){
            icon.setVisibility(GONE);
        }
    }

    /**
     * Passes the close ImageView, not the card, to the listener.
     */
    private void onCloseClicked(View view){
        if (onCardClosedListener != null){
            onCardClosedListener.onClick(view);
        }
    }

    /**
     * Picks one of three drawables uniformly with a fresh Random; nextInt(3) yields 0, 1 or 2 as
     * the list index.
     */
    public static int getLightBlueIcon(){

        List<Integer> backgroundList = new ArrayList<>();
        backgroundList.add(R.drawable.ui_decorator_20);
        backgroundList.add(R.drawable.ui_decorator_21);
        backgroundList.add(R.drawable.ui_decorator_22);

        Random random = new Random();
        int randomBg = random.nextInt(backgroundList.size());

        return backgroundList.get(randomBg);
    }

    /**
     * Public entry point; each call fully rebuilds the card from these six values, none of which
     * are stored.
     */
    public void setContent(String title, String subtitle, String colorType, boolean iconRTL, boolean hasIcon, boolean clickable){
        buildContent(title, subtitle, colorType, iconRTL, hasIcon, clickable);
    }

    /**
     * Replaces any earlier listener; passing null makes the close button do nothing.
     */
    public void setOnCardClosedListener(View.OnClickListener onCardClosedListener) {
        this.onCardClosedListener = onCardClosedListener;
    }
}
