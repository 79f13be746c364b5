/*
 * Binds a provider row: configure unwraps a ProviderItem from the HelpItem, shows its icon and
 * text, and wires its listener onto the whole row container kept from the constructor.
 */
package com.garlelia.genomapp.modules.customlistcontainer.providers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;
import com.garlelia.genomapp.help.adapter.HelpItem;
import com.garlelia.genomapp.modules.providerselector.ProviderSelectorActivity;

public class ProvidersViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {

    private final RelativeLayout containter;
    private final ImageView iconIV;
    private final TextView keyTV;
    private Context mContext;

    public ProvidersViewHolder(ProviderSelectorActivity context, RelativeLayout container) {
        super(container);

        containter = container;
        iconIV = container.findViewById(R.id.icon);
        keyTV = container.findViewById(R.id.key);

        mContext = context;
    }

    @Override
    public void configure(Object item) {
        // Expects a HelpItem whose data is a ProviderItem; any other item throws
        // ClassCastException.
        ProviderItem data = (ProviderItem)(((HelpItem) item).getData());

        int iconRes = data.getIconRes();
        int textRes = data.getTextRes();
        View.OnClickListener listener = data.getListener();

        iconIV.setImageResource(iconRes);
        keyTV.setText(mContext.getResources().getText(textRes));

        // Set on every bind, so a recycled holder never keeps the previous row's listener; a null
        // listener clears it.
        containter.setOnClickListener(listener);

    }



}
