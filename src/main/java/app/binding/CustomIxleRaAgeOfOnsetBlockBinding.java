/*
 * Passes a list of strings, unchanged, to a CustomIxleRaAgeOfOnsetBlock's value setter.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaAgeOfOnsetBlock;

import java.util.List;

public class CustomIxleRaAgeOfOnsetBlockBinding {

    public static void bindValues( CustomIxleRaAgeOfOnsetBlock view, List<String> values){
        view.setCustomIxleRaAgeOfOnsetBlockValues(values);
    }
}
