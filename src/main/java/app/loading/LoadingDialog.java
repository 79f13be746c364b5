/*
 * Shows and hides a full-screen loading spinner through one lazily created shared instance. show
 * builds a fresh Dialog on every call: transparent, untitled, not cancelable, and with a window
 * flagged not touchable so touches go to the windows behind it. It fills the layout's
 * CustomSpinner with three ring entries before building it. dismiss hides the spinner and closes
 * the dialog, so it must follow a show call that set dialog.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

import uikit.ProgressSpinnerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadingDialog {


    /**
     * Created on first getInstance call and then reused; the constructor is private so getInstance
     * is the only way in.
     */
    public static LoadingDialog instance;

    public Dialog dialog;

    /**
     * Null until the first show; dismiss checks it before hiding.
     */
    private CustomSpinner spinner = null;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        if (instance == null) instance = new LoadingDialog();

        return instance;
    }

    public void dismiss() {
        if (spinner != null) spinner.setVisibility(View.INVISIBLE);
        dialog.dismiss();
    }

    public void show(Context context) {
        // Each call closes any earlier dialog still shown, then builds a new one, so at most one
        // is shown at a time.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = new Dialog(context, R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // FLAG_NOT_TOUCHABLE stops the dialog window receiving touch events.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        dialog.setContentView(R.layout.spinner);
        spinner = dialog.findViewById(R.id.spinner);

        List<ProgressSpinnerItem> spinnersData = new ArrayList<>();
        // The three entries differ in color, radius dimension and their two numeric arguments; the
        // width resource and the 1000 are shared.
        spinnersData.add(new ProgressSpinnerItem(R.dimen.customUiSpinnerWidth, 1000, ContextCompat.getColor(context, R.color.primary1), 0, 270, R.dimen.customUiSpinnerRadius1));
        spinnersData.add(new ProgressSpinnerItem(R.dimen.customUiSpinnerWidth, 1000, ContextCompat.getColor(context, R.color.primary3_secondary8), 90, 360, R.dimen.customUiSpinnerRadius2));
        spinnersData.add(new ProgressSpinnerItem(R.dimen.customUiSpinnerWidth, 1000, ContextCompat.getColor(context, R.color.secondary3), 180, 450, R.dimen.customUiSpinnerRadius3));

        // Values must be set before buildSpinners, which builds from them.
        spinner.setCustomSpinnerValues(spinnersData);
        spinner.setVisibility(View.VISIBLE);
        spinner.buildSpinners();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
