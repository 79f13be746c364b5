package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.adapters.GeneListAdapter;
import app.font.AppFonts;

import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

/**Widget that contains a list of related Genes.
 * Its display is a horizontal list of Genes that can be navigated through by swiping, and a button to display all the Genes when there are more than six.
 */
public class CustomDetailGeneBlock extends LinearLayout {

    private final Context context;

    private OnClickListener geneClickListener;
    private OnClickListener seeAllListener;


    public CustomDetailGeneBlock(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**Fills the horizontal list that shows the related Genes.
     * Below the list, a label to show all the related Genes is added when their total exceeds six.
     * @param geneList {@link java.util.List} that contains the Genes to show; nothing is built when it is null.
     * @param geneListSize Total amount of related Genes.
     */
    private void populateGenes(final List<Bundle> geneList, final int geneListSize) {
        // A null list returns before removeAllViews, so whatever was built earlier stays on
        // screen.
        if (geneList == null) {
            return;
        }

        // Clearing first lets setGenes be called again without stacking a second list.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);

        final TextView geneTitle = new TextView(context);
        LayoutParams geneTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        geneTitleParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 24));
        geneTitle.setLayoutParams(geneTitleParams);
        geneTitle.setTypeface(AppFonts.getCircularBook(context));
        geneTitle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize16));
        geneTitle.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));
        geneTitle.setText(getResources().getString(R.string.TXT_DETAIL_GENESLIST));
        addView(geneTitle);

        final GeneListAdapter adapter = new GeneListAdapter(context, this::onGeneClick);
        adapter.replaceItems(geneList);

        final RecyclerView recyclerView = new RecyclerView(context);
        // A fixed 50 dp height with a horizontal manager, so the genes scroll sideways in one row.
        LayoutParams recyclerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 50));
        recyclerParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 8));
        recyclerView.setLayoutParams(recyclerParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addView(recyclerView);

        // geneListSize is the total count and is separate from geneList. With 9, the label joins
        // TXT_DETAIL_SEE_ALL_1, "6", TXT_DETAIL_SEE_ALL_2_GENES and "9" with spaces; with 6 or
        // fewer, no label is added.
        if (geneListSize > 6) {
            final String seeAllText = getResources().getString(R.string.TXT_DETAIL_SEE_ALL_1) + " " + 6 + " " + getResources().getString(R.string.TXT_DETAIL_SEE_ALL_2_GENES) + " " + geneListSize;

            final TextView recyclerSeeAllLabel = new TextView(context);
            LayoutParams seeAllParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            seeAllParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(context, 0));
            recyclerSeeAllLabel.setLayoutParams(seeAllParams);
            recyclerSeeAllLabel.setTypeface(AppFonts.getCircularBold(context));
            recyclerSeeAllLabel.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize18));
            recyclerSeeAllLabel.setTextColor(ContextCompat.getColor(context, R.color.primary1_secondary3));
            recyclerSeeAllLabel.setText(seeAllText);
            // The listener is taken when the label is built, so setOnSeeAllListener must be called
            // before setGenes to reach it.
            recyclerSeeAllLabel.setOnClickListener(this.seeAllListener);
            addView(recyclerSeeAllLabel);
        }
    }

    /**
     * geneClickListener is read at click time, so it may be set after setGenes but must be set
     * before a gene is tapped.
     */
    private void onGeneClick(final View view) {
        geneClickListener.onClick(view);
    }

    public void setGenes(final List<Bundle> geneList, final int geneListSize) {
        populateGenes(geneList, geneListSize);
    }

    public void setOnClickGeneListener(final OnClickListener listener) {
        this.geneClickListener = listener;
    }

    public void setOnSeeAllListener(final OnClickListener listener) {
        this.seeAllListener = listener;
    }
}
