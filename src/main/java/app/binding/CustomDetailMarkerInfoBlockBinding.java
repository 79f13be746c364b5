/*
 * Sets a CustomDetailMarkerInfoBlock's title and its value text together in a single call.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailMarkerInfoBlock;

public class CustomDetailMarkerInfoBlockBinding {

    public static void bindInfo(CustomDetailMarkerInfoBlock view, String title, String info){
        view.setTitleAndValue(title, info);
    }
}
