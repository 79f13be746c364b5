/*
 * Sets a CustomLargeGenderButton's icon and label together through its bind method, passing both
 * unchanged.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomLargeGenderButton;

public class CustomLargeGenderButtonBinding {

    public static void bindIconAndLabel(
            CustomLargeGenderButton view,
            Drawable icon,
            String label
    ) {
        view.bind(icon, label);
    }
}
