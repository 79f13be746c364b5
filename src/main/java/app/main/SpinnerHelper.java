/*
 * Sets up and toggles a CustomSpinner. initSpinnerValues gives it three ProgressSpinnerItem
 * entries that share one width dimension and the value 1000. They differ in color, radius, and
 * start and end values offset by 90 each: 0 to 270, 90 to 360, 180 to 450. showSpinner makes the
 * view visible and builds the spinners. hideSpinner uses GONE, so the view also gives up its
 * layout space.
 */
package app.main;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;
import uikit.ProgressSpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class SpinnerHelper {

    public static void initSpinnerValues(Context context, CustomSpinner spinner) {
        List<ProgressSpinnerItem> customSpinnerValues = new ArrayList<>();
        customSpinnerValues.add(new ProgressSpinnerItem(R.dimen.customUiButtonSpinnerWidth, 1000, ContextCompat.getColor(context, R.color.primary1), 0, 270, R.dimen.customUiButtonSpinnerRadius1));
        customSpinnerValues.add(new ProgressSpinnerItem(R.dimen.customUiButtonSpinnerWidth, 1000, ContextCompat.getColor(context, R.color.primary3_secondary8), 90, 360, R.dimen.customUiButtonSpinnerRadius2));
        customSpinnerValues.add(new ProgressSpinnerItem(R.dimen.customUiButtonSpinnerWidth, 1000, ContextCompat.getColor(context, R.color.secondary3), 180, 450, R.dimen.customUiButtonSpinnerRadius3));
        spinner.setCustomSpinnerValues(customSpinnerValues);
    }

    public static void showSpinner(CustomSpinner spinner) {
        spinner.setVisibility(View.VISIBLE);
        spinner.buildSpinners();
    }

    public static void hideSpinner(CustomSpinner spinner) {
        spinner.setVisibility(View.GONE);
    }
}
