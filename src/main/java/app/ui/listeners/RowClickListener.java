package app.ui.listeners;

import android.view.View;

/**
 * An implementation of the <code>OnClickListener</code> interface used to
 * forward click events on Views together with a fixed position.
 *
 */

public final class RowClickListener implements View.OnClickListener {

    final RowClickCallback parent;
    final int position;

    public RowClickListener(RowClickCallback parent, int position){
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one captured at construction, not looked up from the clicked view,
        // which is passed through unchanged.
        parent.onRowClick(position, v);
    }

    public interface RowClickCallback{
        void onRowClick(int position, View v);
    }

}
