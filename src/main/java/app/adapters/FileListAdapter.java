/*
 * Shows a list of files in a ListView, one CustomFile row per Bundle, each labelled with the
 * Bundle's pdfName value. setFiles keeps the caller's list without copying it. getView recycles
 * rows through a holder stored in the view tag and gives every row the same ui_file icon.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomFile;

import java.util.List;

/**
 * An adapter for a list of PDF files.
 */
public class FileListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<Bundle> files;

    public FileListAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setFiles(List<Bundle> newFiles) {
        this.files = newFiles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return files != null ? files.size() : 0;
    }

    @Override
    public Bundle getItem(int i) {
        return files != null ? files.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View rowView, ViewGroup viewGroup) {
        final FileViewHolder holder;

        // A row is inflated only when none is offered for recycling, and its holder is stored in
        // the tag for later reuse.
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.uipdflist_item, viewGroup, false);
            final CustomFile row = rowView.findViewById(R.id.file_row);
            holder = new FileViewHolder(row);
            rowView.setTag(holder);
        }else {
            holder = (FileViewHolder) rowView.getTag();
        }

        Bundle bundle = files.get(i);
        String pdfName = bundle.getString("pdfName");
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_file, null);
        // Only the name varies from row to row; the two middle fields are empty strings and the
        // last is the fixed value text.
        holder.row.setFileData(drawable, pdfName, "", "", "text");

        return rowView;
    }

    private static class FileViewHolder {
        private final CustomFile row;

        public FileViewHolder(CustomFile row) {
            this.row = row;
        }
    }
}
