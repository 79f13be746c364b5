/*
 * Lists notification Bundles with their message text, a formatted date and an accessory icon for
 * actionable types. setItems takes the list together with a count of already-read items, which are
 * taken to sit at the end of the list. The first size minus readCount rows are drawn in semibold
 * with an unread marker. Both values are replaced together before the view is asked to redraw.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateUtils;
import com.garlelia.genomapp.auxiliary.FontCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationsAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Starts as an empty list rather than null, so the view shows zero rows before setItems is
	 * called.
	 */
	private List<Bundle> items = new ArrayList<>();
	/**
	 * The number of trailing items already read. With 10 items and readCount 3, positions 0 to 6
	 * are unread and 7 to 9 are read. A readCount above the list size makes every row read, and a
	 * negative one makes every row unread.
	 */
	private long readCount;

	public NotificationsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private static class NotificationViewHolder {
		private final TextView text, date;
		private final ImageView unreadIcon, accessoryIcon;
		
		public NotificationViewHolder(TextView messageView, TextView dateView, ImageView unreadIcon, ImageView accessoryIcon) {
			this.text = messageView;
			this.date = dateView;
			this.unreadIcon = unreadIcon;
			this.accessoryIcon = accessoryIcon;
		}
	}

	public void setItems(List<Bundle> items, long readCount) {
		this.readCount = readCount;
		this.items = items;
		FirebaseCrashlytics.getInstance().log("E/LISTVIEW: NotificationsAdapter.addAll");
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
		NotificationViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notif_item, parent, false);
			VH = new NotificationViewHolder(
					(TextView) convertView.findViewById(R.id.text),
					(TextView) convertView.findViewById(R.id.date),
					(ImageView) convertView.findViewById(R.id.unread),
					(ImageView) convertView.findViewById(R.id.accesory));
			convertView.setTag(VH);
		} 
		else {
			VH = (NotificationViewHolder) convertView.getTag();
		}
		Bundle item = getItem(position);
		String messageStr = item.getString("text");
		// The date is stored in the Bundle as a serialized Date and formatted by DateUtils for
		// display.
		Date timestamp = (Date) item.getSerializable("date");
		String action = item.getString("type");
		if (position < items.size() - readCount) {
			VH.text.setTypeface(FontCache.getSemibold(context));
			VH.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			VH.text.setTypeface(FontCache.getRegular(context));
			VH.unreadIcon.setVisibility(View.INVISIBLE);
		}
		VH.date.setTypeface(FontCache.getRegular(context));
		VH.text.setText(messageStr);
		VH.date.setText(DateUtils.formatLongDate(context, timestamp));
		// The accessory icon is shown for html, survey and contact and hidden for "none". Any
		// other type leaves the icon as the recycled row last had it.
		switch(action) {
		case "html":
		case "survey":
		case "contact":
			VH.accessoryIcon.setVisibility(View.VISIBLE);
			break;
		case "none":
			VH.accessoryIcon.setVisibility(View.INVISIBLE);
			break;
		}
		return convertView;
	}
}
