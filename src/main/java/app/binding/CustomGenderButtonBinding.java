/*
 * Passes one string value, unchanged, to a CustomGenderButton's value setter.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderButton;

public class CustomGenderButtonBinding {

    public static void bindValue( CustomGenderButton view, String value){
        view.setCustomGenderButtonValues(value);
    }
}
