package app.filelist;

import com.garlelia.genomapp.help.adapter.HelpItem;

/**
 * A non-header row: com.garlelia.genomapp.help.adapter.HelpItem (its layout, the holder class name
 * the adapter instantiates, and the item that holder shows) under the name its callers use.
 */
public class FileEntry extends HelpItem {

    public FileEntry(int layout, String holderClass, Object item) {
        super(layout, holderClass, item);
    }

    public Object getItem() {
        return getData();
    }
}
