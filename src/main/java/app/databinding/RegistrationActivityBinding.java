/*
 * Declares the views of the registration form (inputs for email, password and name, two
 * checkboxes, a spinner, a submit button and many labels) and exposes them as public finals. A
 * concrete subclass binds them to a UiRegistrationActivity. Inflation always creates a detached
 * view hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.registration.mandatory.UiRegistrationActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCheckbox;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

/**
 * Base binding for the registration layout. Unlike the fragment bindings, it binds an activity
 * through setActivity and activity rather than a view model.
 */
public abstract class RegistrationActivityBinding extends ViewDataBinding {
    /**
     * Every view field is set once in the constructor and never reassigned, so callers can hold on
     * to these references for the binding's lifetime.
     */
    public final TextView titleText;
    public final RelativeLayout headerLayout;
    public final LinearLayout formLayout;
    public final TextView noteText;
    public final CustomCheckbox checkboxFirst;
    public final CustomCheckbox checkboxSecond;
    public final CustomEditText emailInput;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final CustomEditText passwordInput;
    public final TextView labelFive;
    public final CustomButton submitButton;
    public final RelativeLayout buttonLayout;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final CustomSpinner spinner;
    public final RelativeLayout spinnerLayout;
    public final TextView labelNine;
    public final CustomEditText nameInput;
    public final TextView labelTen;
    /**
     * Set by the subclass in setActivity.
     */
    protected UiRegistrationActivity activity;

    /**
     * Implementations store the activity in the activity field and trigger a rebind.
     */
    public abstract void setActivity(UiRegistrationActivity activity);

    /**
     * There are 23 view arguments, in the exact order the concrete subclass passes them, so adding
     * or removing a view in the layout means updating both this signature and the subclass call.
     */
    protected RegistrationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, RelativeLayout headerLayout, LinearLayout formLayout, TextView noteText, CustomCheckbox checkboxFirst, CustomCheckbox checkboxSecond, CustomEditText emailInput, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, CustomEditText passwordInput, TextView labelFive, CustomButton submitButton, RelativeLayout buttonLayout, TextView labelSix, TextView labelSeven, TextView labelEight, CustomSpinner spinner, RelativeLayout spinnerLayout, TextView labelNine, CustomEditText nameInput, TextView labelTen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.formLayout = formLayout;
        this.noteText = noteText;
        this.checkboxFirst = checkboxFirst;
        this.checkboxSecond = checkboxSecond;
        this.emailInput = emailInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.passwordInput = passwordInput;
        this.labelFive = labelFive;
        this.submitButton = submitButton;
        this.buttonLayout = buttonLayout;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.spinner = spinner;
        this.spinnerLayout = spinnerLayout;
        this.labelNine = labelNine;
        this.nameInput = nameInput;
        this.labelTen = labelTen;
    }

    /**
     * Overload for callers that do not supply a binding component; it uses the default one.
     */
    public static RegistrationActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistrationActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false for attachToRoot, so the returned root has no parent and
        // is typically handed to setContentView.
        return (RegistrationActivityBinding) inflateInternal(inflater, com.garlelia.genomapp.R.layout.uiregistration_activity, null, false, bindingComponent);
    }
}
