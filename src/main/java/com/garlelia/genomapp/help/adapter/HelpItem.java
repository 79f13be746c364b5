/*
 * One non-header row: its layout resource, the name of the holder class HelpAdapter builds for it,
 * and an arbitrary data payload. getTitle returns the holder class name.
 */
package com.garlelia.genomapp.help.adapter;

public class HelpItem implements HelpRow {
    final int layout;
    final String holderClass;
    final Object data;

    public HelpItem(int layout, String holderClass, Object data) {
        this.layout = layout;
        this.holderClass = holderClass;
        this.data = data;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public String getTitle() {
        return holderClass;
    }

    public Object getData() {
        return data;
    }
}
