/*
 * Binds one file-list row to a CustomFile view. configure unpacks the FileItem inside a FileEntry,
 * picks a gender icon, fills the view, and forwards the view's click, delete and edit events to
 * listeners taken from the item. A listener the item lacks turns that action into a no-op.
 */
package com.garlelia.genomapp.modules.multifile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist.FileEntry;
import com.garlelia.genomapp.help.adapter.HelpHolderBinder;
import app.files.FileItem;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomFile;

public class FileRowViewHolder extends RecyclerView.ViewHolder implements HelpHolderBinder {
    /**
     * Row widget found by R.id.file_row inside the layout given to the constructor.
     */
    private final CustomFile customFile;
    /**
     * Used only to load drawables.
     */
    private final Context mContext;

    public FileRowViewHolder(MainActivity context, RelativeLayout layout) {
        super(layout);
        customFile = layout.findViewById(R.id.file_row);
        mContext = context;
    }

    private Drawable getGenderIcon(int genderCode) {
        // Any code other than 0 or 1, such as -1, gets the neutral icon.
        if (genderCode == 1) { // Female (1)
            return ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ui_gender_female, null);
        } else if (genderCode == 0) { // Male (0)
            return ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ui_gender_male, null);
        } else { // Any other value
            return ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ui_gender_neutral, null);
        }
    }

    @Override
    public void configure(Object binding) {
        // binding must be a FileEntry whose item is a FileItem; anything else throws
        // ClassCastException.
        FileEntry fileEntry = (FileEntry) binding;
        FileItem fileItem = (FileItem) fileEntry.getItem();
        boolean linksEnabled = fileItem.isEnabled();
        String name = fileItem.getDisplayName();
        String code = fileItem.getFileId();
        int gender = fileItem.getGenderCode();
        View.OnClickListener onEditFileListener = fileItem.getEditListener();
        View.OnClickListener onDeleteFileListener = fileItem.getDeleteListener();
        View.OnClickListener onLoadFileListener = fileItem.getLoadListener();
        boolean selected = fileItem.isSelected();
        // Enabled items get the option title "editing", others "text".
        String optionTitle = linksEnabled ? "editing" : "text";

        // Codes ending in "lst" are shown blank, e.g. "family.lst" shows no code.
        if (code.endsWith("lst")) {
            code = "";
        }

        // Assign values to view components
        customFile.setFileDataEditable(getGenderIcon(gender), name, code, "", optionTitle, selected);
        // Listeners are captured at bind time; rebinding a recycled holder through configure
        // replaces both the click and the file listener.
        customFile.setOnClickListener(v -> {
            if (onLoadFileListener != null) {
                onLoadFileListener.onClick(v);
            }
        });
        customFile.setOnFileListener(new CustomFile.FileListener() {
            @Override
            public void onDelete(String fileName) {
                if (onDeleteFileListener != null) {
                    // Delete and edit pass null as the View, so those listeners must not use their
                    // argument; the name and code CustomFile supplies are not used.
                    onDeleteFileListener.onClick(null);
                }
            }

            @Override
            public void onEdit(String code) {
                if (onEditFileListener != null) {
                    onEditFileListener.onClick(null);
                }
            }
        });
    }
}
