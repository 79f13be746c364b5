/*
 * Stacks one SpinnerView per ProgressSpinnerItem and centers them all, so they overlap around a
 * shared center; each is sized from its item's dimension and started at once.
 * setCustomSpinnerValues has to come before buildSpinners, which adds views without removing
 * earlier ones.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garlelia.genomapp.R;

import uikit.ProgressSpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinner extends RelativeLayout {

    private final Context context;
    /**
     * Empty by default, so buildSpinners without values only sets the description.
     */
    private List<ProgressSpinnerItem> items = new ArrayList<>();

    public CustomSpinner(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public void buildSpinners(){
        String spinnerDesc = getResources().getString(R.string.TXT_SPINNER_INPROGRESS);
        setContentDescription(spinnerDesc);
        for (ProgressSpinnerItem item:items) {
            SpinnerView spinner = new SpinnerView(context, item);
            this.addView(spinner);

            // addView without params assigns RelativeLayout.LayoutParams, which makes this cast
            // valid.
            LayoutParams layoutParams = (LayoutParams) spinner.getLayoutParams();
            // Dimension in pixels, truncated to int; width and height are equal, so the drawn arc
            // is circular.
            layoutParams.height = (int) context.getResources().getDimension(item.getSizeRes());
            layoutParams.width = (int) context.getResources().getDimension(item.getSizeRes());
            layoutParams.addRule(CENTER_IN_PARENT, TRUE);
            spinner.setLayoutParams(layoutParams);

            spinner.start();
        }
    }

    public void setCustomSpinnerValues(List<ProgressSpinnerItem> values){
        // Keeps the caller's list itself rather than a copy.
        items = values;
    }

}
