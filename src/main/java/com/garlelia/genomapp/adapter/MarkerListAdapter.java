/*
 * Feeds a ListView with one cell per Bundle, and each cell's contents are rebuilt from scratch by
 * DetailRows from a one-element list holding that Bundle. The caller supplies data through
 * setItems, which replaces the list reference and asks the view to redraw; until then the adapter
 * reports zero rows. A tap on any section inside a cell is passed to the OnMarkerClickListener as
 * the cell's list position, so the listener must index the same list it handed in.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.ui.widgets.DetailRows;

import java.util.ArrayList;
import java.util.List;

public class MarkerListAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Held by reference, not copied; it stays null until setItems is first called, and getCount
	 * treats null as zero rows.
	 */
	private List<Bundle> items;
	private final OnMarkerClickListener listener;

	public interface OnMarkerClickListener {
		void onMarkerClick(int position);
	}

	public MarkerListAdapter(Context context, OnMarkerClickListener adapterListener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = adapterListener;
	}

	/**
	 * Caches the container found in a freshly inflated row, so recycled rows can skip
	 * findViewById.
	 */
	private static class MarkerViewHolder {
		private final LinearLayout cell;

		public MarkerViewHolder(LinearLayout cell) {
			this.cell = cell;
		}
	}

	public void setItems(List<Bundle> items) { // reload cells
		this.items = items;
		FirebaseCrashlytics.getInstance().log("E/LISTVIEW: MarkerListAdapter.addAll");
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
		MarkerViewHolder MH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.marker_item, parent, false);
			MH = new MarkerViewHolder((LinearLayout) convertView.findViewById(R.id.cell));
			convertView.setTag(MH);
		} 
		else {
			MH = (MarkerViewHolder) convertView.getTag();
		}
		final LinearLayout cell = MH.cell;
		// A recycled cell still holds the rows of the marker it showed before, so those rows are
		// cleared before DetailRows adds new ones.
		cell.removeAllViews();
		List<Bundle> marker = new ArrayList<Bundle>();
		marker.add(getItem(position));
		DetailRows.addRows(context, marker, cell,
				new DetailRows.RowListener() {
					@Override
					public void onSectionClick(int secIndex) {
						// Reports the cell's position, not secIndex, so every section of one cell
						// triggers the same callback.
						listener.onMarkerClick(position);
					}
					@Override
					public void onLinkClick(String type, String id) {
						// none
					}
				});
		return convertView;
	}
}
