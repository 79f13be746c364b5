/*
 * Configures a CustomIxleRaMarkerBlock. bindMarkers hands over the display-mode flag, the marker
 * count and two separate marker lists, one for the grid and one for the list, in a single call.
 * The other four methods each register one click listener: for changing the list mode, for clicks
 * in the marker grid, for clicks in the marker list, and for see-all.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaMarkerBlock;

import java.util.List;

public class CustomIxleRaMarkerBlockBinding {

    public static void bindMarkers(
            CustomIxleRaMarkerBlock view,
            boolean isGrid,
            long detailMarkersCount,
            List<Bundle> markersGrid,
            List<Bundle> markersList
    ){
        view.setBlockValues(isGrid, detailMarkersCount, markersGrid, markersList);
    }

    public static void bindChangeModeListener(CustomIxleRaMarkerBlock view, View.OnClickListener listener) {
        view.setOnChangedListModeListener(listener);
    }

    public static void bindGridClickListener(CustomIxleRaMarkerBlock view, View.OnClickListener gridOnClickListener) {
        view.setOnClickMarkerGridListener(gridOnClickListener);
    }

    public static void bindListClickListener(CustomIxleRaMarkerBlock view, View.OnClickListener listOnClickListener) {
        view.setOnClickMarkerListListener(listOnClickListener);
    }

    public static void bindSeeAllListener(CustomIxleRaMarkerBlock view, View.OnClickListener seeAllOnClickListener) {
        view.setOnSeeAllListener(seeAllOnClickListener);
    }
}
