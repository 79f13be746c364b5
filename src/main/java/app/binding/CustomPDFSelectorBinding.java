/*
 * Fills one CustomPDFSelector item in one call, passing its icon, title, subtitle and selected
 * state unchanged to setItem.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomPDFSelector;

public class CustomPDFSelectorBinding {

    public static void bindSelector(
            CustomPDFSelector view,
            Drawable icon,
            String title,
            String subtitle,
            boolean selected
    ){
        view.setItem(icon, title, subtitle, selected);
    }
}
