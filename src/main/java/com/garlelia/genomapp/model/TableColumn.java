/*
 * Immutable settings for one table column: a title, its lines of text, a wrap flag, a width,
 * padding and an Alignment. The lines list is kept by reference, so later changes to it show
 * through getLines.
 */
package com.garlelia.genomapp.model;

import java.util.List;

public class TableColumn {
    final String title;
    final List<String> lines;
    final boolean wrap;
    final int width;
    final int padding;
    final Alignment alignment;

    public TableColumn(String title, List<String> lines, boolean wrap, int width, int padding, Alignment alignment) {
        this.title = title;
        this.lines = lines;
        this.wrap = wrap;
        this.width = width;
        this.padding = padding;
        this.alignment = alignment;
    }

    public List<String> getLines() {
        return lines;
    }

    public int getWidth() {
        return width;
    }

    public int getPadding() {
        return padding;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public boolean isWrap() {
        return wrap;
    }

    public String getTitle() {
        return title;
    }
}
