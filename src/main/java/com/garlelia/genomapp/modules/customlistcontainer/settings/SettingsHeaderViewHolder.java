/*
 * Binds a settings section header by taking the FileGroup's header as a SettingsRow and showing
 * its title. The title uses the book font at a fixed pixel size.
 */
package com.garlelia.genomapp.modules.customlistcontainer.settings;

import app.settings.SettingsRow;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import app.font.AppFonts;

import app.filelist.FileGroup;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;

public class SettingsHeaderViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {
    private final TextView optionTV;

    private final Context mContext;

    public SettingsHeaderViewHolder(MainActivity context, RelativeLayout container) {
        super(container);
        optionTV = container.findViewById(R.id.option);

        mContext = context;
    }

    @Override
    public void configure(Object object) {
        FileGroup section = (FileGroup)object;
        // The header must be a SettingsRow; any other type throws ClassCastException.
        SettingsRow settings = (SettingsRow)section.getHeader();

        String title = settings.getTitle();

        optionTV.setText(title);
        optionTV.setTypeface(AppFonts.getCircularBook(mContext));
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        optionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.fontSize20));
    }
}
