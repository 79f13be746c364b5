/*
 * Keeps a single spinner dialog in a static field so any caller can show or hide one progress
 * indicator. showProgress first dismisses the previous dialog, then shows a new one. Window errors
 * from an activity that is gone are swallowed, and contexts that are not an AppCompatActivity show
 * nothing.
 */
package com.garlelia.genomapp.data;

import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garlelia.genomapp.ui.widgets.SpinnerDialog;

public class ProgressDialogHolder {

    private static SpinnerDialog dialog;

    public static void showProgress(final Context context) {
        if (context instanceof AppCompatActivity) {
            if (dialog != null) {
                //Close a dialog if is already being shown
                try {
                    dialog.dismiss();
                } catch (final IllegalArgumentException ignored) {
                } catch (final WindowManager.BadTokenException e) {
                }
            }
            dialog = SpinnerDialog.getInstance();
            try {
                dialog.show(context);
            } catch (final IllegalArgumentException ignored) {
            } catch (final WindowManager.BadTokenException ignored2) {
            }
        }
    }

    /**
     * The field is not cleared, so a later call dismisses the same dialog again.
     */
    public static void hideProgress() {
        //hide the dialog if its being shown
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (final IllegalArgumentException ignored) {
            } catch (final WindowManager.BadTokenException ignored) {
            }
        }
    }

}
