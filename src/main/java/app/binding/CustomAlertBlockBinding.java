/*
 * Registers a click listener on a CustomAlertBlock as the handler for taps on its alert link.
 */
package app.binding;

import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;

public class CustomAlertBlockBinding {
    public static void bindLinkClick(CustomAlertBlock view, View.OnClickListener alertLinkListener) {
        view.setOnAlertLinkListener(alertLinkListener);
    }
}
