/*
 * Shows a centered vertical stack of an image, a title, a subtitle and an optional full-width
 * button. setContent clears and rebuilds the image and texts, then appends the button if setButton
 * has already stored non-empty text and a listener. When setButton is called after setContent, it
 * appends the button itself if none has been created yet. The stored button text, listener and
 * button reference are the shared state that decides which call adds the button.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.auxiliary.ScreenUtils;

public class CustomImageAndTextView extends LinearLayout {
    // constants
    private final Context context;
    // attributes
    private String buttonText = "";
    /**
     * Null until setButton is called. A button is added only when this is non-null and the button
     * text is non-empty.
     */
    private OnClickListener clickListener;
    // views
    private CustomButton button = null;

    public CustomImageAndTextView(Context context) {
        // Delegates with null attributes, for creation from code.
        this(context, null);
    }

    public CustomImageAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // private methods
    private void addButton() {
        // Appended as the last child, using whatever text and listener are stored at this moment.
        button = new CustomButton(context, ComponentSize.medium, ColorVariant.primary, null);
        LinearLayout.LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(DimensionUtils.dpToPx(context, 25), DimensionUtils.dpToPx(context, 8), DimensionUtils.dpToPx(context, 25), 0);
        button.setLayoutParams(buttonParams);
        button.setText(buttonText);
        button.setOnClickListener(clickListener);
        addView(button);
    }

    private void buildContent(Drawable image, String title, String subtitle) {
        // clear previous content
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        // image
        double vertical = ScreenUtils.getDisplayMetrics((AppCompatActivity) context).heightPixels;
        ImageView imageViewIcon = new ImageView(context);
        LayoutParams imageViewIconParams;
        // Screens at least 2000 px tall show the image at its natural width. Shorter ones fix the
        // width at 72 dp, with the height following the aspect ratio through adjustViewBounds. For
        // example, a 1920 px tall screen gets the 72 dp width.
        if (vertical >= 2000)
            imageViewIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        else
            imageViewIconParams = new LayoutParams(DimensionUtils.dpToPx(context, 72), LayoutParams.WRAP_CONTENT);
        imageViewIconParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageViewIconParams.setMargins(DimensionUtils.dpToPx(context, 64), 0, DimensionUtils.dpToPx(context, 64), DimensionUtils.dpToPx(context, 32));
        imageViewIcon.setLayoutParams(imageViewIconParams);
        imageViewIcon.setAdjustViewBounds(true);
        imageViewIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageViewIcon.setImageDrawable(image);
        addView(imageViewIcon);
        // text
        TextView textTitle = new TextView(context);
        LayoutParams textTitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textTitleParams.setMargins(DimensionUtils.dpToPx(context, 32), 0, DimensionUtils.dpToPx(context, 32), DimensionUtils.dpToPx(context, 22));
        textTitle.setLayoutParams(textTitleParams);
        textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textTitle.setTypeface(AppFonts.getGascogneRegular(context));
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize32));
        textTitle.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        textTitle.setText(title);
        // Line height is 1.25 times the font's normal spacing, with no extra pixels added.
        textTitle.setLineSpacing(0, 1.25f);
        addView(textTitle);
        // subtitle
        TextView textSubtitle = new TextView(context);
        LayoutParams textSubtitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textSubtitleParams.setMargins(DimensionUtils.dpToPx(context, 32), 0, DimensionUtils.dpToPx(context, 32), 0);
        textSubtitle.setLayoutParams(textSubtitleParams);
        textSubtitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textSubtitle.setTypeface(AppFonts.getCircularLight(context));
        textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        textSubtitle.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        textSubtitle.setText(subtitle);
        addView(textSubtitle);
        // add button
        if (!buttonText.equals("") && clickListener != null)
            addButton();
    }

    // public methods
    public void setButton(String buttonText, OnClickListener clickListener) {
        // buttonText must be non-null, because equals is called on it below.
        this.buttonText = buttonText;
        this.clickListener = clickListener;

        // Adds the button now only if setContent has not already created one. Otherwise the new
        // text and listener wait for the next setContent.
        if (button == null && !buttonText.equals("") && clickListener != null)
            addButton();
    }

    public void setContent(Drawable image, String title, String subtitle) {
        buildContent(image, title, subtitle);
    }
}
