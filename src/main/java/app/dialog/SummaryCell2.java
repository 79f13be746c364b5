/*
 * Builds a summary row in code. It places a trailing icon at the right, an amount to its left, and
 * a name that fills the rest from the left edge. setSummaryValues passes through to bindSummary,
 * which clears any earlier children and rebuilds all three views with the new values, so the same
 * row can be refilled. The isPremium flag only chooses which trailing icon and tint are used.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;

import java.util.Objects;

public class SummaryCell2 extends RelativeLayout {
    /**
     * Kept from the constructor and used to create every child view and resolve colors.
     */
    private final Context context;

    /**
     * Code-only constructor; it delegates with null attributes so the context field is set in one
     * place.
     */
    public SummaryCell2(final Context context) {
        this(context, null);
    }

    /**
     * Children are added so that each layout rule points at a view that already has an id: the
     * arrow first, then the amount placed left of it, then the name placed left of the amount.
     */
    private void bindSummary(final Drawable drawable, final String elementName, final boolean isPremium, final String elementValue) {

        // Built on every call, so a later call with new values replaces it. A separator stands
        // between the amount and the conditions text.
        String contentDescription = elementName + ", " + elementValue + ", " + getResources().getString(R.string.TXT_SUMMARY_CONDITIONS);
        this.setContentDescription(contentDescription);
        // Clears the previous children first, so repeated calls replace the row instead of
        // stacking duplicates.
        this.removeAllViews();

        final ImageView arrow = new ImageView(context);
        // The id is needed because the amount's LEFT_OF rule refers to it.
        arrow.setId(R.id.arrow_id);

        final LayoutParams arrowParams = new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);

        arrowParams.setMargins( 0,
                0,
                DimensionUtils.toPixels(context,8),
                0 );
        arrow.setLayoutParams(arrowParams);
        arrow.setAdjustViewBounds(true);
        arrow.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Drawable drawArrow;
        // Premium rows get the lock icon tinted primary1_secondary3; others get the right arrow
        // tinted primary3_grey20. requireNonNull turns a missing drawable into an immediate
        // exception.
        if (isPremium) {
            drawArrow = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_lock, null));
            drawArrow.setTint( ContextCompat.getColor(context, R.color.primary1_secondary3) );
            arrow.setImageDrawable(drawArrow);
        } else {
            drawArrow = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_arrow_right, null));
            drawArrow.setTint( ContextCompat.getColor(context, R.color.primary3_grey20) );
            arrow.setImageDrawable(drawArrow);
        }
        arrow.setAdjustViewBounds(true);
        this.addView(arrow);

        final TextView amount = new TextView(context);
        // Needs an id because the name text is laid out LEFT_OF it.
        amount.setId(R.id.amount_id);

        final LayoutParams amountParams = new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        amountParams.setMargins( 0,0,DimensionUtils.toPixels(context,8), 0);
        amountParams.addRule(RelativeLayout.LEFT_OF, arrow.getId());
        amountParams.addRule(RelativeLayout.CENTER_VERTICAL);

        amount.setLayoutParams(amountParams);
        amount.setTypeface(AppFonts.getCircularBook(context));
        amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18) );
        amount.setTextColor(ContextCompat.getColor( context, R.color.primary3_primary2) );
        amount.setText(elementValue);
        this.addView(amount);

        final TextView item = new TextView(context);

        final LayoutParams params = new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // With rules for both the parent's left edge and the amount's left side, the name takes
        // the space between them.
        params.addRule(RelativeLayout.LEFT_OF, amount.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        // 14 dp from the left, 9 dp before the amount, and 15 dp above and below the name.
        params.setMargins( DimensionUtils.toPixels(context,14),
                DimensionUtils.toPixels(context,15),
                DimensionUtils.toPixels(context,9),
                DimensionUtils.toPixels(context,15) );

        item.setLayoutParams(params);
        item.setTypeface(AppFonts.getCircularBook(context));
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18) );
        item.setTextColor(ContextCompat.getColor( context, R.color.primary3_primary2) );
        item.setText(elementName);
        this.addView(item);
    }

    /* API */
    public void setSummaryValues(final Drawable drawable, final String elementName, final boolean isPremium, final String elementValue) {
        bindSummary(drawable, elementName, isPremium, elementValue);
    }

    /**
     * Inflation constructor; it stores the context that bindSummary uses.
     */
    public SummaryCell2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
