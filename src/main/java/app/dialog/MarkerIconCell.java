/*
 * Builds a small, centred marker tile from one Bundle. From the top down it shows a genotype icon,
 * "rs" plus the number, then one row holding the two alleles and a trust icon, with an optional
 * tinted risk icon in the top corner. Each allele is coloured by whether it equals the reference
 * allele. setCustomIxleRaMarkerIcoCellValues forwards to bindValues. That method first reads the
 * keys rs, genotype, risk, ref, significance and trust, derives each icon through the small
 * private mapping methods, and then clears and rebuilds the children.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import drawable.RoundedBackground;
import app.font.AppFonts;

import java.util.Objects;

public class MarkerIconCell extends RelativeLayout {
    private final Context context;

    public MarkerIconCell(Context context) {
        this(context, null);
    }

    public MarkerIconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Codes are matched by plain equality against fixed sets. For example, 12 gives ui_trust_2.
     * Any code not listed, such as 7, 16 or -1, gives the unknown icon.
     */
    private int getTrustIcon(final int trust) {
        if (trust == 0 || trust == 1 || trust == 15) {
            return R.drawable.ui_trust_0_onlylight;
        }
        if (trust == 2 || trust == 4 || trust == 14) {
            return R.drawable.ui_trust_1_onlylight;
        }
        if (trust == 3 || trust == 12 || trust == 13) {
            return R.drawable.ui_trust_2_onlylight;
        }
        if (trust == 5 || trust == 11) {
            return R.drawable.ui_trust_3_onlylight;
        }
        if (trust == 6 || trust == 10) {
            return R.drawable.ui_trust_4_onlylight;
        }
        return R.drawable.ui_trust_unknown_onlylight;
    }

    /**
     * Same construction as in the other cells, but with an 8 dp corner radius.
     */
    private Drawable createBackground(final Context context, final int colorRes) {
        final RoundedBackground roundedBackground = new RoundedBackground();
        roundedBackground.setRadius(DimensionUtils.dpToPx(context, 8));
        roundedBackground.setColor(ContextCompat.getColor(context, colorRes));
        roundedBackground.setStroke(1, ContextCompat.getColor(context, colorRes));
        return roundedBackground;
    }

    /**
     * Returns a colour resource id, which the caller resolves with ContextCompat.getColor. The
     * comparison is case-sensitive string equality, so "a" and "A" count as different.
     */
    private int getAlleleColor(final String allele, final String ref) {
        if (allele.equals(ref)) {
            return R.color.primary1_secondary3;
        }
        return R.color.primary3_grey20;
    }

    /**
     * The checks run in order (bad, then protective, then conflict), and the first match wins. Bad
     * and protective need one allele equal to the whole risk string, while conflict only needs
     * riskMatches of at least 1. For example, significance 20 with risk "A" and genotype "GA"
     * makes the second allele match, so the result is ui_protective. The value -1 means no icon,
     * and the caller then adds nothing.
     */
    private int getRiskIcon(final boolean isBad, final boolean isProtective, final String firstAllele, final String secondAllele, final String risk, final boolean isConflict, final int riskMatches) {
        if (isBad && (firstAllele.equals(risk) || secondAllele.equals(risk))) {
            return R.drawable.ui_bad;
        }
        if (isProtective && (firstAllele.equals(risk) || secondAllele.equals(risk))) {
            return R.drawable.ui_protective;
        }
        if (isConflict && riskMatches > 0) {
            return R.drawable.ui_conflict;
        }
        return -1;
    }

    /**
     * Makes the same four-way choice as getGenotypeIcon in IxleRaCell, but takes the alleles and
     * the reference directly.
     */
    private int getMarkerDrawable(final String firstAllele, final String secondAllele, final String ref) {
        if (firstAllele.equals(ref) && secondAllele.equals(ref)) {
            return R.drawable.ui_marker_blue_blue;
        }
        if (firstAllele.equals(ref)) {
            return R.drawable.ui_marker_blue_grey;
        }
        if (secondAllele.equals(ref)) {
            return R.drawable.ui_marker_grey_blue;
        }
        return R.drawable.ui_marker_grey_grey;
    }

    private void bindValues(final Bundle bundle) {
        // The string keys must be present: genotype needs at least two characters and risk at
        // least one, or the charAt calls below throw.
        final long rs = bundle.getLong("rs");
        final String genotype = bundle.getString("genotype");
        final String risk = bundle.getString("risk");
        final String ref = bundle.getString("ref");
        final int significance = bundle.getInt("significance");
        // Number of genotype alleles equal to the risk allele
        int riskCount = 0;
        if (risk.charAt(0) == genotype.charAt(0)) {
            riskCount = 1;
        }
        // The first position's count is carried over, and one is added if the second position also
        // matches. With risk "A", genotype "AA" gives 2, "GA" gives 1 and "GG" gives 0.
        int riskMatches = riskCount;
        if (risk.charAt(0) == genotype.charAt(1)) {
            riskMatches = riskCount + 1;
        }
        // The single-character strings are compared with equals against ref and risk in the helper
        // methods.
        final String firstAllele = "" + genotype.charAt(0);
        final String secondAllele = "" + genotype.charAt(1);
        final int trust = bundle.getInt("trust");
        // Significance codes shown with the bad, protective or conflict icon
        final boolean isBad = significance == 4 || significance == 5 || significance == 36 || significance == 7 || significance == 8;
        final boolean isProtective = significance == 20;
        final boolean isConflict = significance == 39;
        // The description is set only while none exists, so rebinding keeps the first one. For
        // example, rs 7 and genotype "AG" give "7, AG".
        if (this.getContentDescription() == null) {
            this.setContentDescription(rs + ", " + genotype);
        }
        // Clearing first keeps a rebind from leaving the old children under the new ones.
        this.removeAllViews();
        this.setBackground(this.createBackground(this.context, R.color.grey20_secondary4));
        final ImageView imageView = new ImageView(this.context);
        imageView.setId(R.id.icon_id);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(this.context, 44), DimensionUtils.dpToPx(this.context, 44));
        layoutParams.setMargins(0, DimensionUtils.dpToPx(this.context, 8), 0, DimensionUtils.dpToPx(this.context, 8));
        // Sizes and margins go through dpToPx, so they scale with density.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), this.getMarkerDrawable(firstAllele, secondAllele, ref), null));
        this.addView(imageView);
        final TextView textView = new TextView(this.context);
        // The id is needed because the allele row is placed BELOW this title.
        textView.setId(R.id.marker_title_id);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.BELOW, imageView.getId());
        layoutParams2.setMargins(DimensionUtils.dpToPx(this.context, 12), 0, DimensionUtils.dpToPx(this.context, 12), DimensionUtils.dpToPx(this.context, 8));
        textView.setLayoutParams(layoutParams2);
        textView.setTypeface(AppFonts.getCircularBook(this.context));
        // Pixels, which matches getDimension, since that already returns pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.fontSize16));
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.primary3_primary2));
        textView.setText("rs" + rs);
        // Together with setLines(1), this keeps a long rs number on one line instead of wrapping
        // and growing the tile.
        textView.setSingleLine();
        textView.setLines(1);
        this.addView(textView);
        final LinearLayout linearLayout = new LinearLayout(this.context);
        // The id is needed because the optional risk icon uses ALIGN_RIGHT against this row.
        linearLayout.setId(R.id.marker_infoblock_id);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams3.addRule(RelativeLayout.BELOW, textView.getId());
        layoutParams3.setMargins(DimensionUtils.dpToPx(this.context, 12), 0, DimensionUtils.dpToPx(this.context, 12), DimensionUtils.dpToPx(this.context, 8));
        linearLayout.setLayoutParams(layoutParams3);
        // Horizontal and vertically centred, so the alleles and the trust icon share one line.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(linearLayout);
        final TextView textView2 = new TextView(this.context);
        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // There is 2 dp between the two alleles and 8 dp between the second allele and the trust
        // icon.
        layoutParams4.setMargins(0, 0, DimensionUtils.dpToPx(this.context, 2), DimensionUtils.dpToPx(this.context, 0));
        textView2.setLayoutParams(layoutParams4);
        textView2.setTypeface(AppFonts.getCircularBook(this.context));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.fontSize14));
        textView2.setTextColor(ContextCompat.getColor(this.context, this.getAlleleColor(firstAllele, ref)));
        textView2.setText(firstAllele);
        linearLayout.addView(textView2);
        final TextView textView3 = new TextView(this.context);
        final RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(0, 0, DimensionUtils.dpToPx(this.context, 8), DimensionUtils.dpToPx(this.context, 0));
        textView3.setLayoutParams(layoutParams5);
        textView3.setTypeface(AppFonts.getCircularBook(this.context));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.fontSize14));
        textView3.setTextColor(ContextCompat.getColor(this.context, this.getAlleleColor(secondAllele, ref)));
        textView3.setText(secondAllele);
        linearLayout.addView(textView3);
        final ImageView imageView2 = new ImageView(this.context);
        // The trust icon has a fixed 57 by 10 dp box.
        final RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(this.context, 57), DimensionUtils.dpToPx(this.context, 10));
        layoutParams6.setMargins(0, 0, 0, DimensionUtils.dpToPx(this.context, 0));
        imageView2.setLayoutParams(layoutParams6);
        imageView2.setAdjustViewBounds(true);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), this.getTrustIcon(trust), null));
        linearLayout.addView(imageView2);
        // The risk icon is decided only after the row exists, since its position refers to the
        // row's id.
        final int riskIcon = this.getRiskIcon(isBad, isProtective, firstAllele, secondAllele, risk, isConflict, riskMatches);
        if (riskIcon != -1) {
            final ImageView imageView3 = new ImageView(this.context);
            // Pinned to the top of the tile with its right edge aligned to the allele row.
            imageView3.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(this.context, 17), DimensionUtils.dpToPx(this.context, 17)));
            ((RelativeLayout.LayoutParams) imageView3.getLayoutParams()).setMargins(0, DimensionUtils.dpToPx(this.context, 6), 0, DimensionUtils.dpToPx(this.context, 0));
            ((RelativeLayout.LayoutParams) imageView3.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ((RelativeLayout.LayoutParams) imageView3.getLayoutParams()).addRule(RelativeLayout.ALIGN_RIGHT, linearLayout.getId());
            imageView3.setAdjustViewBounds(true);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Drawable riskDrawable = ResourcesCompat.getDrawable(this.getResources(), riskIcon, null);
            // If getDrawable returns null, this fails right here with a NullPointerException
            // rather than later inside setTint.
            Objects.requireNonNull(riskDrawable);
            // The tint gives all three possible risk icons the same colour, whichever one was
            // chosen.
            riskDrawable.setTint(ContextCompat.getColor(this.context, R.color.primary1_secondary3));
            imageView3.setImageDrawable(riskDrawable);
            this.addView(imageView3);
        }
    }

    /**
     * This is the public entry point; each call rebuilds the tile from the bundle.
     */
    public void setCustomIxleRaMarkerIcoCellValues(final Bundle bundle) {
        this.bindValues(bundle);
    }
}
