package app.filelist;

import com.garlelia.genomapp.help.adapter.HelpRow;

/**
 * A non-header row, as com.garlelia.genomapp.help.adapter.HelpItem: its layout, the holder class
 * name the adapter instantiates, and the item that holder shows.
 */
public class FileEntry implements HelpRow {
    final int layout;
    final String holderClass;
    final Object item;

    public FileEntry(int layout, String holderClass, Object item) {
        this.layout = layout;
        this.holderClass = holderClass;
        this.item = item;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public String getTitle() {
        return holderClass;
    }

    public Object getItem() {
        return item;
    }
}
