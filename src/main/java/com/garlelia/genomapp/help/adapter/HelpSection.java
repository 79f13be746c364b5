/*
 * A group of HelpItem rows with its own layout and title. When headers are on, HelpAdapter shows
 * the section itself as a row before its items and also uses the title as a holder class name.
 */
package com.garlelia.genomapp.help.adapter;

import java.util.List;

public class HelpSection implements HelpRow {
    final int layout;
    final String title;
    final List<HelpItem> items;

    public HelpSection(int layout, String title, List<HelpItem> items) {
        this.layout = layout;
        this.title = title;
        this.items = items;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public List<HelpItem> getItems() {
        return items;
    }
}
