/*
 * Gives a CustomDropdownList three separate entry points: the placeholder and option list are set
 * together, a change listener is registered, and the selected DropdownItem is pushed to the view.
 */
package app.binding;

import uikit.DropdownItem;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList;

import java.util.List;

public class CustomDropdownListBinding {

    public static void bindOptions(CustomDropdownList view, String placeholder, List<DropdownItem> values){
        view.setOptions(placeholder, values);
    }

    public static void bindChangeListener(CustomDropdownList view, CustomDropdownList.DropdownChangeListener listener){
        view.setOnDropdownChangeListener(listener);
    }

    public static void bindSelected(CustomDropdownList view, DropdownItem value){
        view.setSelectedOption(value);
    }
}
