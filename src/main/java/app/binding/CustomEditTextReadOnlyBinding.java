/*
 * Sets a CustomEditTextReadOnly's label and value text together in a single call.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly;

public class CustomEditTextReadOnlyBinding {

    public static void bindValues( CustomEditTextReadOnly view, String label, String value){
        view.setContent(label,value);
    }
}
