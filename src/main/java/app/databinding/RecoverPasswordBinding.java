/*
 * Declares the view references for a password recovery screen: an email field, title, description,
 * error and footer texts, a spinner, a submit button and the form's RelativeLayout. A
 * UiRecoverPasswordActivity variable is set through setRecoverActivity, which a concrete subclass
 * supplies. The constructor only stores the eight views and hands the component, root view and int
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.login.UiRecoverPasswordActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

public abstract class RecoverPasswordBinding extends ViewDataBinding {
    // variables
    @NonNull
    public final CustomEditText emailEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final CustomSpinner spinner;
    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final RelativeLayout formLayout;
    @NonNull
    public final TextView footerText;
    protected UiRecoverPasswordActivity recoverActivity;
    protected RecoverPasswordBinding(@Nullable Object component, @NonNull View view, int fieldId, CustomEditText emailEdit,
        TextView titleText, TextView descriptionText, TextView errorText, CustomSpinner spinner,
        CustomButton submitButton, RelativeLayout formLayout, TextView footerText) {
        // The int goes to ViewDataBinding as its count of observed fields.
        super(component, view, fieldId);
        this.emailEdit = emailEdit;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.spinner = spinner;
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.footerText = footerText;
    }
    public abstract void setRecoverActivity(@Nullable UiRecoverPasswordActivity recoverActivity);

}
