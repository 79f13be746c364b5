/*
 * Binds one info section row: configure unwraps a SectionInfoItem from the HelpItem, then sets the
 * bold title, the regular-weight content, an arrow shown only when action text exists, web link
 * detection for linkable items, and the row's click listener. Each property is set on both
 * branches, so a recycled holder carries nothing over from its previous row.
 */
package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;
import com.garlelia.genomapp.help.adapter.HelpItem;
import com.garlelia.genomapp.ui.activities.MainActivity;

public class SectionInfoViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {


    private final RelativeLayout containter;
    private final TextView titleTV;
    private final ImageView arrowIV;
    private final TextView contentTV;

    private final Context mContext;

    public SectionInfoViewHolder(MainActivity context, RelativeLayout container) {
        super(container);

        containter = container;
        titleTV = container.findViewById(R.id.title);
        arrowIV = container.findViewById(R.id.arrow);
        contentTV = container.findViewById(R.id.content);

        mContext = context;
    }

    @Override
    public void configure(Object item) {
        // Expects a HelpItem carrying a SectionInfoItem; any other data throws ClassCastException.
        SectionInfoItem data = (SectionInfoItem)(((HelpItem) item).getData());

        String titleTxt = data.getTitle();
        String contentTxt = data.getContent();
        String actionText = data.getActionText();
        boolean clickable = data.isLinkable();
        View.OnClickListener listener = data.getListener();

        titleTV.setTypeface(FontCache.getBold(mContext));
        titleTV.setText(titleTxt);
        // Action text must be non-null; an empty string hides the arrow with GONE, so it takes no
        // space.
        if (!actionText.equals("")) {
            arrowIV.setVisibility(View.VISIBLE);
        } else {
            arrowIV.setVisibility(View.GONE);
        }
        contentTV.setTypeface(FontCache.getRegular(mContext));
        contentTV.setText(contentTxt);
        contentTV.setLinksClickable(clickable);
        if (clickable) {
            contentTV.setAutoLinkMask(Linkify.WEB_URLS);
        } else {
            // Mask 0 turns off URL detection for rows that are not linkable.
            contentTV.setAutoLinkMask(0);
        }
        // Replaced on each bind; a null listener clears the previous row's.
        containter.setOnClickListener(listener);

    }


}
