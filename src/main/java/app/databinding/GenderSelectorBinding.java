/*
 * Declares the view references and inflate helpers for the uigenderselector_activity layout: three
 * large gender buttons, title and subtitle texts and a continue button. A UiGenderSelectorActivity
 * variable is set through setActivity, which a concrete subclass supplies. Both inflate methods
 * build the layout without a parent and return the binding that data binding's inflation creates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiGenderSelectorActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomLargeGenderButton;

public abstract class GenderSelectorBinding extends ViewDataBinding {
    // variables
    @NonNull
    public final CustomLargeGenderButton maleButton;
    @NonNull
    public final CustomLargeGenderButton femaleButton;
    @NonNull
    public final CustomLargeGenderButton otherButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CustomButton continueButton;
    @NonNull
    public final TextView subtitleText;
    protected UiGenderSelectorActivity activity;
    /**
     * Only stores the six views; the component, root view and int go to ViewDataBinding, which
     * takes the int as its count of observed fields.
     */
    protected GenderSelectorBinding(@Nullable Object component, @NonNull View view, int fieldId,
        CustomLargeGenderButton maleButton, CustomLargeGenderButton femaleButton, CustomLargeGenderButton otherButton,
        TextView titleText, CustomButton continueButton, TextView subtitleText) {
        super(component, view, fieldId);
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.otherButton = otherButton;
        this.titleText = titleText;
        this.continueButton = continueButton;
        this.subtitleText = subtitleText;
    }
    public abstract void setActivity(@Nullable UiGenderSelectorActivity activity);
    @NonNull
    public static GenderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GenderSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
        ) {
        // Passes a null root with attachToRoot false, so the inflated view is attached nowhere and
        // the caller must place the binding's root view itself.
        return ViewDataBinding.<GenderSelectorBinding>inflateInternal(inflater, R.layout.uigenderselector_activity, null, false, component
            );
    }

}
