/*
 * Holds one provider row's icon and text resource ids and its click listener; ProvidersViewHolder
 * reads all three to build and wire the row.
 */
package com.garlelia.genomapp.modules.customlistcontainer.providers;

import android.view.View;

public class ProviderItem {

    private int iconRes;
    private int textRes;
    private View.OnClickListener listener;

    public ProviderItem(int iconRes, int textRes, View.OnClickListener listener) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.listener = listener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public int getTextRes() {
        return textRes;
    }

}
