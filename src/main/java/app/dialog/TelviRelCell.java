/*
 * Builds a rounded gene row in code, with a fixed gene icon at the left and the gene name beside
 * it on one line. setCustomDetailGeneCellValues passes the name to buildView. Each time, buildView
 * clears and recreates both children and resets the background.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

import drawable.RoundedBackground;

public class TelviRelCell extends RelativeLayout {
    /**
     * Kept from the constructor for building children and resolving colors.
     */
    private final Context context;

    public TelviRelCell(final Context context) {
        this(context, null);
    }

    /**
     * Fill and stroke use the same color resource, so the one-unit edge matches the fill; corners
     * are 16 dp.
     */
    private Drawable createRoundedBackground( final Context context, final int color ) {
        final RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setCornerRadius(DimensionUtils.toPixels(context,16));
        roundedBackground.setColor(ContextCompat.getColor( context, color ));
        roundedBackground.setStroke( 1, ContextCompat.getColor( context, color));
        return roundedBackground;
    }

    private void buildView(final String geneName) {

        // Set only when no description exists yet. A description assigned from outside, or by an
        // earlier buildView call, is therefore kept: after a first call with one gene name, a
        // second call with another name leaves the first description in place.
        if (this.getContentDescription() == null) {
            final String contentDescription = getResources().getString(R.string.TXT_GENE_TITLE) + " " + geneName;
            this.setContentDescription(contentDescription);
        }
        // Clears earlier children so a rebuild does not add a second icon and name.
        this.removeAllViews();

        this.setBackground(createRoundedBackground(context, R.color.grey20_secondary4));

        final ImageView iconImage = new ImageView(context);
        // The id lets the name text be placed RIGHT_OF the icon.
        iconImage.setId(R.id.icon_id);

        // A fixed 32 by 32 dp icon, 10 dp in from the left and 8 dp from its other sides.
        final LayoutParams iconParams = new LayoutParams( DimensionUtils.toPixels(context,32), DimensionUtils.toPixels(context,32) );
        iconParams.setMargins(DimensionUtils.toPixels(context,10),
                DimensionUtils.toPixels(context,8),
                DimensionUtils.toPixels(context,8),
                DimensionUtils.toPixels(context,8));
        iconImage.setLayoutParams(iconParams);
        iconImage.setAdjustViewBounds(true);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        final Drawable geneIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_gene, null);
        iconImage.setImageDrawable(geneIcon);
        this.addView(iconImage);

        final TextView textView = new TextView(context);
        final LayoutParams textViewParams = new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        textViewParams.addRule(RelativeLayout.RIGHT_OF, iconImage.getId());
        textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

        textViewParams.setMargins( 0,
                0,
                DimensionUtils.toPixels(context,10),
                DimensionUtils.toPixels(context,0) );

        textView.setLayoutParams(textViewParams);
        textView.setTypeface(AppFonts.getCircularBook(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18) );
        textView.setTextColor(ContextCompat.getColor( context, R.color.primary3_primary2) );
        textView.setText(geneName);
        // Kept to one line; a long name is cut at the end with an ellipsis instead of wrapping.
        textView.setSingleLine();
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(textView);
    }

    /* API */
    public void setCustomDetailGeneCellValues(final String geneName) {
        buildView(geneName);
    }

    /**
     * Inflation constructor; the one-argument form also ends here, with null attributes.
     */
    public TelviRelCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
