/*
 * Builds a bordered vertical list of label/value rows from a list of Bundles, each carrying
 * "field", "value" and "type" strings. The public setter hands the list to populate. populate
 * clears the old rows, picks label and value weights for each entry, sends the entry to a row
 * builder chosen by its type, and adds a one-dp divider between rows. previousField is state
 * shared between these steps: populate resets it and updates it after each entry, and the row
 * builders read it so that a field equal to the one before shows an empty label. Link rows report
 * clicks through a separately set listener, after tagging the clicked view with the row's index.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import static com.garlelia.genomapp.auxiliary.DimensionUtils.dpToPx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;

import drawable.RoundedBackground;

import java.util.List;

public class CustomDetailInfoBlock extends LinearLayout {

    /**
     * Kept from construction and used for every view, color, dimension and font lookup when rows
     * are built.
     */
    private final Context context;
    /**
     * Read only when a link value is tapped, so it can be set before or after the list and still
     * reach rows already built.
     */
    private View.OnClickListener linkClickListener;
    /**
     * Field name of the entry handled just before the current one. It is compared against to blank
     * repeated labels and to switch an entry to the full-width value layout, and reset to empty at
     * the start of each populate pass.
     */
    private String previousField = "";
    /**
     * The content description this view last generated itself, remembered so populate can tell its
     * own text from one set from outside and overwrite only its own.
     */
    private String ownDescription;

    public CustomDetailInfoBlock(Context ctx) {
        // Delegates with null attributes, so the view can be created in code without XML.
        this(ctx,null);
    }

    public CustomDetailInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null list is ignored and leaves the existing rows untouched; an empty list still clears
     * the rows and leaves an empty bordered box with an empty description.
     */
    public void setCustomDetailInfoBlockValues(List<Bundle> list){
        if(list!=null){
            populate(list);
        }
    }

    public void setOnClickOnLinkListener(View.OnClickListener listener){
        linkClickListener = listener;
    }

    private void populate(List<Bundle> list) {
        // The description is set while none exists or while it is still the one built here, so
        // a later call with a different list refreshes it. Format example: [{field "A", value "1"}] gives ", A, 1".
        if(getContentDescription()==null || getContentDescription().equals(ownDescription)) {
            ownDescription = describeBundles(list);
            setContentDescription(ownDescription);
        }
        // Rows are rebuilt from scratch on each call, so a new list replaces the old rows rather
        // than being appended.
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackground(createBorderDrawable(context, R.color.grey40));
        // Cleared so the first entry is never compared with a field left over from the previous
        // list.
        previousField = "";
        int labelWeight, valueWeight;

        for(int i=0; i<list.size(); i++) {
            Bundle b = list.get(i);
            String field = b.getString("field");
            String value = b.getString("value");

            // Evaluate percentages
            if (!field.equals("") && !field.equals(previousField)) {
                // Weights are parts of the row's weightSum of 10. A new, non-empty field gets a
                // 6:4 split, or 10:0 when its value is empty so the label fills the row; for
                // example, field "Gene" with value "" gives label 10 and value 0.
                labelWeight = 6;
                if (value.equals("")){
                    valueWeight = 0;
                    labelWeight = 10;
                } else {
                    valueWeight = 4;
                }
            } else {
                // Reached for an empty field or a repeat of the previous field: the label column
                // collapses to zero width and the value takes all ten parts, so two entries with
                // field "Risk" put the second value across the full row.
                labelWeight = 0;
                valueWeight = 10;
            }

            // Dispatches on the "type" string, with "genotype" and "genotype_extended" sharing one
            // builder. Any other type adds no row but still gets a divider and still updates
            // previousField.
            switch (b.getString("type")) {
                case "single":
                    addSingleRow(b, labelWeight, valueWeight);
                    break;
                case "link":
                    addLinkRow(b, i, labelWeight, valueWeight);
                    break;
                case "multiple":
                    addMultipleRow(b, labelWeight, valueWeight);
                    break;
                case "genotype":
                case "genotype_extended":
                    addGenotypeRow(b, labelWeight, valueWeight);
                    break;
                case "reliability":
                    addReliabilityRow(b, labelWeight, valueWeight);
            }

            // Dividers go only between entries, so n entries give n-1 lines; three entries give
            // row, line, row, line, row.
            if(i<list.size()-1) {
                // Draw divider line
                View v = new View(context);
                v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 1)));
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.grey40));
                addView(v);
            }
            // Updated only after the row is built, because the row builders compare the current
            // field with the previous one.
            previousField = field;
        }
    }

    /**
     * Each entry adds two segments in list order, so two entries give four comma-separated parts;
     * an empty list yields an empty string.
     */
    private String describeBundles(List<Bundle> list){
        StringBuilder contentDescription = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = list.get(i);
            contentDescription.append(", ").append(bundle.getString("field"));
            contentDescription.append(", ").append(bundle.getString("value"));
        }
        return contentDescription.toString();
    }

    /**
     * Plain text row: a label and a right-aligned value at the same text size, splitting the row
     * by the weights computed in populate.
     */
    private void addSingleRow(Bundle b, int labelWeight, int valueWeight){
        // Layout: field value
        LinearLayout row = new LinearLayout(context);
        LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        l.setMargins(dpToPx(context, 13), dpToPx(context, 15), dpToPx(context, 13), dpToPx(context, 15));
        row.setLayoutParams(l);
        row.setOrientation(HORIZONTAL);
        // A weight sum of 10 matches populate's weights, whose label and value parts always add up
        // to 10, so the two columns fill the row exactly.
        row.setWeightSum(10);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        // Field text on the left.
        TextView tv = new TextView(context);
        // Zero width with a weight lets the LinearLayout size the label purely from its share of
        // the row.
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = labelWeight;
        l.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularLight(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        String field = b.getString("field");

        // A repeated field is blanked here as well; populate has already given such a label weight
        // 0, so it has no width anyway.
        tv.setText(field.equals(previousField) ? "" : field);
        row.addView(tv);

        // Value on the right.
        tv = new TextView(context);
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = valueWeight;
        l.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularBook(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        tv.setText(b.getString("value"));
        tv.setGravity(Gravity.RIGHT);
        // Holding the value to one line cuts long values off rather than wrapping them, which
        // keeps the row at one line of value text.
        tv.setLines(1);
        row.addView(tv);
    }

    /**
     * Same layout as the single row, but the value text is bold, smaller, in the accent color and
     * clickable. position is the entry's index in the list and is later put in the clicked view's
     * tag.
     */
    private void addLinkRow(Bundle b, int position, int labelWeight, int valueWeight){
        // Layout: field link
        LinearLayout row = new LinearLayout(context);
        LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        l.setMargins(dpToPx(context, 13), dpToPx(context, 15), dpToPx(context, 13), dpToPx(context, 15));
        row.setLayoutParams(l);
        row.setOrientation(HORIZONTAL);
        row.setWeightSum(10);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        // Field text on the left.
        TextView tv = new TextView(context);
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = labelWeight;
        l.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularLight(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        String field = b.getString("field");

        tv.setText(field.equals(previousField) ? "" : field);
        row.addView(tv);

        // Link on the right.
        tv = new TextView(context);
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = valueWeight;
        l.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularBold(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize14));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
        tv.setText(b.getString("value"));
        tv.setGravity(Gravity.RIGHT);
        // The index is captured for each row so the shared listener can tell which link was
        // tapped.
        tv.setOnClickListener(v -> onLinkClicked(position, v));
        row.addView(tv);
    }

    /**
     * Builds the same label/value pair as the single row, except that the value is not limited to
     * one line and may wrap.
     */
    private void addMultipleRow(Bundle b, int labelWeight, int valueWeight) {
        // Layout: field value
        LinearLayout row = new LinearLayout(context);
        LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        l.setMargins(dpToPx(context, 13), dpToPx(context, 15), dpToPx(context, 13), dpToPx(context, 15));
        row.setLayoutParams(l);
        row.setOrientation(HORIZONTAL);
        row.setWeightSum(10);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        // Field text on the left.
        TextView tv = new TextView(context);
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = labelWeight;
        l.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularLight(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        String field = b.getString("field");

        tv.setText(field.equals(previousField) ? "" : field);
        row.addView(tv);

        // Value on the right.
        tv = new TextView(context);
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = valueWeight;
        l.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularBook(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        tv.setText(b.getString("value"));
        tv.setGravity(Gravity.RIGHT);
        row.addView(tv);
    }

    /**
     * Shows the field label and, on the right, the value's first two characters as separate
     * letters, each colored by whether it equals the value's fourth character. For the value
     * "AGxA", the first letter A matches and gets the accent color, while G gets the muted color.
     */
    private void addGenotypeRow(Bundle b, int labelWeight, int valueWeight) {
        // Layout: field value
        LinearLayout row = new LinearLayout(context);
        LayoutParams lRow = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lRow.setMargins(dpToPx(context, 13), dpToPx(context, 15), dpToPx(context, 13), dpToPx(context, 15));
        row.setLayoutParams(lRow);
        row.setOrientation(HORIZONTAL);
        row.setWeightSum(10);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);

        // Field text on the left.
        TextView tv = new TextView(context);
        LayoutParams lTv = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lTv.weight = labelWeight;
        lTv.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(lTv);
        tv.setTypeface(AppFonts.getCircularLight(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        String field = b.getString("field");

        tv.setText(field.equals(previousField) ? "" : field);
        row.addView(tv);

        // Alleles on the right.
        LinearLayout genotypeRow = new LinearLayout(context);
        // WRAP_CONTENT width plus a weight, so the allele pair takes its natural width and then
        // shares leftover space by valueWeight.
        lRow = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lRow.setMargins(0, 0, 0, dpToPx(context, 0));
        lRow.weight = valueWeight;
        genotypeRow.setLayoutParams(lRow);
        genotypeRow.setOrientation(HORIZONTAL);
        genotypeRow.setGravity(Gravity.RIGHT);
        row.addView(genotypeRow);

        // Reads characters 0, 1 and 3 and ignores character 2; the value needs at least four
        // characters, or charAt throws.
        String fullGenotype = b.getString("value");
        String normal = fullGenotype.charAt(3) + "";
        String allele1 = fullGenotype.charAt(0) + "";
        String allele2 = fullGenotype.charAt(1) + "";

        tv = new TextView(context);
        lTv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One dp of margin on the inner side of each letter leaves a two-dp gap between them.
        lTv.setMargins(0, 0, dpToPx(context, 1), dpToPx(context, 0));
        tv.setLayoutParams(lTv);
        tv.setTypeface(AppFonts.getCircularBook(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, colorForMatch(allele1, normal)));
        tv.setText(allele1);
        genotypeRow.addView(tv);

        tv = new TextView(context);
        lTv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lTv.setMargins(dpToPx(context, 1), 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(lTv);
        tv.setTypeface(AppFonts.getCircularBook(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, colorForMatch(allele2, normal)));
        tv.setText(allele2);
        genotypeRow.addView(tv);

    }

    /**
     * Parses the value as an integer trust level and shows the matching icon right-aligned in a
     * RelativeLayout that takes the value column's share of the row; a non-numeric value makes
     * parseInt throw.
     */
    private void addReliabilityRow(Bundle b, int labelWeight, int valueWeight) {
        // Layout: field value
        LinearLayout row = new LinearLayout(context);
        LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        l.setMargins(dpToPx(context, 13), dpToPx(context, 15), dpToPx(context, 13), dpToPx(context, 15));
        row.setLayoutParams(l);
        row.setOrientation(HORIZONTAL);
        row.setWeightSum(10);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);

        // Field text on the left.
        TextView tv = new TextView(context);
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = labelWeight;
        l.setMargins(0, 0, 0, dpToPx(context, 0));
        tv.setLayoutParams(l);
        tv.setTypeface(AppFonts.getCircularLight(context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize16));
        tv.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        String field = b.getString("field");

        tv.setText(field.equals(previousField) ? "" : field);
        row.addView(tv);

        // Trust icon on the right.
        RelativeLayout reliabilityRow = new RelativeLayout(context);
        l = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        l.weight = valueWeight;

        reliabilityRow.setLayoutParams(l);
        row.addView(reliabilityRow);
        String trustLevelString = b.getString("value");
        int trustLevel = Integer.parseInt(trustLevelString);

        ImageView reliabilityImg = new ImageView(context);
        // A fixed height of 20 dp with adjustViewBounds lets the icon's width follow the
        // drawable's aspect ratio.
        RelativeLayout.LayoutParams lImg = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(context, 20));
        // The negative right margin pushes the icon 16 dp beyond the container's right edge.
        lImg.setMargins(0,0, dpToPx(context, -16),0);
        lImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        reliabilityImg.setLayoutParams(lImg);
        reliabilityImg.setAdjustViewBounds(true);
        reliabilityImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Drawable trustImg = ResourcesCompat.getDrawable(getResources(),trustIconRes(trustLevel), null);
        reliabilityImg.setImageDrawable(trustImg);
        reliabilityRow.addView(reliabilityImg);
    }

    /**
     * Maps levels to icons in groups: 0, 1 and 15 share one icon; 2, 4 and 14 the next; then 3, 12
     * and 13; then 5 and 11; then 6 and 10. Any other number, including 7 to 9 and negatives,
     * falls through to the unknown icon.
     */
    private int trustIconRes(int trust) {
        switch (trust) {
            case 0: case 1: case 15:
                return R.drawable.ui_trust_0_onlylight;
            case 2: case 4: case 14:
                return R.drawable.ui_trust_1_onlylight;
            case 3: case 12: case 13:
                return R.drawable.ui_trust_2_onlylight;
            case 5: case 11:
                return R.drawable.ui_trust_3_onlylight;
            case 6: case 10:
                return R.drawable.ui_trust_4_onlylight;
            default:
                return R.drawable.ui_trust_unknown_onlylight;
        }
    }

    /**
     * Stores the row index in the clicked view's tag before forwarding the click, so the listener
     * can read the position with getTag.
     */
    private void onLinkClicked(int position, View v) {
        v.setTag(position);
        linkClickListener.onClick(v);
    }

    /**
     * Returns the accent color when the two strings are equal and the muted color otherwise.
     */
    private int colorForMatch(String value, String matchValue) {
        return value.equals(matchValue) ? R.color.primary1_secondary3 : R.color.primary3_grey20;
    }

    /**
     * Gives a transparent fill with a stroke in the given color and 16 dp corners, so only an
     * outline shows. The stroke width 2 is passed without dpToPx, unlike the radius.
     */
    private Drawable createBorderDrawable(Context context, int color) {
        RoundedBackground r = new RoundedBackground();
        r.setRadius(dpToPx(context, 16));
        r.setColor(ContextCompat.getColor(context, android.R.color.transparent));
        r.setStroke(2,ContextCompat.getColor(context, color));
        return r;
    }
}
