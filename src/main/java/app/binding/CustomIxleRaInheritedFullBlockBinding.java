/*
 * Sets a CustomIxleRaInheritedFullBlock's title, subtitle and result strings together, in that
 * order, through setBlockValues.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaInheritedFullBlock;

public class CustomIxleRaInheritedFullBlockBinding {

    public static void bindInheritance(
            CustomIxleRaInheritedFullBlock view,
            String title,
            String subtitle,
            String result
    ){
        view.setBlockValues(title, subtitle, result);
    }
}
