/*
 * Passes a list of Bundle entries, unchanged, to a CustomDetailInfoBlock's value setter.
 */
package app.binding;

import android.os.Bundle;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailInfoBlock;

import java.util.List;

public class CustomDetailInfoBlockBinding {

    public static void bindValues( CustomDetailInfoBlock view, List<Bundle> values){
        view.setCustomDetailInfoBlockValues(values);
    }
}
