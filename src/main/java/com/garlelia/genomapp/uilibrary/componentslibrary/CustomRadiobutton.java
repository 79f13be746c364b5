/*
 * An image button that shows radio on and off drawables on a transparent background. By default it
 * uses a selector that follows the selected state. setCustomRadioButtonValues(false) puts in a
 * grey-tinted off drawable that no longer follows that state, and true puts the selector back.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;

import java.util.Objects;

public class CustomRadiobutton extends AppCompatImageButton {

    private Context context;

    public CustomRadiobutton() {
        this(null);
    }

    public CustomRadiobutton(Context context) {
        super(context);
        this.initialize(context);
    }

    public CustomRadiobutton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initialize(context);
    }

    private StateListDrawable createStateDrawable(Context context) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first set that matches. The empty set matches every state, so
        // it has to be added last.
        drawable.addState(new int[]{android.R.attr.state_selected},
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_radiobutton_on, null));
        drawable.addState(new int[]{},
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_radiobutton_off, null));
        return drawable;
    }

    private void initialize(Context context) {
        this.context = context;
        this.setImageDrawable(createStateDrawable(context));
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public void setCustomRadioButtonValues(boolean selected) {
        if(selected) {
            this.setImageDrawable(createStateDrawable(context));
        } else {
            Drawable offDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ui_radiobutton_off, null);
            // Throws NullPointerException if the drawable cannot be loaded, instead of failing
            // later at mutate.
            Objects.requireNonNull(offDrawable);
            // mutate gives this drawable its own state, so the tint does not reach other users of
            // the same resource.
            offDrawable = offDrawable.mutate();
            offDrawable.setTint(ContextCompat.getColor(this.context, R.color.grey60));
            this.setImageDrawable(offDrawable);
        }

        // Applied again so the background stays transparent after the image changes.
        this.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.transparent));
    }
}
