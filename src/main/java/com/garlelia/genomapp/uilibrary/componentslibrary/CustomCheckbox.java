/*
 * Image button that draws a checkbox from its selected state: a StateListDrawable shows the "on"
 * image while the view is selected and the "off" image otherwise, over a transparent background.
 * The checked state is therefore controlled through setSelected.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;

public class CustomCheckbox extends AppCompatImageButton  {
    /**
     * Delegates to the Context constructor, passing a null context.
     */
    public CustomCheckbox() {
        this(null);
    }

    private StateListDrawable createStateDrawable(Context context) {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), R.drawable.ui_checkbox_on, null));
        // The empty state set matches any state, so it has to follow the selected entry; a
        // StateListDrawable uses the first entry that matches.
        stateDrawable.addState(new int[0], ResourcesCompat.getDrawable(getResources(), R.drawable.ui_checkbox_off, null));
        return stateDrawable;
    }

    private void initView(Context context) {
        StateListDrawable stateDrawable = this.createStateDrawable(context);
        this.setImageDrawable(stateDrawable);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public CustomCheckbox(Context context) {
        super(context);
        initView(context);
    }

    public CustomCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
