/*
 * Passes a checked flag, unchanged, to a CustomRadiobutton's value setter.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomRadiobutton;

public class CustomRadiobuttonBinding {

    public static void bindChecked( CustomRadiobutton view, boolean checked){
        view.setCustomRadioButtonValues(checked);
    }
}
