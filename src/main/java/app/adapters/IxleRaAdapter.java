/*
 * Shows Bundles in a ListView as MarkerIconCell views created in code, handing each cell its whole
 * Bundle. setBundles keeps the caller's list without copying it and refreshes the view.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.dialog.MarkerIconCell;

import java.util.List;

/**
 * An adapter for a list of marker icon cells.
 */
public class IxleRaAdapter extends BaseAdapter {

    private final Context context;
    private List<Bundle> bundles;

    public IxleRaAdapter(final Context context) {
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
        ConditionEmptyHolder holder;
        // A cell is built only when the list offers none to reuse. A recycled view is cast back to
        // MarkerIconCell, which holds because this adapter creates only that type.
        if (convertView == null) {
            convertView = new MarkerIconCell(this.context);
            // An empty holder, not read back: a cell's click puts its position in the tag.
            holder = new ConditionEmptyHolder();
            convertView.setTag(holder);
        }
        ((MarkerIconCell)convertView).setCustomIxleRaMarkerIcoCellValues(bundle);

        return convertView;
    }

    private static class ConditionEmptyHolder {
    }

}
