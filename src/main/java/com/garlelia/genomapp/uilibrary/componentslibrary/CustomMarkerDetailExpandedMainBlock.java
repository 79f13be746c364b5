/*
 * Renders a marker's main detail block: a fixed-size tile holding the two genotype letters, with a
 * column beside it for the rs code, an optional mode icon and a short description. bind forwards
 * to populate, which discards earlier children and rebuilds the whole tree, so it can be called
 * again with new data. Each allele letter is coloured by comparing it with the reference allele
 * through pickGenotypeColor. The tile and the column are positioned with RelativeLayout rules that
 * depend on the tile's id, and the letter row and the column are nested LinearLayouts.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

public class CustomMarkerDetailExpandedMainBlock extends RelativeLayout {
    private final Context context;

    public CustomMarkerDetailExpandedMainBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * rs is shown as "rs" followed by the number. alleles must hold at least two characters
     * because populate reads the first two, and modeIcon may be null.
     */
    public void bind(Drawable markerBackgroundDrawable, long rs, Drawable modeIcon, String alleles, String shortDescription, String referenceAlelle) {
        populate(markerBackgroundDrawable, rs, modeIcon, alleles, shortDescription,referenceAlelle);
    }

    /**
     * Returns a colour resource id rather than a colour; callers resolve it with
     * ContextCompat.getColor. A letter equal to the reference gets primary1 and any other letter
     * gets primary3, including when the reference is null, because equals(null) is false. Example:
     * alleles "AG" with reference "A" colours A primary1 and G primary3.
     */
    private int pickGenotypeColor(String currentAllele, String onlyReferenceAllele) {
        if (currentAllele.equals(onlyReferenceAllele)) {
            return R.color.primary1;
        } else {
            return R.color.primary3;
        }
    }

    private void populate(Drawable markerBackgroundDrawable, long rs, Drawable modeIcon, String alleles, String shortDescription,String referenceAlelle) {

        // For rs 123 and alleles "AG", the description joins the marker title string, "123", the
        // genotype string, "AG" and the short description with commas. It is set only while none
        // exists, so rebinding keeps the first description.
        if (getContentDescription() == null) {
            setContentDescription(getResources().getString(R.string.TXT_MARKER_TITLE) + ", " + rs + ", " + getResources().getString(R.string.TXT_RS_GENOTYPE) + ", " + alleles + ", " + shortDescription);
        }

        // Needed so that a second bind replaces the block rather than duplicating it.
        this.removeAllViews();

        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.markergene_mainblock_background, null));

        // main icon
        RelativeLayout markerIconLayout = new RelativeLayout(context);
        // The description column's RIGHT_OF rule refers to this id.
        markerIconLayout.setId(R.id.marker_ico_id);

        // LayoutParams here resolves to RelativeLayout.LayoutParams, inherited through the
        // superclass. The tile is fixed at 86 by 160 and pinned to the top-left corner.
        LayoutParams params2 = new LayoutParams(DimensionUtils.dp(context, 86), DimensionUtils.dp(context, 160));
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.setMargins(DimensionUtils.dp(context, 17), DimensionUtils.dp(context, 14), DimensionUtils.dp(context, 18), DimensionUtils.dp(context, 22));
        markerIconLayout.setLayoutParams(params2);
        // The caller's drawable is used directly as the tile background.
        markerIconLayout.setBackground(markerBackgroundDrawable);

        this.addView(markerIconLayout);

        // genotype in main icon
        LinearLayout markerIcon = new LinearLayout(context);
        LayoutParams params_1_2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_1_2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the letter row centred at the tile's bottom, 8 above its edge.
        params_1_2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_1_2.setMargins(0, 0, 0, DimensionUtils.dp(context, 8));
        markerIcon.setLayoutParams(params_1_2);
        markerIcon.setOrientation(LinearLayout.HORIZONTAL);
        // Gives the letter row a spoken description such as "123, AG", so it is not read as two
        // separate letters.
        markerIcon.setContentDescription("" + rs + ", " + alleles);

        markerIconLayout.addView(markerIcon);

        // charAt(0) and charAt(1) throw StringIndexOutOfBoundsException when alleles has fewer
        // than two characters; characters after the second are not shown.
        String currentAllele1 = "" + alleles.charAt(0);

        TextView genotypeIco_1 = new TextView(context);
        LayoutParams params_1_2_1_1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This 1-unit right margin and the second letter's 1-unit left margin leave a small gap
        // between the two letters.
        params_1_2_1_1.setMargins(0, 0, DimensionUtils.dp(context, 1), DimensionUtils.dp(context, 0));
        genotypeIco_1.setLayoutParams(params_1_2_1_1);
        Typeface typeface1 = AppFonts.getCircularBook(context);
        genotypeIco_1.setTypeface(typeface1);
        // Uses the pixel unit because getDimension already returns pixels.
        genotypeIco_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize40));
        genotypeIco_1.setTextColor(ContextCompat.getColor(context, pickGenotypeColor(currentAllele1, referenceAlelle)));
        genotypeIco_1.setText(currentAllele1);

        markerIcon.addView(genotypeIco_1);

        String currentAllele2 = "" + alleles.charAt(1);

        TextView genotypeIco_2 = new TextView(context);
        LayoutParams params_1_2_1_2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_1_2_1_2.setMargins(DimensionUtils.dp(context, 1), 0, 0, DimensionUtils.dp(context, 0));
        genotypeIco_2.setLayoutParams(params_1_2_1_2);
        Typeface typeface2 = AppFonts.getCircularBook(context);
        genotypeIco_2.setTypeface(typeface2);
        genotypeIco_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize40));
        genotypeIco_2.setTextColor(ContextCompat.getColor(context, pickGenotypeColor(currentAllele2, referenceAlelle)));
        genotypeIco_2.setText(currentAllele2);

        markerIcon.addView(genotypeIco_2);

        // description column
        LinearLayout descriptionColumn = new LinearLayout(context);
        LayoutParams params1_1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1_1.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the column right of the tile and centres it vertically in the block; this rule
        // depends on the tile's id set above.
        params1_1.addRule(RelativeLayout.RIGHT_OF, markerIconLayout.getId());
        params1_1.setMargins(0, 0, DimensionUtils.dp(context, 15), DimensionUtils.dp(context, 8));
        descriptionColumn.setLayoutParams(params1_1);
        descriptionColumn.setOrientation(LinearLayout.VERTICAL);

        this.addView(descriptionColumn);

        LinearLayout rsLine = new LinearLayout(context);
        LayoutParams params_1_1_1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rsLine.setLayoutParams(params_1_1_1);
        rsLine.setOrientation(LinearLayout.HORIZONTAL);
        rsLine.setGravity(Gravity.CENTER_VERTICAL);

        descriptionColumn.addView(rsLine);

        TextView rsCode = new TextView(context);
        LayoutParams params_1_1_1_1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_1_1_1_1.setMargins(0, 0, DimensionUtils.dp(context, 16), 0);
        rsCode.setLayoutParams(params_1_1_1_1);
        Typeface typeface3 = AppFonts.getCircularBook(context);
        rsCode.setTypeface(typeface3);
        rsCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        rsCode.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        rsCode.setText("rs" + rs);
        // Makes the rs code selectable so the user can copy it.
        rsCode.setTextIsSelectable(true);

        rsLine.addView(rsCode);

        // With a null mode icon the rs line holds only the code, and the code's 16 right margin
        // has nothing after it.
        if (modeIcon != null) {
            ImageView markerModeIco = new ImageView(context);
            markerModeIco.setLayoutParams(new LayoutParams(DimensionUtils.dp(context, 17), DimensionUtils.dp(context, 17)));
            markerModeIco.setAdjustViewBounds(true);
            markerModeIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
            markerModeIco.setImageDrawable(modeIcon);

            rsLine.addView(markerModeIco);
        }

        TextView mainDescription = new TextView(context);
        LayoutParams v1_1_2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v1_1_2.setMargins(0, 0, 0, DimensionUtils.dp(context, 0));
        mainDescription.setLayoutParams(v1_1_2);
        Typeface typeface4 = AppFonts.getCircularLight(context);
        mainDescription.setTypeface(typeface4);
        mainDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        mainDescription.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        mainDescription.setText(shortDescription);
        mainDescription.setTextIsSelectable(true);

        descriptionColumn.addView(mainDescription);

    }
}
