/*
 * Binds one settings row into one of two views, chosen by the row's chevron flag. If the flag is
 * set, the row uses a CustomOption with an arrow and a click listener; if not, it uses plain
 * styled text. After configure, exactly one of the two views is visible, and a separator below is
 * shown or hidden from the row's toggle flag.
 */
package com.garlelia.genomapp.modules.customlistcontainer.settings;

import app.settings.SettingsRow;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomOption;

import app.font.AppFonts;

import app.filelist.FileEntry;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;

public class SettingsViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {
    private final CustomOption option;
    private final TextView optionWithoutArrow;
    private final View separator;

    private final Context mContext;

    public SettingsViewHolder(MainActivity context, RelativeLayout container) {
        super(container);
        option = container.findViewById(R.id.option);
        optionWithoutArrow = container.findViewById(R.id.option_without_arrow);
        separator = container.findViewById(R.id.separator);

        mContext = context;
    }

    @Override
    public void configure(Object object) {
        // The casts assume a FileEntry holding a SettingsRow; anything else throws
        // ClassCastException.
        FileEntry file= (FileEntry)object;

        SettingsRow settings = (SettingsRow)file.getItem();

        int type = settings.getRowType();
        String title = settings.getTitle();
        boolean chevron = settings.getChevron();
        // The toggle flag is what drives the separator's visibility here.
        boolean isSeparator = settings.getToggle();
        View.OnClickListener onClickListener = settings.getClickListener();

        // Only the chevron path attaches the click listener. A plain text row gets no listener
        // from this method.
        if (chevron) {
            option.bind(type, title);
            option.setOnClickListener(onClickListener);

            option.setVisibility(View.VISIBLE);
            optionWithoutArrow.setVisibility(View.GONE);
        }
        else {
            // The plain row gets its font and size set on every bind, so a recycled holder is
            // restyled the same way.
            optionWithoutArrow.setText(title);
            optionWithoutArrow.setTypeface(AppFonts.getCircularBook(mContext));
            optionWithoutArrow.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.fontSize16));

            option.setVisibility(View.GONE);
            optionWithoutArrow.setVisibility(View.VISIBLE);
        }

        // GONE removes the separator's space when the row has none.
        separator.setVisibility(isSeparator ? View.VISIBLE : View.GONE);
    }
}
