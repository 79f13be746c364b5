/*
 * Abstract binding for an option row layout, exposing its root RelativeLayout, the CustomOption,
 * an inner LinearLayout, a text view and a separator view; it declares no bound variable, so a
 * concrete subclass only has to wire these views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomOption;

public abstract class OptionBlockBinding extends ViewDataBinding {
    public final RelativeLayout optionRoot;
    public final CustomOption option;
    public final LinearLayout optionBlock;
    public final TextView optionText;
    public final View separator;

    protected OptionBlockBinding(Object obj, View view, int i2, RelativeLayout relativeLayout, CustomOption customOption, LinearLayout linearLayout, TextView textView, View view2) {
        super(obj, view, i2);
        this.optionRoot = relativeLayout;
        this.option = customOption;
        this.optionBlock = linearLayout;
        this.optionText = textView;
        this.separator = view2;
    }
}
