/*
 * Binds one help row: configure takes a HelpItem whose data is a HelpOption and writes its text,
 * arrow visibility and click listener into views looked up once in the constructor.
 */
package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;
import com.garlelia.genomapp.help.adapter.HelpItem;
import com.garlelia.genomapp.modules.container.MainActivity;

public class HelpViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {

    private final RelativeLayout containter;
    private final TextView optionTV;
    private final ImageView arrowIV;
    private final Context mContext;

    /**
     * The row layout must contain views with ids option and arrow; otherwise findViewById returns
     * null and configure fails.
     */
    public HelpViewHolder(MainActivity context, RelativeLayout parent) {
        super(parent);
        containter = parent;
        optionTV = parent.findViewById(R.id.option);
        arrowIV = parent.findViewById(R.id.arrow);
        mContext = context;

    }


    @Override
    public void configure(Object data) {

        HelpOption item = (HelpOption) ((HelpItem) data).getData();
        String text = item.getText();
        boolean arrow = item.isArrowVisible();
        View.OnClickListener listener = item.getListener();

        // Every value is reset on each bind, so a recycled holder keeps no text, arrow state or
        // listener from its previous row.
        optionTV.setTypeface(FontCache.getRegular(mContext));
        optionTV.setText(text);
        // GONE rather than INVISIBLE, so a row without an arrow reserves no space for it.
        arrowIV.setVisibility(arrow ? View.VISIBLE : View.GONE);
        // The listener goes on the whole row, so a click anywhere on it fires, not only on the
        // text.
        containter.setOnClickListener(listener);

    }
}
