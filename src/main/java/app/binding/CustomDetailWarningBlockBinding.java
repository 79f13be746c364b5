/*
 * Passes a list of WarningItem entries, unchanged, to a CustomDetailWarningBlock's value setter.
 */
package app.binding;

import uikit.WarningItem;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailWarningBlock;

import java.util.List;

public class CustomDetailWarningBlockBinding {

    public static void bindWarnings( CustomDetailWarningBlock view, List<WarningItem> warnings){
        view.setCustomDetailWarningBlockValues(warnings);
    }
}
