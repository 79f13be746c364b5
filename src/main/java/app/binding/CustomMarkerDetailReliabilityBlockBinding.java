/*
 * Sets a CustomMarkerDetailReliabilityBlock's icon and reliability text together through bind,
 * passing both unchanged.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomMarkerDetailReliabilityBlock;

public class CustomMarkerDetailReliabilityBlockBinding {

    public static void bindReliability(
            CustomMarkerDetailReliabilityBlock view,
            Drawable icon,
            String reliability
    ){
        view.bind(icon,reliability);
    }
}
