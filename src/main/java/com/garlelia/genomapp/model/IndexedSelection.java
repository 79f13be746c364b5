/*
 * Immutable pair of a list position and whether that position is selected.
 */
package com.garlelia.genomapp.model;

public class IndexedSelection {
    final int index;
    final boolean selected;

    public IndexedSelection(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIndex() {
        return index;
    }
}
