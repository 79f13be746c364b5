/*
 * Forwards one description string, unchanged, to a CustomCategoryDescriptionBlock's value setter.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCategoryDescriptionBlock;

public class CustomCategoryDescriptionBlockBinding {

    public static void bindDescription( CustomCategoryDescriptionBlock view, String description){
        view.setCustomCategoryDescriptionBlockValues(description);
    }
}
