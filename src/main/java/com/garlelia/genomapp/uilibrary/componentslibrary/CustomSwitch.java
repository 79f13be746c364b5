/*
 * Image button that shows an on image while selected and an off image otherwise; the class never
 * changes its own selection, so callers toggle it with setSelected.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;

public class CustomSwitch extends AppCompatImageButton {

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStateDrawable(context);
    }

    private StateListDrawable createStateDrawable(Context context) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(
                new int[] { android.R.attr.state_selected },
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_switch_on, null));

        // StateListDrawable uses the first matching entry, so this empty catch-all has to stay
        // after the selected state, or the off image would always win.
        stateListDrawable.addState(
                new int[] { },
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_switch_off, null));

        return stateListDrawable;
    }

    private void applyStateDrawable(Context context) {
        StateListDrawable stateListDrawable = createStateDrawable(context);
        setImageDrawable(stateListDrawable);
        // Removes the default button background so only the switch image shows.
        setBackground(null);
    }
}
