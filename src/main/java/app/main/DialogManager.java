/*
 * Keeps at most one loading dialog on screen through a static reference: showing a new one first
 * dismisses the previous one, and window errors thrown by show or dismiss are ignored.
 */
package app.main;

import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.loading.LoadingDialog;

public class DialogManager {
	private static LoadingDialog dialog;

	public static void showDialog(Context context) {
		// Contexts that are not an AppCompatActivity are ignored, leaving any current dialog
		// showing.
		if (!(context instanceof AppCompatActivity)) {
			return;
		}
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException | WindowManager.BadTokenException e) {
			}
		}
		dialog = LoadingDialog.getInstance();
		try {
			dialog.show(context);
		} catch (IllegalArgumentException | WindowManager.BadTokenException e) {
		}
	}

	public static void dismissDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException | WindowManager.BadTokenException e) {
			}
		}
	}
}
