/*
 * Shows a read-only list of profile files, one row per Bundle from setItems, with the alias, a
 * gender badge and a merge marker. The row whose file name matches the file FileRegistry reports
 * as current gets a pale blue background. After the current file changes, the caller must trigger
 * a redraw, for example through setItems, for the highlight to move. The file name view is always
 * blanked, and no click handling is set up here.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.data.FileRegistry;

import java.util.List;

public class MultimodeBlockAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private List<Bundle> items;

	public MultimodeBlockAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Static, because the holder only caches views and needs nothing from the adapter.
	 */
	private static class MultimodeBlockViewHolder {
		private final RelativeLayout cell;
		private final TextView aliasName, fileName;
		private final ImageView typeIcon, genderIcon;
		
		public MultimodeBlockViewHolder(RelativeLayout cell, TextView aliasName, TextView fileName, ImageView typeIcon, ImageView genderIcon) {
			this.cell = cell;
			this.aliasName = aliasName;
			this.fileName = fileName;
			this.typeIcon = typeIcon;
			this.genderIcon = genderIcon;
		}
	}

	public void setItems(List<Bundle> items) { // reload cells
		this.items = items;
		FirebaseCrashlytics.getInstance().log("E/LISTVIEW: MultimodeBlockAdapter.addAll");
		notifyDataSetChanged();
	}

	@Override
	public Bundle getItem(int position) {
		 if (items != null) {
            return items.get(position);
        } else {
            return null;
        }
	}

	@Override
	public long getItemId(int position) { // position becomes id irrespective of item data
		return position;
	}

	@Override
	public int getCount() {
		if (items != null) {
            return items.size();
        } else {
            return 0;
        }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MultimodeBlockViewHolder MVH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.multimodeblock_item, parent, false);
			MVH = new MultimodeBlockViewHolder(
					(RelativeLayout) convertView.findViewById(R.id.cell),
					(TextView) convertView.findViewById(R.id.alias_name),
                    (TextView) convertView.findViewById(R.id.file_name),
                    (ImageView) convertView.findViewById(R.id.type_iv),
					(ImageView) convertView.findViewById(R.id.gender_iv));
			convertView.setTag(MVH);
		} 
		else {
			MVH = (MultimodeBlockViewHolder) convertView.getTag();
		}
		Bundle item = items.get(position);
		String aliasNameStr = item.getString("alias_name");
		int genderInt = item.getInt("gender");
		String fileNameStr = item.getString("file_name");
		// Read on every bind rather than cached, so each redraw picks up the current selection.
		String currFileName = FileRegistry.getCurrentFile(context);
		MVH.aliasName.setTypeface(FontCache.getRegular(context));
		MVH.aliasName.setText(aliasNameStr);
		MVH.fileName.setTypeface(FontCache.getRegular(context));
		// The file name is cleared rather than shown, so a recycled row never keeps the text of a
		// previous item.
		MVH.fileName.setText("");
		// Only 0 and 1 get an icon; any other value, such as -1, leaves the badge empty. A missing
		// "gender" key reads as 0 and shows the male icon.
		if (genderInt == 0) {
			MVH.genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gender_male_filled));
		}
		else if (genderInt == 1) {
			MVH.genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female_filled));
		}
		else { // unknown
			MVH.genderIcon.setImageDrawable(null);
		}
		// Only visibility changes here; the type icon keeps whatever image the layout gives it.
		if (fileNameStr.startsWith("merged")) {
			MVH.typeIcon.setVisibility(View.VISIBLE);
		}
		else { 
			MVH.typeIcon.setVisibility(View.INVISIBLE);
		}
		// Uses equals on the item's name, so a null current file never matches and no row is
		// highlighted.
		if (fileNameStr.equals(currFileName)) {
			MVH.cell.setBackgroundColor(context.getResources().getColor(R.color.COLOR_PALEBLUE));
		}
		else {
			MVH.cell.setBackgroundColor(context.getResources().getColor(R.color.COLOR_WHITE));
		}
		return convertView;
	}
}
