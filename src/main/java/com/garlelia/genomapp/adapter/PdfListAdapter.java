/*
 * Feeds a ListView with one text row per string, with the whole list set at once through setItems,
 * which triggers a redraw. A list that was never set counts as empty for getCount and getItem.
 * Rows are recycled by keeping a holder with the label view in each row's tag.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;

import java.util.List;

public class PdfListAdapter extends BaseAdapter {

    /**
     * Stored by reference and null until setItems is called.
     */
    private List<String> items;
    private final LayoutInflater inflater;
    private final Context context;

    public PdfListAdapter(Context context) {

        super();

        this.context = context;

        inflater = LayoutInflater.from(context);

    }

    public void setItems(List<String> values) {

        this.items = values;

        FirebaseCrashlytics.getInstance().log("E/LISTVIEW: PDFListAdapter.addAll");

        this.notifyDataSetChanged();

    }

    /**
     * Returns null only while no list is set; an out-of-range position still throws.
     */
    public String getItem(int position) {

        if (this.items != null) {

            return this.items.get(position);

        }

        return null;

    }

    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PdfListViewHolder holder;

        // Only a fresh row is inflated and given a holder; recycled rows read their holder back
        // from the tag.
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.pdflist_item, parent, false);

            holder = new PdfListViewHolder(
                    (TextView) convertView.findViewById(R.id.option)
            );

            convertView.setTag(holder);

        } else {

            holder = (PdfListViewHolder) convertView.getTag();

        }

        // The typeface comes from FontCache and is applied on every bind, because the row may be a
        // recycled one.
        holder.label.setTypeface(FontCache.getRegular(this.context));
        holder.label.setText(this.items.get(position));

        return convertView;

    }

    @Override
    public int getCount() {

        if (this.items != null) {

            return this.items.size();

        }

        return 0;

    }

    private static class PdfListViewHolder {

        private final TextView label;

        public PdfListViewHolder(TextView label) {

            this.label = label;

        }

    }

}
