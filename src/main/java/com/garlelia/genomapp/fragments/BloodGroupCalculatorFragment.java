/*
 * Computes and shows the chance of each blood group for a child, given the groups picked for two
 * parents. Building the view wires four buttons per parent to click handlers, resets both
 * selections to -1 and fills a 4×4×4 percentage table. Each parent click stores the index parsed
 * from the button's tag, highlights just that button and calls updateResults. updateResults clears
 * the child row and, once both parents are set, looks up the table cell and passes every non-zero
 * percentage to showChildResult. The table must exist before any click, and the view setup builds
 * it before returning.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class BloodGroupCalculatorFragment extends BaseFragment {

    /**
     * Child group buttons; their selected state marks which groups are possible for the chosen
     * parents.
     */
    private TextView child0Bt;
    private TextView childABt;
    private TextView childBBt;
    private TextView childABBt;
    /**
     * Child percentage labels, one per group in the same 0, A, B, AB order. A label is empty when
     * its group is impossible or when no parent pair is chosen.
     */
    private TextView child0Tv;
    private TextView childATv;
    private TextView childBTv;
    private TextView childABTv;
    /**
     * Parent buttons; at most one per parent row is selected at a time.
     */
    private TextView parent10Bt;
    private TextView parent1ABt;
    private TextView parent1BBt;
    private TextView parent1ABBt;
    private TextView parent20Bt;
    private TextView parent2ABt;
    private TextView parent2BBt;
    private TextView parent2ABBt;

    /**
     * -1 means no group is chosen yet for that parent; otherwise the value is 0 to 3 in the
     * table's index order.
     */
    int selectedParent1Index;
    int selectedParent2Index;
    /**
     * Filled by buildProbabilityTable; every innermost list holds four percentages that sum to
     * 100.
     */
    List<List<List<Double>>> probabilityTable;

    @Override
    public void A0(Context context) {
        super.A0(context);
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    // probabilityTable[parent1][parent2][child] in percent; index 0 = 0, 1 = A, 2 = B, 3 = AB
    private void buildProbabilityTable() {

        // Each of the ten rows below sums to 100 and is shared by reference across the cells that
        // use it, so editing one list changes every parent pair that points to it.
        List<Double> probABEqual = new ArrayList<>();
        probABEqual.add(100.0);
        probABEqual.add(0.0);
        probABEqual.add(0.0);
        probABEqual.add(0.0);

        List<Double> probAAEqual = new ArrayList<>();
        probAAEqual.add(25.0);
        probAAEqual.add(75.0);
        probAAEqual.add(0.0);
        probAAEqual.add(0.0);

        List<Double> probABDiffer = new ArrayList<>();
        probABDiffer.add(25.0);
        probABDiffer.add(0.0);
        probABDiffer.add(75.0);
        probABDiffer.add(0.0);

        List<Double> probBBEqual = new ArrayList<>();
        probBBEqual.add(0.0);
        probBBEqual.add(50.0);
        probBBEqual.add(50.0);
        probBBEqual.add(0.0);

        List<Double> probAOEqual = new ArrayList<>();
        probAOEqual.add(6.25);
        probAOEqual.add(93.75);
        probAOEqual.add(0.0);
        probAOEqual.add(0.0);

        List<Double> probAOAB = new ArrayList<>();
        probAOAB.add(6.25);
        probAOAB.add(18.75);
        probAOAB.add(18.75);
        probAOAB.add(56.25);

        List<Double> probBOEqual = new ArrayList<>();
        probBOEqual.add(0.0);
        probBOEqual.add(50.0);
        probBOEqual.add(12.5);
        probBOEqual.add(37.5);

        List<Double> probBODiffer = new ArrayList<>();
        probBODiffer.add(6.25);
        probBODiffer.add(0.0);
        probBODiffer.add(93.75);
        probBODiffer.add(0.0);

        List<Double> probOABDiffer = new ArrayList<>();
        probOABDiffer.add(0.0);
        probOABDiffer.add(12.5);
        probOABDiffer.add(50.0);
        probOABDiffer.add(37.5);

        List<Double> probOOEqual = new ArrayList<>();
        probOOEqual.add(0.0);
        probOOEqual.add(25.0);
        probOOEqual.add(25.0);
        probOOEqual.add(50.0);

        // The outer lists are symmetric: cell [i][j] holds the same list object as [j][i]. For
        // example, [1][2] and [2][1] both use probAOAB, so the order of the two parents never
        // changes the result.
        List<List<Double>> probABParent = new ArrayList<>();
        probABParent.add(probABEqual);
        probABParent.add(probAAEqual);
        probABParent.add(probABDiffer);
        probABParent.add(probBBEqual);

        List<List<Double>> probAAParent = new ArrayList<>();
        probAAParent.add(probAAEqual);
        probAAParent.add(probAOEqual);
        probAAParent.add(probAOAB);
        probAAParent.add(probBOEqual);

        List<List<Double>> probABDifferParent = new ArrayList<>();
        probABDifferParent.add(probABDiffer);
        probABDifferParent.add(probAOAB);
        probABDifferParent.add(probBODiffer);
        probABDifferParent.add(probOABDiffer);

        List<List<Double>> probBBParent = new ArrayList<>();
        probBBParent.add(probBBEqual);
        probBBParent.add(probBOEqual);
        probBBParent.add(probOABDiffer);
        probBBParent.add(probOOEqual);

        // Insertion order sets parent 1's index, so position 0 must be the row for the 0 group.
        probabilityTable = new ArrayList<>();
        probabilityTable.add(probABParent);
        probabilityTable.add(probAAParent);
        probabilityTable.add(probABDifferParent);
        probabilityTable.add(probBBParent);
    }

    private void updateResults() {

        // deselect all
        child0Bt.setSelected(false);
        childABt.setSelected(false);
        childBBt.setSelected(false);
        childABBt.setSelected(false);

        // clear items
        child0Tv.setText("");
        childATv.setText("");
        childBTv.setText("");
        childABTv.setText("");

        // While either parent is still -1, the child row stays blank, so choosing only one parent
        // clears old results rather than showing partial ones.
        if(selectedParent1Index != -1 && selectedParent2Index != -1 ) {

            List<Double> probabilities = probabilityTable.get(selectedParent1Index).get(selectedParent2Index);
            for (int i = 0; i < 4; i++) {

                double p = probabilities.get(i);
                // Zero entries are skipped, so impossible groups stay deselected with empty text.
                // For example, two 0 parents hit cell [0][0] = {100, 0, 0, 0}, and only 0 is
                // shown, at 100%.
                if (p != 0.0) {
                    showChildResult(i, p);
                }
            }
        }
    }

    private void showChildResult(int child, double p) {

        // Whole percentages drop their decimal part. 25.0 first becomes "25.0%", equals
        // Math.round(25.0) and is rewritten as "25%", while 6.25 fails the test and keeps "6.25%".
        String pStr = p + "%";
        if (p == Math.round(p)) {
            int newVal = (int) p;
            pStr = newVal + "%";
        }

        // The child index follows the table order; a value outside 0 to 3 changes nothing.
        if(child == 0) {

            child0Bt.setSelected(true);
            child0Tv.setText(pStr);

        } else if(child == 1) {

            childABt.setSelected(true);
            childATv.setText(pStr);

        } else if(child == 2) {

            childBBt.setSelected(true);
            childBTv.setText(pStr);

        } else if(child == 3) {

            childABBt.setSelected(true);
            childABTv.setText(pStr);
        }
    }

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // attachToRoot is false, so the view is returned unattached to container.
        View rootView = inflater.inflate(R.layout.fragment_calculator_bloodgroup, container, false);

        // Title
        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setTypeface(FontCache.getBold(A()));
        title.setText(F1().getResources().getString(R.string.TXT_CALCULATOR_BLOOD_TITLE));

        // Text
        TextView subtitle = (TextView) rootView.findViewById(R.id.subtitle);
        subtitle.setTypeface(FontCache.getRegular(A()));
        subtitle.setText(A().getResources().getString(R.string.TXT_CALCULATOR_BLOOD_DESCRIPTION));

        // Parent 1
        TextView parent1TV = (TextView) rootView.findViewById(R.id.parent1_tv);
        parent1TV.setTypeface(FontCache.getBold(A()));

        // Button texts are set in code. Each button's tag must parse to the integer 0 to 3 that
        // matches its group, because the click handlers use it as the table index.
        parent10Bt = (TextView) rootView.findViewById(R.id.parent10Bt);
        parent10Bt.setTypeface(FontCache.getBold(A()));
        parent10Bt.setText("0");
        parent1ABt = (TextView) rootView.findViewById(R.id.parent1ABt);
        parent1ABt.setTypeface(FontCache.getBold(A()));
        parent1ABt.setText("A");
        parent1BBt = (TextView) rootView.findViewById(R.id.parent1BBt);
        parent1BBt.setTypeface(FontCache.getBold(A()));
        parent1BBt.setText("B");
        parent1ABBt = (TextView) rootView.findViewById(R.id.parent1ABBt);
        parent1ABBt.setTypeface(FontCache.getBold(A()));
        parent1ABBt.setText("AB");

        // All four buttons share one handler, which tells them apart only by the view's tag.
        parent10Bt.setOnClickListener(this::onParent1Clicked);
        parent1ABt.setOnClickListener(this::onParent1Clicked);
        parent1BBt.setOnClickListener(this::onParent1Clicked);
        parent1ABBt.setOnClickListener(this::onParent1Clicked);

        // Parent 2
        TextView parent2TV = (TextView) rootView.findViewById(R.id.parent2_tv);
        parent2TV.setTypeface(FontCache.getBold(A()));

        parent20Bt = (TextView) rootView.findViewById(R.id.parent20Bt);
        parent20Bt.setTypeface(FontCache.getBold(A()));
        parent20Bt.setText("0");
        parent2ABt = (TextView) rootView.findViewById(R.id.parent2ABt);
        parent2ABt.setTypeface(FontCache.getBold(A()));
        parent2ABt.setText("A");
        parent2BBt = (TextView) rootView.findViewById(R.id.parent2BBt);
        parent2BBt.setTypeface(FontCache.getBold(A()));
        parent2BBt.setText("B");
        parent2ABBt = (TextView) rootView.findViewById(R.id.parent2ABBt);
        parent2ABBt.setTypeface(FontCache.getBold(A()));
        parent2ABBt.setText("AB");

        parent20Bt.setOnClickListener(this::onParent2Clicked);
        parent2ABt.setOnClickListener(this::onParent2Clicked);
        parent2BBt.setOnClickListener(this::onParent2Clicked);
        parent2ABBt.setOnClickListener(this::onParent2Clicked);

        // Children
        TextView childTv = (TextView) rootView.findViewById(R.id.child_tv);
        childTv.setTypeface(FontCache.getBold(A()));

        // Child buttons get no click listeners; only updateResults and showChildResult toggle
        // their selected state.
        child0Bt = (TextView) rootView.findViewById(R.id.child0Bt);
        child0Bt.setTypeface(FontCache.getBold(A()));
        child0Bt.setText("0");
        childABt = (TextView) rootView.findViewById(R.id.childABt);
        childABt.setTypeface(FontCache.getBold(A()));
        childABt.setText("A");
        childBBt = (TextView) rootView.findViewById(R.id.childBBt);
        childBBt.setTypeface(FontCache.getBold(A()));
        childBBt.setText("B");
        childABBt = (TextView) rootView.findViewById(R.id.childABBt);
        childABBt.setTypeface(FontCache.getBold(A()));
        childABBt.setText("AB");

        // Labels start empty and are filled only by showChildResult.
        child0Tv = (TextView) rootView.findViewById(R.id.child0_tv);
        child0Tv.setTypeface(FontCache.getRegular(A()));
        child0Tv.setText("");
        childATv = (TextView) rootView.findViewById(R.id.childA_tv);
        childATv.setTypeface(FontCache.getRegular(A()));
        childATv.setText("");
        childBTv = (TextView) rootView.findViewById(R.id.childB_tv);
        childBTv.setTypeface(FontCache.getRegular(A()));
        childBTv.setText("");
        childABTv = (TextView) rootView.findViewById(R.id.childAB_tv);
        childABTv.setTypeface(FontCache.getRegular(A()));
        childABTv.setText("");

        TextView discTv = (TextView) rootView.findViewById(R.id.disclaimer_tv);
        discTv.setTypeface(FontCache.getRegular(A()));

        ((MainActivity)A()).setNavbarTitleImageVisible(false);
        ((MainActivity)A()).setNavbarBackVisible(true);

        // Reset on every view build, so a recreated view starts with no parent chosen and shows no
        // stale result.
        selectedParent1Index = -1;
        selectedParent2Index = -1;

        // Built before the view is returned, so the table exists by the time any click reaches
        // updateResults.
        this.buildProbabilityTable();

        return rootView;
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    @Override
    public void Y0() {
        super.Y0();
        // Logs this screen's name on each Y0 call.
        AnalyticsHelper.getInstance(A()).logScreen("Calculator Blood group");
    }
  
    public void onParent1Clicked(View view) {

        // The tag is cast to String and parsed. A non-string or non-numeric tag throws here,
        // before the stored index or any button state changes.
        selectedParent1Index = Integer.parseInt((String) view.getTag());

        // Clear the whole row first, so only the newly picked button remains selected.
        parent10Bt.setSelected(false);
        parent1ABt.setSelected(false);
        parent1BBt.setSelected(false);
        parent1ABBt.setSelected(false);

        if(selectedParent1Index == 0) {
            parent10Bt.setSelected(true);
        } else if(selectedParent1Index == 1) {
            parent1ABt.setSelected(true);
        } else if(selectedParent1Index == 2) {
            parent1BBt.setSelected(true);
        } else if(selectedParent1Index == 3) {
            parent1ABBt.setSelected(true);
        }

        // Recompute with the new index; if parent 2 is still -1, only the clearing step runs.
        this.updateResults();
    }

    public void onParent2Clicked(View view) {

        // Mirrors onParent1Clicked for the second parent row; the table's symmetry makes both
        // handlers interchangeable for the result.
        selectedParent2Index = Integer.parseInt((String) view.getTag());

        parent20Bt.setSelected(false);
        parent2ABt.setSelected(false);
        parent2BBt.setSelected(false);
        parent2ABBt.setSelected(false);

        if(selectedParent2Index == 0) {
            parent20Bt.setSelected(true);
        } else if(selectedParent2Index == 1) {
            parent2ABt.setSelected(true);
        } else if(selectedParent2Index == 2) {
            parent2BBt.setSelected(true);
        } else if(selectedParent2Index == 3) {
            parent2ABBt.setSelected(true);
        }

        // If parent 1 is still -1, this only clears the child row.
        this.updateResults();
    }
}
