/*
 * Binds a SectionInfoItem row made of a title, a body text, an optional right arrow and a click
 * listener on the whole row. The constructor caches the container and its three child views.
 * configure reads the item out of the FileEntry and sets every view property on each call, so
 * nothing carries over from an item that was bound earlier.
 */
package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.Objects;

import app.filelist.FileEntry;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;

public class UiSectionInfoViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {
    private final TextView titleTV;
    private final TextView contentTV;
    private final ImageView arrowIV;
    private final RelativeLayout containter;

    private final Context mContext;

    public UiSectionInfoViewHolder(MainActivity context, RelativeLayout container) {
        super(container);
        containter = container;
        titleTV = container.findViewById(R.id.title);
        arrowIV = container.findViewById(R.id.arrow);
        contentTV = container.findViewById(R.id.content);

        mContext = context;
    }

    @Override
    public void configure(Object object) {
        FileEntry fileItem= (FileEntry)object;
        // The casts assume a FileEntry holding a SectionInfoItem; any other type throws
        // ClassCastException.
        SectionInfoItem itemModel = (SectionInfoItem)fileItem.getItem();

        String title = itemModel.getTitle();
        String content = itemModel.getContent();
        String link = itemModel.getLink();
        boolean isClickable = itemModel.isLinkable();
        View.OnClickListener clickListener = itemModel.getListener();

        titleTV.setTypeface(AppFonts.getCircularBook(mContext));
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size16));
        titleTV.setTextColor(ContextCompat.getColor(mContext, R.color.primary3_primary2));
        titleTV.setText(title);

        // The arrow shows only when the link is non-empty. Pricing rows use "" and so show no
        // arrow; asset rows with a link show it. A null link would throw here.
        if (!link.equals("")) {
            Drawable arrowSubOption = Objects.requireNonNull(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ui_arrow_right, null));
            arrowSubOption.setTint(ContextCompat.getColor(mContext, R.color.primary3_primary2));
            // adjustViewBounds keeps the arrow's aspect ratio when the view is resized.
            arrowIV.setAdjustViewBounds(true);
            arrowIV.setImageDrawable(arrowSubOption);
            arrowIV.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a row without a link takes no space for the arrow.
            arrowIV.setVisibility(View.GONE);
        }

        contentTV.setTypeface(AppFonts.getCircularLight(mContext));
        contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size16));
        contentTV.setTextColor(ContextCompat.getColor(mContext, R.color.primary3_primary2));
        contentTV.setText(content);
        contentTV.setLinksClickable(isClickable);

        // Linkable items get the web-URL autolink mask; 0 clears a mask left by an item bound
        // earlier.
        if (isClickable) {
            contentTV.setAutoLinkMask(Linkify.WEB_URLS);
        } else {
            contentTV.setAutoLinkMask(0);
        }

        // The listener is set on the whole row container, not only on the text.
        containter.setOnClickListener(clickListener);
    }
}
