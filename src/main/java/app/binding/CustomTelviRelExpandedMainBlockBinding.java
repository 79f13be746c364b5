/*
 * Sets a CustomTelviRelExpandedMainBlock's title and description together through setValues in one
 * call.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomTelviRelExpandedMainBlock;

public class CustomTelviRelExpandedMainBlockBinding {

    public static void bindValues(CustomTelviRelExpandedMainBlock view, String title, String description){
        view.setValues(title, description);
    }
}
