/*
 * Shows gene names in a RecyclerView of TelviRelCell views built in code. replaceItems copies the
 * Bundles into the adapter's own list and refreshes all rows. onBindViewHolder writes each
 * Bundle's name into its cell and wires the row's click to the ViewClickCallback. The callback
 * receives the clicked View and can read its position from the view's tag.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ViewClickCallback;
import app.dialog.TelviRelCell;

import com.garlelia.genomapp.auxiliary.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for a list of gene cells.
 */
public class GeneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class GeneCellViewHolder extends RecyclerView.ViewHolder {
        private final TelviRelCell cell;

        public GeneCellViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only creates TelviRelCell views.
            this.cell = (TelviRelCell) view;
        }

        public TelviRelCell getCell() {
            return cell;
        }
    }

    private final Context context;
    private final ViewClickCallback listener;
    private final List<Bundle> bundles;

    public GeneListAdapter(final Context context, ViewClickCallback listener) {
        this.context = context;
        this.bundles = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bundles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = bundles.get(position);
        String name = bundle.getString("name");

        ((GeneCellViewHolder)holder).getCell().setCustomDetailGeneCellValues(name);
        // The tag is how the listener, which gets only the View, learns which position was
        // clicked. It is overwritten on every bind, so a recycled view reports its current
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener::onClick);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TelviRelCell cell = new TelviRelCell(parent.getContext());

        // Cells size to their content, with a right margin of DimensionUtils.toPixels(context, 8)
        // separating neighbours.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, DimensionUtils.toPixels(context, 8), 0);
        cell.setLayoutParams(layoutParams);

        return new GeneCellViewHolder(cell);
    }

    public void replaceItems(List<Bundle> newItems) {
        // Clearing and then adding copies the references into the owned list, so the caller's list
        // can change afterwards without affecting the adapter.
        bundles.clear();
        bundles.addAll(newItems);
        notifyDataSetChanged();
    }
}
