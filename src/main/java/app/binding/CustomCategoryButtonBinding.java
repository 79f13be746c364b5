/*
 * Fills a CustomCategoryButton in one call. The icon, title, subtitle, the highlight and
 * availability flags, the report title and the flag that hides the availability tag all pass
 * unchanged, in order, to setContent.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCategoryButton;

public class CustomCategoryButtonBinding {

    public static void bindCategory(
            CustomCategoryButton view,
            Drawable icon,
            String title,
            String subtitle,
            boolean highlighted,
            boolean available,
            String reportTitle,
            boolean hideAvailableTag
    ){
        view.setContent(icon, title, subtitle, highlighted, available, reportTitle, hideAvailableTag);
    }
}
