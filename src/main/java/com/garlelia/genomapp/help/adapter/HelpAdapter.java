/*
 * Flattens a list of HelpSection objects into RecyclerView rows, optionally giving each section
 * its own row ahead of its items. getItemCount and findRow walk the sections in the same order, so
 * each position maps to one row. Because getItemViewType returns the position, onCreateViewHolder
 * can find that row again, inflate its layout and build the holder by reflection from the class
 * named by the row's title. setActivityClass must be called before holders are created, because
 * that class selects the holder constructor; setSections replaces the content and refreshes the
 * list.
 */
package com.garlelia.genomapp.help.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The adapter's own list: setSections clears and refills it rather than keeping the caller's
     * list, though the sections and their item lists are still shared with the caller.
     */
    private List<HelpSection> sections;
    private Class<?> activityClass;
    private boolean hasHeader;

    public HelpAdapter(Context context) {
        this.context = context;
        this.sections = new ArrayList<>();
        this.hasHeader = false;
    }

    @Override
    public int getItemCount() {
        // Example: sections with 2 and 1 items give 5 rows with headers on (2 section rows plus 3
        // items) and 3 rows with headers off.
        int size = 0;

        if (hasHeader)
            size += sections.size();

        for (HelpSection section : sections)
            size += section.getItems().size();

        return size;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder built for this position must implement HelpHolderBinder; it receives the row
        // itself, either a HelpSection or a HelpItem.
        HelpRow row = findRow(position);
        ((HelpHolderBinder) holder).configure(row);
    }

    private HelpRow findRow(int position) {
        // Starts at -1 so the first counted row is position 0. With headers on, sections A (2
        // items) and B (1 item) give 0=A, 1 and 2=A's items, 3=B, 4=B's item. With headers off,
        // pos is never advanced for a section, so a section can never match. A position past the
        // end returns null.
        int pos = -1;

        for (HelpSection section : sections) {
            if (hasHeader)
                pos++;

            if (pos == position)
                return section;

            for (HelpItem item : section.getItems()) {
                pos++;

                if (pos == position)
                    return item;
            }
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HelpRow row = findRow(viewType);
        int layout = row.getLayout();

        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        RecyclerView.ViewHolder holder = null;

        // The row's title holds the name of the holder class to instantiate
        String title = row.getTitle();

        // The constructor looked up takes activityClass and RelativeLayout, so context must be an
        // instance of activityClass and the layout's root must be a RelativeLayout. Any failure is
        // logged and null is returned.
        try {
            holder = (RecyclerView.ViewHolder) Class.forName(title)
                    .getConstructor(activityClass, RelativeLayout.class)
                    .newInstance(this.context, rowView);
        } catch (Exception e) {
            Log.e("GENOMAPP", "Error building holder " + e.getLocalizedMessage());
        }

        return holder;
    }

    // Every position is its own view type, so onCreateViewHolder can map it back to its row
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The header flag applies to every section alike.
     */
    public void setSections(List<HelpSection> sections, boolean hasHeader) {
        this.sections.clear();
        this.sections.addAll(sections);
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }
}
