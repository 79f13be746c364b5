/*
 * Sets a CustomGeneticCounselingTypeBlock's title and its list of strings together in one call to
 * setContent.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGeneticCounselingTypeBlock;

import java.util.List;

public class CustomGeneticCounselingTypeBlockBinding {

    public static void bindValues( CustomGeneticCounselingTypeBlock view, String title, List<String> values){
        view.setContent(title,values);
    }
}
