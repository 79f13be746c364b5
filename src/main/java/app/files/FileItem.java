/*
 * Carries one row of the file list: an index, a file id, a display name, a gender code, three
 * click listeners for edit, delete and load, and an enabled flag, all fixed by the constructor.
 * Only the selected flag can change afterwards, through setSelected.
 * MultifileFragment.filterDemoFiles casts each FileEntry's item to this type and reads getFileId
 * and getDisplayName to decide which rows to drop.
 */
package app.files;

import android.view.View;

public class FileItem {
    private final int index;
    private final String fileId;
    private final String displayName;
    private final int genderCode;
    private final View.OnClickListener editListener;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener loadListener;
    private final boolean enabled;
    /**
     * The one mutable field: it is not final, so a list can mark or unmark this row after
     * construction without rebuilding it.
     */
    private boolean selected;

    public FileItem(boolean enabled, int index, String fileId, String displayName, int genderCode, View.OnClickListener editListener, View.OnClickListener deleteListener, View.OnClickListener loadListener, boolean selected) {
        this.enabled = enabled;
        this.index = index;
        this.fileId = fileId;
        this.displayName = displayName;
        this.genderCode = genderCode;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
        this.loadListener = loadListener;

        this.selected = selected;
    }


    public View.OnClickListener getDeleteListener() {
        return deleteListener;
    }

    public View.OnClickListener getEditListener() {
        return editListener;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getGenderCode() {
        return genderCode;
    }

    public String getFileId() {
        return fileId;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public View.OnClickListener getLoadListener() {
        return loadListener;
    }

    public int getIndex() {
        return index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
