/*
 * A 6 dp rounded track with a fill view anchored to its left edge; the fill's width is the
 * progress percentage of the measured width. The width is read once, on the first global layout.
 * Before that, setCustomProgressBarValues only stores the value and the layout listener applies
 * it. Unless a content description came from XML, a generated one of the form "TXT_PROGRESSBAR_1 n
 * TXT_PROGRESSBAR_2" is kept in step with the progress.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import drawable.RoundedBackground;

public class CustomProgressBar extends RelativeLayout {

    View fillView;
    private final Context context;
    /**
     * Holds the description present at construction. When it is null or empty, the generated text
     * is refreshed on each update.
     */
    private String savedDescription = "";
    /**
     * Stays 0 until the first layout, and setCustomProgressBarValues uses that as a "not measured
     * yet" flag.
     */
    private float measuredWidth = 0.0f;
    /**
     * A percentage: 0 to 100 maps to an empty to full fill. It is not clamped.
     */
    private float progress = 0.0f;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    /**
     * Fill and stroke share one color, so the outline does not show.
     */
    private Drawable createRoundedBackground(Context context, int colorid) {
        RoundedBackground ret = new RoundedBackground();
        ret.setRoundness(50.0f);
        ret.setColor(ContextCompat.getColor(context, colorid));
        ret.setStroke(1, ContextCompat.getColor(context, colorid));
        return ret;
    }

    private void initViews() {

        // Remove all views
        this.removeAllViews();

        // Create background view
        View bkg = new View(this.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.toPx(this.context, 6));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bkg.setLayoutParams(layoutParams);
        bkg.setBackground(createRoundedBackground(this.context, R.color.primary2_secondary3));
        addView(bkg);

        // Create initial position view
        fillView = new View(this.context);
        // WRAP_CONTENT has no content to wrap here. updateFillWidth replaces this width with a
        // pixel value.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DimensionUtils.toPx(this.context, 6));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        fillView.setLayoutParams(layoutParams);
        fillView.setBackground(createRoundedBackground(this.context, R.color.primary1));
        addView(fillView);

        // Obtain the width on creation
        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call, so the width is read only once and later
                        // resizes do not update measuredWidth.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        measuredWidth = getMeasuredWidth();
                        updateFillWidth();
                    }
                }
        );

        // Save contentdescription
        this.savedDescription = (String) this.getContentDescription();

        // Build a contentdescription if none set
        if (this.savedDescription == null || this.savedDescription.isEmpty()) {
            this.setContentDescription(context.getResources().getString(R.string.TXT_PROGRESSBAR_1) + " " + String.format("%.0f", 0.0f) + " " + this.context.getResources().getString(R.string.TXT_PROGRESSBAR_2));
        }
    }

    private void updateFillWidth() {

        // Example: progress 40 with width 300 gives 120 px. Fractions are cut off by the int cast.
        float newsize = (this.progress * this.measuredWidth / 100);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fillView.getLayoutParams();
        layoutParams.width = (int) newsize;

        // Setting the params again asks for a new layout, so the new width takes effect.
        this.fillView.setLayoutParams(layoutParams);

        if (this.savedDescription == null || this.savedDescription.isEmpty()) {
            this.setContentDescription(this.getResources().getString(R.string.TXT_PROGRESSBAR_1) + " " + String.format("%.0f", this.progress) + " " + this.getResources().getString(R.string.TXT_PROGRESSBAR_2));
        }
    }

    public void setCustomProgressBarValues(float progress) {

        this.progress = progress;

        // Until layout has measured the view, the value is only stored. The first onGlobalLayout
        // applies it.
        if (this.measuredWidth != 0) this.updateFillWidth();
    }
}
