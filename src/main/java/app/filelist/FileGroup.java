/*
 * Groups file entries under one header object and exposes them in the types callers use, on top of
 * HelpSection's layout and item list.
 */
package app.filelist;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

/**
 * A HelpSection whose items are FileEntries, with the header object that the header holder shows.
 */
public class FileGroup extends HelpSection {
    final Object header;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public FileGroup(int layout, String holderClass, Object header, List<FileEntry> entries) {
        super(layout, holderClass, (List) entries);
        this.header = header;
    }

    /**
     * The key is the section's layout id, so groups sharing a layout share a key.
     */
    public int getKey() {
        return getLayout();
    }

    public Object getHeader() {
        return header;
    }

    public Object getSubtitle() {
        return header;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<FileEntry> getEntries() {
        return (List) getItems();
    }
}
