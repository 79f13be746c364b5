/*
 * Forwards a blood group and an Rh value to a CustomBloodGroupResultView in one call.
 */
package app.binding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBloodGroupResultView;

public class CustomBloodGroupResultViewBinding {
    public static void bindValues(CustomBloodGroupResultView view, String blood, String rh) {
        view.setResult(blood, rh);
    }
}
