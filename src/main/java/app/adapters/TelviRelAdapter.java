/*
 * Shows Bundles in a ListView as TelviRelCell views created in code, setting each cell from the
 * Bundle's name value. setBundles keeps the caller's list without copying it and refreshes the
 * view. getView reuses any view the list offers and builds a new cell only when none is given.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.dialog.TelviRelCell;

import java.util.List;

/**
 * An adapter for a list of gene detail cells.
 */
public class TelviRelAdapter extends BaseAdapter {

    private final Context context;
    private List<Bundle> bundles;

    public TelviRelAdapter(final Context context) {
        this.context = context;
    }

    public void setBundles(List<Bundle> bundles) {
        this.bundles = bundles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return bundles != null ? bundles.size() : 0;
    }

    @Override
    public Bundle getItem(int position) {
        return bundles != null ? bundles.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Bundle bundle = bundles.get(position);
        GeneEmptyHolder holder;
        if (convertView == null) {
            convertView = new TelviRelCell(context);
            holder = new GeneEmptyHolder();
            convertView.setTag(holder);
        }else {
            holder = (GeneEmptyHolder) convertView.getTag();
        }
        // A missing name key yields null, which is passed to the cell as it is.
        String name = bundle.getString("name");
        ((TelviRelCell)convertView).setCustomDetailGeneCellValues(name);

        return convertView;
    }

    private static class GeneEmptyHolder {
    }
}
