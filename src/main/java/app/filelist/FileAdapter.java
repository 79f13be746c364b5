package app.filelist;

import android.content.Context;

import com.garlelia.genomapp.help.adapter.HelpAdapter;

import app.files.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * HelpAdapter over FileGroups: one optional header row per group, then its entries, each row's
 * holder built from the class name in its title. The edit flag of setItems is set on each file
 * item, whose row holder reads it.
 */
public class FileAdapter extends HelpAdapter {
    private boolean hasHeader;

    public FileAdapter(Context context) {
        super(context);
    }

    public void setItems(List<FileGroup> groups, boolean hasHeader) {
        this.hasHeader = hasHeader;
        setSections(new ArrayList<>(groups), hasHeader);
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

    public void setTargetActivity(Class<?> activityClass) {
        setActivityClass(activityClass);
    }
}
