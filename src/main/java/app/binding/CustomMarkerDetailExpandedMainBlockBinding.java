/*
 * Fills a CustomMarkerDetailExpandedMainBlock in one call. The six values go to bind in order.
 * booleanIcon arrives as a long rather than a Drawable and is forwarded as it is.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomMarkerDetailExpandedMainBlock;

public class CustomMarkerDetailExpandedMainBlockBinding {

    public static void bindMarkerDetails(
            CustomMarkerDetailExpandedMainBlock view,
            Drawable mainIcon,
            long booleanIcon,
            Drawable connectionsListIcon,
            String connectionsListTitle,
            String reportButtonText,
            String title
    ){
        view.bind(mainIcon,booleanIcon,connectionsListIcon, connectionsListTitle, reportButtonText,title);
    }
}
