/*
 * Shows marker Bundles in a ListView as IxleRaCell views created in code. setBundles keeps the
 * caller's list without copying it. getView reuses an offered view or builds a new cell, then sets
 * it from three keys of the Bundle.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.dialog.IxleRaCell;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for a list of marker cells.
 */
public class MarkerAdapter extends BaseAdapter {

    private final Context context;
    private List<Bundle> bundles;

    public MarkerAdapter(final Context context) {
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
        MarkerEmptyHolder holder;
        if (convertView == null) {
            convertView = new IxleRaCell(this.context);
            // The holder is empty and is not read back: a row's click puts its position in the tag.
            holder = new MarkerEmptyHolder();
            convertView.setTag(holder);
        }
        // Bundle.getLong returns 0 when markerId is missing, and getString returns null for a
        // missing markerOutlook.
        long id = bundle.getLong("markerId");
        String text = bundle.getString("markerOutlook");
        // markerInfo is read as a raw ArrayList of Parcelables and passed to setValues unchanged;
        // it is null when the key is absent.
        ArrayList info = bundle.getParcelableArrayList("markerInfo");
        ((IxleRaCell)convertView).setValues(id, text, info);

        return convertView;
    }

    private static class MarkerEmptyHolder {
    }

}
