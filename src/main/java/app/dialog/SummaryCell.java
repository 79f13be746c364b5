/*
 * Builds a rounded summary row. The caller's icon sits on the left, the title in the middle, a
 * large amount text centred vertically on the right, and a lock or an arrow in the top-right
 * corner depending on the locked flag. setValues forwards to buildLayout, which sets the
 * accessibility description, clears the old children and adds the new ones. The title's position
 * depends on the ids of both the icon and the amount.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import drawable.RoundedBackground;
import app.font.AppFonts;

import java.util.Objects;

public class SummaryCell extends RelativeLayout {
    private final Context context;

    public SummaryCell(Context context) {
        this(context, null);
    }

    public SummaryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Fill and stroke share one colour, and the 16 dp radius scales with density through dpToPx.
     */
    private Drawable createBackground(final Context context, final int colorRes) {
        final RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setRadius(DimensionUtils.dpToPx(context, 16));
        roundedBackground.setColor(ContextCompat.getColor(context, colorRes));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, colorRes));
        return roundedBackground;
    }

    private void buildLayout(final Drawable imageDrawable, final String text, final boolean locked, final String amountText) {
        // The description is set on every call so it follows the current title and amount. A
        // separator is added between the amount and the conditions text: title "X" and amount "3"
        // give "X, 3, " followed by that string.
        this.setContentDescription(text + ", " + amountText + ", " + this.getResources().getString(R.string.TXT_SUMMARY_CONDITIONS));
        // Clearing first means a repeated setValues call replaces the row instead of stacking
        // views.
        this.removeAllViews();
        this.setBackground(this.createBackground(this.context, R.color.grey20_secondary4));
        final ImageView imageView = new ImageView(this.context);
        // The id is needed because the title uses RIGHT_OF against this icon.
        imageView.setId(R.id.icon_id);
        // The icon is a 66 dp square with 20 dp above and below. It has no position rule, so
        // RelativeLayout places it at the top left.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(this.context, 66), DimensionUtils.dpToPx(this.context, 66));
        layoutParams.setMargins(DimensionUtils.dpToPx(this.context, 14), DimensionUtils.dpToPx(this.context, 20), DimensionUtils.dpToPx(this.context, 16), DimensionUtils.dpToPx(this.context, 20));
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(imageDrawable);
        this.addView(imageView);
        final TextView textView = new TextView(this.context);
        // The id is needed because the title uses LEFT_OF against this amount.
        textView.setId(R.id.amount_id);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The amount keeps an 8 dp gap to the title on its left and 13 dp to the row's right edge.
        layoutParams2.setMargins(DimensionUtils.dpToPx(this.context, 8), 0, DimensionUtils.dpToPx(this.context, 13), 0);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams2);
        textView.setTypeface(AppFonts.getCircularLight(this.context));
        // Pixels, which matches getDimension.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.fontSize32));
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        // The amount is any caller string; it is shown as given and is not parsed as a number.
        textView.setText(amountText);
        this.addView(textView);
        final TextView textView2 = new TextView(this.context);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF the icon and LEFT_OF the amount, so the title is confined to the space between
        // them.
        layoutParams3.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        layoutParams3.addRule(RelativeLayout.LEFT_OF, textView.getId());
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        textView2.setLayoutParams(layoutParams3);
        textView2.setTypeface(AppFonts.getCircularBook(this.context));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.fontSize18));
        textView2.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        // A null title shows as empty here, but it appears as "null" in the content description,
        // because Java string concatenation turns null into "null".
        textView2.setText(text);
        this.addView(textView2);
        final ImageView imageView2 = new ImageView(this.context);
        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The lock or arrow is pinned to the top-right corner, above the vertically centered
        // amount.
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The icon sits 10 dp from the top and 12 dp from the right edge.
        layoutParams4.setMargins(0, DimensionUtils.dpToPx(this.context, 10), DimensionUtils.dpToPx(this.context, 12), 0);
        imageView2.setLayoutParams(layoutParams4);
        imageView2.setAdjustViewBounds(true);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Locked entries show a lock, the others an arrow
        if (locked) {
            // The lock is tinted primary1_secondary3, while the arrow below uses primary3_grey20,
            // so the two states differ in colour as well as shape.
            final Drawable lockDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ui_lock, null);
            // This fails at once with a NullPointerException if the drawable could not be loaded,
            // before setTint is reached.
            Objects.requireNonNull(lockDrawable);
            lockDrawable.setTint(ContextCompat.getColor(this.context, R.color.primary1_secondary3));
            imageView2.setImageDrawable(lockDrawable);
        }
        else {
            final Drawable arrowDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ui_arrow_right, null);
            Objects.requireNonNull(arrowDrawable);
            arrowDrawable.setTint(ContextCompat.getColor(this.context, R.color.primary3_grey20));
            imageView2.setImageDrawable(arrowDrawable);
        }
        this.addView(imageView2);
    }

    /**
     * This is the public entry point; each call rebuilds the row from the given values.
     */
    public void setValues(final Drawable drawable, final String title, final boolean locked, final String amount) {
        this.buildLayout(drawable, title, locked, amount);
    }
}
