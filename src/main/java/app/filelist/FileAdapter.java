package app.filelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.help.adapter.HelpHolderBinder;
import com.garlelia.genomapp.help.adapter.HelpRow;

import app.files.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens groups into rows, as com.garlelia.genomapp.help.adapter.HelpAdapter: one optional header
 * row per group, then its entries. Each row's holder is built by reflection from the class name in
 * its title, with the constructor (activity class, RelativeLayout), and is given the row itself.
 * The edit flag of setItems is set on each file item, whose row holder reads it.
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FileGroup> groups = new ArrayList<>();
    private Class<?> activityClass;
    private boolean hasHeader;

    public FileAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        int size = hasHeader ? groups.size() : 0;

        for (FileGroup group : groups)
            size += group.getEntries().size();

        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HelpHolderBinder) holder).configure(findRow(position));
    }

    private HelpRow findRow(int position) {
        int pos = -1;

        for (FileGroup group : groups) {
            if (hasHeader && ++pos == position)
                return group;

            for (FileEntry entry : group.getEntries()) {
                if (++pos == position)
                    return entry;
            }
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the position (see getItemViewType).
        HelpRow row = findRow(viewType);
        View rowView = LayoutInflater.from(parent.getContext()).inflate(row.getLayout(), parent, false);
        RecyclerView.ViewHolder holder = null;

        try {
            holder = (RecyclerView.ViewHolder) Class.forName(row.getTitle())
                    .getConstructor(activityClass, RelativeLayout.class)
                    .newInstance(this.context, rowView);
        } catch (Exception e) {
            Log.e("GENOMAPP", "Error building holder " + e.getLocalizedMessage());
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setItems(List<FileGroup> groups, boolean hasHeader) {
        this.groups.clear();
        this.groups.addAll(groups);
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }

    public void setItems(List<FileGroup> groups, boolean hasHeader, boolean editing) {
        for (FileGroup group : groups)
            for (FileEntry entry : group.getEntries())
                ((FileItem) entry.getItem()).setSelected(editing);
        setItems(groups, hasHeader);
    }

    public void update(List<FileGroup> groups, boolean editing) {
        setItems(groups, hasHeader);
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    public void setTargetActivity(Class<?> activityClass) {
        setActivityClass(activityClass);
    }
}
