/*
 * Shows strings in a RecyclerView as plain TextViews built in code, last string first.
 * replaceItems copies the strings and stores a width in pixels. onCreateViewHolder gives each new
 * TextView that width, a light typeface, and a font size and color taken from resources.
 */
package app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TextViewHolder(View view) {
            super(view);
            this.textView = (TextView) view;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    private final Context context;
    private final List<String> items;
    /**
     * Width for newly created TextViews; it is 0 until replaceItems sets one.
     */
    private int textWidth;

    public StringListAdapter(final Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.textWidth = 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items are shown in reverse order
        String text = items.get(items.size() - position - 1);
        ((TextViewHolder)holder).getTextView().setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        TextView textView = new TextView(context);

        // The width is applied only when a view is created, so views created earlier keep the
        // width they were built with after replaceItems.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                this.textWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, DimensionUtils.toPixels(this.context, 8), 0);
        textView.setLayoutParams(layoutParams);

        textView.setTypeface(AppFonts.getCircularLight(context));
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fontSize18));
        textView.setTextColor(ContextCompat.getColor(context, R.color.primary3_primary2));

        return new TextViewHolder(textView);
    }

    /**
     * Items are copied into the owned list. The width is stored before notifyDataSetChanged so
     * that views created during the refresh use it.
     */
    public void replaceItems(List<String> newItems, int textWidth) {
        items.clear();
        items.addAll(newItems);
        this.textWidth = textWidth;
        notifyDataSetChanged();
    }
}
