/*
 * Holds a fixed 4×4 table whose cells each list four percentages, and publishes the nonzero
 * entries of the chosen cell. setRow and setColumn each store an index and recompute only once
 * both are chosen. For each nonzero entry, updateLabels emits its position on highlightedIndexes
 * and then its formatted text on labels, so consumers pair the two streams by call order.
 */
package app.calculator;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class PercentageModel implements PercentageSource {
    /**
     * Indexed as [row][column][entry]. Cells reuse the same list objects, so the table is
     * symmetric: ab sits at both [0][1] and [1][0], and changing one list changes both cells.
     */
    List<List<List<Double>>> percentages;
    public final MutableLiveData<Integer> highlightedIndexes = new MutableLiveData<>();
    public final MutableLiveData<String> labels = new MutableLiveData<>();

    /**
     * -1 means not yet chosen. An index outside 0 to 3 makes percentages.get throw
     * IndexOutOfBoundsException in updateLabels.
     */
    int rowIndex = -1;
    int columnIndex = -1;

    public PercentageModel() {
        populateTable();
    }

    private void populateTable() {
        final List<Double> aa = new ArrayList<>();
        aa.add(100.0); aa.add(0.0); aa.add(0.0); aa.add(0.0);
        final List<Double> ab = new ArrayList<>();
        ab.add(25.0); ab.add(75.0); ab.add(0.0); ab.add(0.0);
        final List<Double> ac = new ArrayList<>();
        ac.add(25.0); ac.add(0.0); ac.add(75.0); ac.add(0.0);
        final List<Double> ad = new ArrayList<>();
        ad.add(0.0); ad.add(50.0); ad.add(50.0); ad.add(0.0);
        final List<Double> ba = new ArrayList<>();
        ba.add(6.25); ba.add(93.75); ba.add(0.0); ba.add(0.0);
        final List<Double> bb = new ArrayList<>();
        bb.add(6.25); bb.add(18.75); bb.add(18.75); bb.add(56.25);
        final List<Double> bc = new ArrayList<>();
        bc.add(0.0); bc.add(50.0); bc.add(12.5); bc.add(37.5);
        final List<Double> ca = new ArrayList<>();
        ca.add(6.25); ca.add(0.0); ca.add(93.75); ca.add(0.0);
        final List<Double> cb = new ArrayList<>();
        cb.add(0.0); cb.add(12.5); cb.add(50.0); cb.add(37.5);
        final List<Double> da = new ArrayList<>();
        da.add(0.0); da.add(25.0); da.add(25.0); da.add(50.0);

        final List<List<Double>> tableA = new ArrayList<>();
        tableA.add(aa); tableA.add(ab); tableA.add(ac); tableA.add(ad);

        final List<List<Double>> tableB = new ArrayList<>();
        tableB.add(ab); tableB.add(ba); tableB.add(bb); tableB.add(bc);

        final List<List<Double>> tableC = new ArrayList<>();
        tableC.add(ac); tableC.add(bb); tableC.add(ca); tableC.add(cb);

        final List<List<Double>> tableD = new ArrayList<>();
        tableD.add(ad); tableD.add(bc); tableD.add(cb); tableD.add(da);

        percentages = new ArrayList<>();
        percentages.add(tableA);
        percentages.add(tableB);
        percentages.add(tableC);
        percentages.add(tableD);
    }

    private void updateLabels() {
        // For example, row 1 and column 2 select tableB.get(2), which is bb = [6.25, 18.75, 18.75,
        // 56.25], so all four entries are emitted.
        final List<Double> cellPercentages = percentages.get(rowIndex).get(columnIndex);
        for (int i = 0; i < 4; i++) {
            final double percentage = cellPercentages.get(i);
            if (percentage != 0.0) {
                // The index must be set before the text. setValue notifies active observers
                // immediately, so the fragment learns the target label first.
                highlightedIndexes.setValue(i);
                String text = percentage + "%";
                // Whole values drop the ".0": 75.0 becomes "75%", while 12.5 stays "12.5%".
                if (percentage == Math.round(percentage) ) {
                    final int wholePercentage = (int) percentage;
                    text = wholePercentage + "%";
                }
                labels.setValue(text);
            }
        }
    }

    @Override
    public MutableLiveData<Integer> getHighlightedIndexes() {
        return highlightedIndexes;
    }

    @Override
    public MutableLiveData<String> getLabels() {
        return labels;
    }

    @Override
    public void setColumn(int column) {
        columnIndex = column;
        if (rowIndex != -1) updateLabels();
    }

    @Override
    public void setRow(int row) {
        rowIndex = row;
        if (columnIndex != -1) updateLabels();
    }
}
