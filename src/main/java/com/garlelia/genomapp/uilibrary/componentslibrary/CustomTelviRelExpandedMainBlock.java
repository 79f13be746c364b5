/*
 * Builds the header block of an expanded gene detail: a fixed gene icon on the left and one
 * selectable line reading "name (synonyms)" to its right, over a drawable background. setValues
 * passes its values to buildView, which clears and recreates the children each time. The
 * accessibility description is written only while none is set, so repeated calls keep the text
 * from the first values or from XML.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;

/**
 * Class for the main block of the expanded gene detail: gene icon, name and synonyms.
 */
public class CustomTelviRelExpandedMainBlock extends RelativeLayout {
    /**
     * Kept so that buildView can create child views after construction.
     */
    private final Context context;

    public CustomTelviRelExpandedMainBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void buildView(String geneName, String geneSynonims) {
        if (getContentDescription() == null) {
            // For name A and synonyms B, this reads as the gene title string, A, the synonyms
            // string, then B, separated by commas.
            setContentDescription(getResources().getString(R.string.TXT_GENE_TITLE) + ", " + geneName + ", " + getResources().getString(R.string.TXT_GENE_SYNONYMS) + ", " + geneSynonims);
        }
        // Removes the icon and text from any earlier call before adding new ones.
        removeAllViews();
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.markergene_mainblock_background, null));
        ImageView dna = new ImageView(context);
        dna.setId(R.id.icon_id);
        ViewGroup.MarginLayoutParams lp2 = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context,56),DimensionUtils.dpToPx(context,56));
        // The 47dp and 46dp vertical margins around the 56dp icon make a wrapped block 149dp tall,
        // unless the text is taller.
        lp2.setMargins(DimensionUtils.dpToPx(context,19),DimensionUtils.dpToPx(context,47),DimensionUtils.dpToPx(context,21),
                DimensionUtils.dpToPx(context,46));
        dna.setLayoutParams(lp2);
        dna.setAdjustViewBounds(true);
        dna.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dna.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ui_gene, null));
        addView(dna);
        TextView label1 = new TextView(context);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMargins(0,0,DimensionUtils.dpToPx(context,19),0);
        ll.addRule(RelativeLayout.CENTER_VERTICAL);
        // The text sits to the right of the icon, which is why the icon is given an id first.
        ll.addRule(RelativeLayout.RIGHT_OF, dna.getId());
        label1.setLayoutParams(ll);
        label1.setTypeface(AppFonts.getCircularBook(context));
        label1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize20));
        label1.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary3_primary2));
        // For name A and synonyms B this shows "A (B)". A null argument appears as the word "null"
        // through string concatenation.
        label1.setText(geneName + " " +"("+ geneSynonims+ ")");
        // Selectable text lets users copy the gene name and synonyms.
        label1.setTextIsSelectable(true);
        addView(label1);
    }

    /**
     * Sets gene name and synonyms
     *
     * @param geneName     Gene name
     * @param geneSynonims Gene synonyms
     */
    public void setValues(String geneName, String geneSynonims) {
        buildView(geneName, geneSynonims);
    }
}
