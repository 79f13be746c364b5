/*
 * Click listener that stores a marker block, a count and two marker lists when it is created. On
 * each click it hands all of them, together with the clicked view, to
 * CustomIxleRaMarkerBlock.handleGridModeClick.
 */
package app.dialog;

import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaMarkerBlock;

import java.util.List;

public final class IxleRaClickListener implements View.OnClickListener {
    public final long count;
    public final CustomIxleRaMarkerBlock markerBlock;
    public final List listMarkers;
    public final List gridMarkers;

    public IxleRaClickListener(final CustomIxleRaMarkerBlock customIxleRaMarkerBlock, final long count, final List gridMarkers, final List listMarkers) {
        this.markerBlock = customIxleRaMarkerBlock;
        this.count = count;
        this.gridMarkers = gridMarkers;
        this.listMarkers = listMarkers;
    }

    @Override
    public final void onClick(final View view) {
        // The stored fields are final, so every click on this listener passes the same block,
        // count and lists; only the view changes.
        CustomIxleRaMarkerBlock.handleGridModeClick(this.markerBlock, this.count, this.gridMarkers, this.listMarkers, view);
    }
}
