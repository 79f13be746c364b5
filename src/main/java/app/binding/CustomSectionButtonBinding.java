/*
 * Fills a CustomSectionButton in one call with its icon, title, subtitle, free label and leftTitle
 * flag, all passed unchanged to setContent.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSectionButton;

public class CustomSectionButtonBinding {

    public static void bindSection(
            CustomSectionButton view,
            Drawable icon,
            String title,
            String subtitle,
            String free,
            boolean leftTitle
    ){
        view.setContent(icon, title, subtitle, free, leftTitle);
    }
}
