/*
 * Lists NotificationData entries in a ListView as comparison rows. Each row is a
 * CustomComparisonFile inflated from conflict_item and reused through a view holder kept in the
 * row's tag. setItems swaps in the caller's list without copying it and refreshes the view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomComparisonFile;

import app.model.NotificationData;

import java.util.ArrayList;
import java.util.List;

public class ConflictAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<NotificationData> items;

    public ConflictAdapter(Context context) {
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<NotificationData> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, which setItems can store, counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public NotificationData getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ConflictViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.conflict_item, viewGroup, false);
            CustomComparisonFile cell = view.findViewById(R.id.conflict_row);
            holder = new ConflictViewHolder(cell);
            view.setTag(holder);
        }else {
            holder = (ConflictViewHolder) view.getTag();
        }

        NotificationData data = getItem(i);

        // The id gets an rs prefix, so an id of 42 is shown as rs42.
        String rsID = "rs" + data.getId();
        String firstDataSource = "";
        String secondDataSource = data.getText();
        String actualRepository = "";
        String sourceRepository = data.getType();
        // Only the second data source and the source repository carry data, taken from the item's
        // text and type. The first source and the actual repository are empty strings, and the
        // third argument is null.
        holder.row.populateRow(false, rsID, null, firstDataSource, actualRepository, secondDataSource, sourceRepository);

        return view;
    }

    private static class ConflictViewHolder {
        private final CustomComparisonFile row;

        public ConflictViewHolder(CustomComparisonFile row) {
            this.row = row;
        }
    }
}
