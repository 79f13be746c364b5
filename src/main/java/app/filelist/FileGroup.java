package app.filelist;

import com.garlelia.genomapp.help.adapter.HelpRow;

import java.util.List;

/**
 * A header row plus its entries, as com.garlelia.genomapp.help.adapter.HelpSection: the adapter
 * inflates the layout and builds the holder class named by the title; the header object is what
 * the header holder shows.
 */
public class FileGroup implements HelpRow {
    final int layout;
    final String holderClass;
    final Object header;
    final List<FileEntry> entries;

    public FileGroup(int layout, String holderClass, Object header, List<FileEntry> entries) {
        this.layout = layout;
        this.holderClass = holderClass;
        this.header = header;
        this.entries = entries;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    public int getKey() {
        return layout;
    }

    @Override
    public String getTitle() {
        return holderClass;
    }

    public Object getHeader() {
        return header;
    }

    public Object getSubtitle() {
        return header;
    }

    public List<FileEntry> getEntries() {
        return entries;
    }
}
