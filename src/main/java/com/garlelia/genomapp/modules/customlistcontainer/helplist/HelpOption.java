/*
 * Immutable value for one help row: its text, whether the arrow shows, and its click listener.
 * addOption creates it, and HelpViewHolder.configure reads it.
 */
package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.view.View;

class HelpOption {

    private final boolean arrowVisible;
    private final View.OnClickListener listener;
    private final String text;

    public HelpOption(String text, boolean arrowVisible, View.OnClickListener listener) {
        this.text = text;
        this.arrowVisible = arrowVisible;
        this.listener = listener;
    }

    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getText() {
        return text;
    }
}
