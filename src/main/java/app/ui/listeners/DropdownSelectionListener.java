/*
 * Adapts CustomDropdownList change events to a SelectionCallback, adding the fixed position given
 * at construction so one callback can serve many dropdowns and tell which one changed.
 */
package app.ui.listeners;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList.DropdownChangeListener;

import uikit.DropdownItem;

/**
 * An implementation of the <code>DropdownChangeListener</code> interface used
 * to monitor selection changes in <code>CustomDropdownList</code> components.
 *
 */
public final class DropdownSelectionListener implements DropdownChangeListener {
    final SelectionCallback callback;
    final int position;

    public DropdownSelectionListener(SelectionCallback callback, int position){
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onOptionChanged(DropdownItem item) {
        // The position comes from the constructor, not from the selected item.
        callback.onItemSelected(position, item);
    }

    public interface SelectionCallback {
        void onItemSelected(int position, DropdownItem selection);
    }

}
