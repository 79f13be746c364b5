/*
 * Shows a loading spinner in a Dialog whose window lets touches pass through to what lies behind
 * it. The dialog cannot be cancelled by the back key or by touching outside it. show builds the
 * dialog from the spinner layout and starts the frame animation set as the ImageView's background.
 * dismiss stops that animation and hides the view before closing the dialog.
 */
package com.garlelia.genomapp.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garlelia.genomapp.R;

/**
 * One shared instance. Each show first dismisses a dialog still showing, then builds a new one, so
 * at most one is shown at a time.
 */
public class SpinnerDialog {

    private ImageView spinnerView = null;

    private SpinnerDialog() {
    }

    public static SpinnerDialog instance = null;

    public static SpinnerDialog getInstance() {
        if(instance == null) {
            instance = new SpinnerDialog();
        }
        return instance;
    }

    /**
     * Replaced on every show; dismiss calls dismiss on this field, so show must have run first.
     */
    public Dialog dialog;

    public void dismiss() {
        if (spinnerView != null) {
            // This cast requires the spinner view's background to be an AnimationDrawable.
            AnimationDrawable loadingAnimation = (AnimationDrawable) spinnerView.getBackground();
            loadingAnimation.stop();

            spinnerView.setVisibility(ImageView.INVISIBLE);
        }

        dialog.dismiss();
    }

    public void show(Context context) {

        if (dialog != null && dialog.isShowing()) {
            dismiss();
        }

        dialog = new Dialog(context, R.style.NewDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With this flag the window receives no touch events, so they go to the windows behind it.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        dialog.setContentView(R.layout.spinner);

        spinnerView = dialog.findViewById(R.id.spinner);
        spinnerView.setVisibility(ImageView.VISIBLE);

        AnimationDrawable loadingAnimation = (AnimationDrawable) spinnerView.getBackground();
        loadingAnimation.start();

        // Together with the next line, this means back presses and outside touches leave the
        // spinner up until dismiss is called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }
}
