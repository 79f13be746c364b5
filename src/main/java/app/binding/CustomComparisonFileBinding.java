/*
 * Fills one CustomComparisonFile row in one call. The highlight flag, title, icon, active label,
 * slider, file format and date strings go to populateRow unchanged and in order.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomComparisonFile;

public class CustomComparisonFileBinding {

    public static void bindFile(
            CustomComparisonFile view,
            boolean hightlighted,
            String title,
            Drawable icon,
            String isActive,
            String slider,
            String fileFormat,
            String date
    ){
        view.populateRow(hightlighted,title,icon,isActive,slider,fileFormat,date);
    }
}
