/*
 * Lists NotificationData entries, one row each, by passing each entry's impact, name, reason and
 * mechanism to RowViewBinder, which fills the row's content layout. addAll swaps in the list and
 * triggers a redraw. Until addAll is called, the list reports no rows.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.RowViewBinder;
import app.model.NotificationData;

import java.util.ArrayList;

public class ConflictsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private ArrayList<NotificationData> conflicts;

    public ConflictsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list rather than copying it, so later edits to it show after the next
     * notifyDataSetChanged.
     */
    public void addAll(ArrayList<NotificationData> conflicts) {
        this.conflicts = conflicts;
        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: ConflictsAdapter.addAll");
        notifyDataSetChanged();
    }

    @Override
    public NotificationData getItem(int position) {
        if (conflicts != null) {
            return conflicts.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (conflicts != null) {
            return conflicts.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.conflicts_item, parent, false);
            holder = new ViewHolder((LinearLayout) view.findViewById(R.id.content));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // data
        NotificationData bundle = conflicts.get(position);
        String impact = bundle.getImpact();
        String name = bundle.getName();
        String reason = bundle.getReason();
        String mechanism = bundle.getMechanism();

        // The -1 and false arguments are fixed for every conflict row; the row's whole content is
        // rebuilt by the binder on each call.
        RowViewBinder.bindRow(context, holder.content, impact, -1, name, reason, false, mechanism);

        return view;
    }


    /**
     * Holds only the container that RowViewBinder fills.
     */
    private static class ViewHolder {

        private final LinearLayout content;

        public ViewHolder (LinearLayout content) {
            this.content = content;
        }

    }
}
