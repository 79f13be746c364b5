/*
 * Supplies rows for a ListView from a list of Bundles, each drawn as a title, an image resource
 * and an optional status line. setItems swaps in the whole list and asks the list to redraw, while
 * getCount and getItem treat a list that was never set as empty. getView reuses recycled rows
 * through a holder kept in each row's tag, so the child views are looked up once per inflated row.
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
import com.garlelia.genomapp.auxiliary.FontCache;

import java.util.List;

public class PdfDetailAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, and null until setItems is called.
     */
    private List<Bundle> items;
    private final LayoutInflater inflater;
    private final Context context;

    public PdfDetailAdapter(Context context) {

        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * The list is stored by reference and replaces any earlier one, and notifyDataSetChanged makes
     * the ListView redraw from it.
     */
    public void setItems(List<Bundle> values) {

        this.items = values;

        // Writes a breadcrumb to the Crashlytics log, so a later crash report shows that this
        // refresh happened.
        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: PDFDetailAdapter.addAll");

        this.notifyDataSetChanged();

    }

    /**
     * Returns null only while no list is set; a position outside a set list still throws from
     * List.get.
     */
    public Bundle getItem(int position) {

        if (this.items != null) {

            return this.items.get(position);

        }

        return null;

    }

    public long getItemId(int position) {

        // The row position doubles as the id, so ids do not follow an item across setItems calls.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PdfDetailViewHolder holder;

        // convertView is null only when the ListView has no recycled row to offer, so inflation
        // and view lookup happen here and the holder travels with the row in its tag.
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.pdf_detail_item, parent, false);

            holder = new PdfDetailViewHolder(
                    (TextView) convertView.findViewById(R.id.title),
                    (ImageView) convertView.findViewById(R.id.check),
                    (TextView) convertView.findViewById(R.id.status)
            );

            convertView.setTag(holder);

        } else {

            holder = (PdfDetailViewHolder) convertView.getTag();

        }

        Bundle item = this.items.get(position);
        String title = item.getString("title");
        // "check" holds a drawable resource id that is passed straight to setImageResource.
        int check = item.getInt("check");
        String status = item.getString("status");
        holder.title.setTypeface(FontCache.getRegular(this.context));
        holder.title.setText(title);
        holder.title.setTextColor(this.context.getResources().getColor(R.color.COLOR_DARKGREY));
        holder.check.setImageResource(check);
        holder.status.setTypeface(FontCache.getRegular(this.context));
        holder.status.setText(status);
        // An empty status hides the line with GONE so it takes no space; the else branch is needed
        // because a recycled row may have been hidden before.
        if (status.equals("")) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    @Override
    public int getCount() {

        if (this.items != null) {

            return this.items.size();

        }

        return 0;

    }

    private static class PdfDetailViewHolder {

        private final TextView title;
        private final ImageView check;
        private final TextView status;

        public PdfDetailViewHolder(TextView title, ImageView check, TextView status) {

            this.title = title;
            this.check = check;
            this.status = status;

        }

    }

}
