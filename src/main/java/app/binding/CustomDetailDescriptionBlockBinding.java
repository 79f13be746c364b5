/*
 * Two independent setters for a CustomDetailDescriptionBlock: one passes the title and body text,
 * and the other registers the listener for its MedGen URL.
 */
package app.binding;

import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailDescriptionBlock;

public class CustomDetailDescriptionBlockBinding {

    public static void bindText(CustomDetailDescriptionBlock view, String title, String text){
        view.setDescription(title, text);
    }

    public static void bindMedGenUrlListener(CustomDetailDescriptionBlock view, View.OnClickListener medGenUrlListener) {
        view.setOnMedGenUrlListener(medGenUrlListener);
    }
}
