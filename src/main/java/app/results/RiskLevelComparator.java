/*
 * Orders chart slices by value, highest first: compare returns 1 when a is smaller, so larger
 * values sort earlier.
 */
package app.results;

import graphics.ChartSlice;

import java.util.Comparator;

class RiskLevelComparator implements Comparator<ChartSlice> {

    @Override
    public int compare(ChartSlice a, ChartSlice b) {
        return a.getValue() < b.getValue() ? 1 : (a.getValue() > b.getValue() ? -1 : 0);
    }
}
