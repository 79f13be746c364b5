/*
 * Shows a list of category cards in a RecyclerView, one ConditionCardView per Bundle, with the
 * last Bundle drawn first. replaceItems copies the caller's Bundles into the adapter's own list
 * and refreshes every row. onCreateViewHolder builds each card in code with a fixed width and a
 * right margin. onBindViewHolder fills the card with an icon looked up from the category name,
 * plus the category's display name and the condition name. Taps reach the IntCallback as the
 * adapter position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.IntCallback;
import app.dialog.ConditionCardView;

import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for a list of category cards.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ConditionCardView cell;

        public CategoryViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only ever passes a ConditionCardView here.
            this.cell = (ConditionCardView) view;
        }

        public ConditionCardView getCell() {
            return cell;
        }
    }

    private final IntCallback listener;
    private final Context context;
    /**
     * Owned list that only replaceItems fills; its last element is shown at position 0.
     */
    private final List<Bundle> items;

    public CategoryAdapter(final Context context, IntCallback listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    private void dispatchClick(int position, View view) {
        // The listener gets the adapter position, not the index into items, so position 0 stands
        // for items.get(items.size() - 1).
        listener.onValue(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reverses the order: with 3 items, position 0 reads index 2 and position 2 reads index 0.
        Bundle bundle = items.get(items.size() - position - 1);
        String conditionName = bundle.getString("name");
        String categoryName = bundle.getString("category_name");
        String categoryVisualName = bundle.getString("category_visual_name");
        // The icon is chosen by the category_name key, while the card text uses the separate
        // category_visual_name key.
        int imageId = CategoryHelper.getCategoryIcon(context, categoryName);
        Drawable image = ResourcesCompat.getDrawable(context.getResources(), imageId, null);

        ((CategoryViewHolder)holder).getCell().bind(image, categoryVisualName, conditionName);
        holder.itemView.setOnClickListener(view -> dispatchClick(position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConditionCardView cell = new ConditionCardView(parent.getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DimensionUtils.toPixels(context, 160),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, DimensionUtils.toPixels(context, 8), 0);
        cell.setLayoutParams(layoutParams);

        return new CategoryViewHolder(cell);
    }

    /**
     * Replace the items of the adapter.
     *
     * @param newItems New list of items.
     */
    public void replaceItems(List<Bundle> newItems) {
        items.clear();
        items.addAll(newItems);
        // addAll copies the references into the owned list, so later edits to newItems do not
        // reach the adapter until replaceItems is called again.
        notifyDataSetChanged();
    }

}
