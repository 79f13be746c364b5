/*
 * Builds a rounded tile for one marker entry: a genotype icon at the top left, "rs" plus the
 * number to the icon's right, the caller's text below the icon, and a CustomDetailInfoBlock below
 * that text. All the work happens in setValues, which clears the children and rebuilds them, so a
 * second call replaces the content instead of adding to it. The same list of bundles is read
 * twice: once to pick the icon and once, whole, by the info block.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailInfoBlock;

import drawable.RoundedBackground;
import app.font.AppFonts;

import java.util.List;

public class IxleRaCell extends RelativeLayout {
    /**
     * Kept from the constructor and used for every child view, dimension and colour lookup in
     * buildLayout.
     */
    private final Context context;

    public IxleRaCell(Context context) {
        this(context, null);
    }

    public IxleRaCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Fill and stroke use the same colour, so no separate border line shows. The 16 dp radius goes
     * through dpToPx, so it scales with screen density.
     */
    private Drawable createBackground(final Context context, final int colorRes) {
        final RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setRadius(DimensionUtils.dpToPx(context, 16));
        roundedBackground.setColor(ContextCompat.getColor(context, colorRes));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, colorRes));
        return roundedBackground;
    }

    // Icon of the first genotype entry: its two alleles compared with the one at index 3
    private int getGenotypeIcon(final List<Bundle> list) {
        // The first bundle typed "genotype" or "genotype_extended" decides, and later entries are
        // not read. Every bundle reached needs a non-null "type", and the chosen one needs a
        // "value" of at least four characters. If characters 0 and 1 both equal character 3, the
        // icon is blue_blue. If only the first does, it is blue_grey. If only the second does, it
        // is grey_blue. If neither does, it is grey_grey.
        for (int i = 0; i < list.size(); ++i) {
            final Bundle bundle = list.get(i);
            final String type = bundle.getString("type");
            if (type.equals("genotype") || type.equals("genotype_extended")) {
                final String value = bundle.getString("value");
                final String firstAllele = "" + value.charAt(0);
                final String secondAllele = "" + value.charAt(1);
                final String refAllele = "" + value.charAt(3);
                if (firstAllele.equals(refAllele) && secondAllele.equals(refAllele)) {
                    return R.drawable.ui_marker_blue_blue;
                }
                if (firstAllele.equals(refAllele)) {
                    return R.drawable.ui_marker_blue_grey;
                }
                if (secondAllele.equals(refAllele)) {
                    return R.drawable.ui_marker_grey_blue;
                }
                return R.drawable.ui_marker_grey_grey;
            }
        }
        // An empty list, or one with no genotype entry, falls back to the all-blue icon.
        return R.drawable.ui_marker_blue_blue;
    }

    private void buildLayout(final long rs, final String text, final List<Bundle> list) {
        // The description is set only while none exists, so later setValues calls keep the first
        // one. For example, rs 42 and text "abc" give "42, abc".
        if (this.getContentDescription() == null) {
            this.setContentDescription(rs + ", " + text);
        }
        // Clearing first stops repeated calls from stacking a second set of children on the first.
        this.removeAllViews();
        this.setBackground(this.createBackground(this.context, R.color.grey20_secondary4));
        final ImageView imageView = new ImageView(this.context);
        // The id lets the title use RIGHT_OF and the text below use BELOW against this icon.
        imageView.setId(R.id.icon_id);
        // The icon is a 44 dp square with margins of 15 left, 12 top, 16 right and 16 bottom. Its
        // right margin is the gap before the title, and its bottom margin is the gap above the
        // text.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(this.context, 44), DimensionUtils.dpToPx(this.context, 44));
        layoutParams.setMargins(DimensionUtils.dpToPx(this.context, 15), DimensionUtils.dpToPx(this.context, 12), DimensionUtils.dpToPx(this.context, 16), DimensionUtils.dpToPx(this.context, 16));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), this.getGenotypeIcon(list), null));
        this.addView(imageView);
        final TextView textView = new TextView(this.context);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The title gets no id, so no other child is positioned relative to it.
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        layoutParams2.setMargins(0, DimensionUtils.dpToPx(this.context, 18), 0, DimensionUtils.dpToPx(this.context, 18));
        textView.setLayoutParams(layoutParams2);
        textView.setTypeface(AppFonts.getCircularLight(this.context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.fontSize18));
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        // A value of 42 is shown as "rs42".
        textView.setText("rs" + rs);
        this.addView(textView);
        final TextView textView2 = new TextView(this.context);
        // The id is needed because the info block is placed BELOW this text.
        textView2.setId(R.id.marker_outlook_id);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // BELOW the icon, so this text starts under the icon, not under the title.
        layoutParams3.addRule(RelativeLayout.BELOW, imageView.getId());
        layoutParams3.setMargins(DimensionUtils.dpToPx(this.context, 15), 0, DimensionUtils.dpToPx(this.context, 15), DimensionUtils.dpToPx(this.context, 17));
        textView2.setLayoutParams(layoutParams3);
        textView2.setTypeface(AppFonts.getCircularLight(this.context));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.fontSize14));
        textView2.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        textView2.setText(text);
        this.addView(textView2);
        final CustomDetailInfoBlock customDetailInfoBlock = new CustomDetailInfoBlock(this.context);
        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams4.addRule(RelativeLayout.BELOW, textView2.getId());
        layoutParams4.setMargins(DimensionUtils.dpToPx(this.context, 15), 0, DimensionUtils.dpToPx(this.context, 15), DimensionUtils.dpToPx(this.context, 21));
        customDetailInfoBlock.setLayoutParams(layoutParams4);
        // The block receives the full list, genotype entries included, not just the remaining
        // entries.
        customDetailInfoBlock.setCustomDetailInfoBlockValues(list);
        this.addView(customDetailInfoBlock);
    }

    /**
     * This is the public entry point; each call rebuilds the tile from the given values.
     */
    public void setValues(final long rs, final String text, final List<Bundle> list) {
        this.buildLayout(rs, text, list);
    }
}
