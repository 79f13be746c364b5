/*
 * Binds a key row: configure unwraps the HelpItem's ImageAndTextData and shows its icon and
 * resolved text in the icon and key views looked up once in the constructor.
 */
package com.garlelia.genomapp.modules.customlistcontainer.imageandtext;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;
import com.garlelia.genomapp.help.adapter.HelpItem;
import com.garlelia.genomapp.modules.container.MainActivity;

public class ImageAndTextViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {

    private final ImageView iconIV;
    private final TextView keyTV;
    private final Context mContext;

    public ImageAndTextViewHolder(MainActivity context, RelativeLayout container) {
        super(container);

        iconIV = container.findViewById(R.id.icon);
        keyTV = container.findViewById(R.id.key);

        mContext = context;
    }

    @Override
    public void configure(Object item) {
        // Both casts assume a HelpItem carrying ImageAndTextData; any other item throws
        // ClassCastException.
        ImageAndTextData data = (ImageAndTextData)(((HelpItem) item).getData());

        int iconRes = data.getIconRes();
        int textRes = data.getTextRes();

        iconIV.setImageResource(iconRes);
        // getText keeps any styling in the string resource, unlike getString.
        keyTV.setText(mContext.getResources().getText(textRes));
    }


}
