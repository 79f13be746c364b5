/*
 * Passes both a sex string and a genomapSex string to a CustomGenderFieldReadOnly in one call.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderFieldReadOnly;

public class CustomGenderFieldReadOnlyBinding {

    public static void bindValues(CustomGenderFieldReadOnly view, String sex, String genomapSex){
        view.setValues(sex, genomapSex);
    }
}
