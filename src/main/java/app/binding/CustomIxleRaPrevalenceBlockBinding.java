/*
 * Passes one prevalence string, unchanged, to a CustomIxleRaPrevalenceBlock's value setter.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaPrevalenceBlock;

public class CustomIxleRaPrevalenceBlockBinding {

    public static void bindValues( CustomIxleRaPrevalenceBlock view, String prevalence){
        view.setCustomIxleRaPrevalenceBlockValues(prevalence);
    }
}
