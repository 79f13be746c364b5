/*
 * Sets a CustomDetailRelatedConditionBlock's icon and condition text together, passing both
 * unchanged to setCondition.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailRelatedConditionBlock;

public class CustomDetailRelatedConditionBlockBinding {

    public static void bindCondition(CustomDetailRelatedConditionBlock view, Drawable icon, String condition){
        view.setCondition(icon, condition);
    }
}
