/*
 * Declares the abstract binding for the optional-registration layout. It holds eleven view
 * references handed in by a subclass constructor, a protected activity field that setActivity
 * implementations fill, and static inflate methods that build the layout through
 * ViewDataBinding.inflateInternal.
 */
package com.garlelia.genomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.RegistrationOptionalActivity;

public abstract class RegistrationOptionalBinding extends ViewDataBinding {


    public final ImageView backImage;
    public final TextView backLabel;
    public final ImageView nextImage;
    public final TextView nextLabel;

    public final TextView emailField;
    public final ImageView emailIcon;
    public final TextView titleText;

    public final ImageView passwordIcon;
    public final TextView hintText;
    public final TextView actionText;
    public final TextView passwordField;

    protected RegistrationOptionalBinding(Object bindingComponent, View root,
                                          int localFieldCount, ImageView backImage, TextView backLabel, ImageView nextImage, TextView nextLabel,
                                          LinearLayout blockPassword, TextView emailField, ImageView emailIcon, TextView titleText,
                                          ImageView passwordIcon, TextView hintText, TextView actionText, TextView passwordField) {
        // localFieldCount passes straight to ViewDataBinding and sets how many observable slots
        // the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.backLabel = backLabel;
        this.nextImage = nextImage;
        this.nextLabel = nextLabel;
        this.emailField = emailField;
        this.emailIcon = emailIcon;
        this.titleText = titleText;
        this.passwordIcon = passwordIcon;
        this.hintText = hintText;
        this.actionText = actionText;
        this.passwordField = passwordField;
    }

    /**
     * Subclasses store the activity in the protected field below and schedule a rebind.
     */
    public abstract void setActivity(RegistrationOptionalActivity activity);

    protected RegistrationOptionalActivity activity;

    public static RegistrationOptionalBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistrationOptionalBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToParent false, the returned root is not attached anywhere;
        // the caller must add it, for example as the activity's content view.
        return (RegistrationOptionalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.registrationoptional_activity, null, false, bindingComponent);
    }
}
