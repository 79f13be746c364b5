/*
 * Binds one list row that shows an icon and a text label, taken from an ImageAndTextItem wrapped
 * in a FileEntry. The constructor looks up the icon and label views once from the row container.
 * Each configure call then sets the icon, either as a tinted drawable or as the plain resource,
 * and restyles the label before setting its text, so a recycled row keeps nothing from the item it
 * showed before.
 */
package com.garlelia.genomapp.modules.customlistcontainer.imageandtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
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

import listmodel.FileEntry;
import listmodel.ViewConfigurable;

import imagetext.ImageAndTextItem;

public class UiImageAndTextViewHolder extends RecyclerView.ViewHolder implements ViewConfigurable {
    private final TextView keyTV;
    private final ImageView iconIV;

    private final Context mContext;

    public UiImageAndTextViewHolder(MainActivity context, RelativeLayout container) {
        super(container);
        iconIV = container.findViewById(R.id.icon);
        keyTV = container.findViewById(R.id.key);
        mContext = context;
    }

    @Override
    public void configure(Object object) {
        // Both casts assume the adapter passes a FileEntry whose item is an ImageAndTextItem; any
        // other type throws ClassCastException.
        FileEntry fileItem= (FileEntry)object;
        ImageAndTextItem itemModel=  (ImageAndTextItem)fileItem.getItem();

        int iconRes = itemModel.getIconRes();
        boolean isTinted = itemModel.isIconTinted();
        int textRes = itemModel.getTextRes();

        if (isTinted) {
            // A missing drawable turns into a NullPointerException here instead of a blank icon.
            Drawable overrideDrawable = Objects.requireNonNull(ResourcesCompat.getDrawable(mContext.getResources(), iconRes, null));
            overrideDrawable.setTint(ContextCompat.getColor(mContext, R.color.primary1_secondary3));
            iconIV.setImageDrawable(overrideDrawable);
        }
        else {
            // The untinted branch sets the resource directly, so no tint is applied.
            iconIV.setImageResource(iconRes);
        }

        keyTV.setTypeface(AppFonts.getCircularLight(mContext));
        // getDimension already returns pixels, which is why the unit is COMPLEX_UNIT_PX rather
        // than SP.
        keyTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.fontSize16));
        keyTV.setTextColor(ContextCompat.getColor(mContext, R.color.primary3_primary2));
        keyTV.setText(mContext.getResources().getText(textRes));
    }
}
