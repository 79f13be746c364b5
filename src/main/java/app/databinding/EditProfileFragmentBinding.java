/*
 * Abstract binding for the edit-profile layout. It holds final references to its thirteen views
 * and a protected EditProfileFragment model, and leaves setViewModel and the binding pass to a
 * concrete subclass. The static inflate methods inflate R.layout.uieditprofile_fragment through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderFieldReadOnly;
import app.profile.EditProfileFragment;

public abstract class EditProfileFragmentBinding extends ViewDataBinding {

    public final TextView firstName;
    public final CustomEditTextReadOnly lastName;
    public final CustomEditTextReadOnly email;
    public final CustomButton saveButton;
    public final CustomEditTextReadOnly phone;
    public final TextView dateLabel;
    public final CustomGenderFieldReadOnly gender;
    public final TextView birthLabel;
    public final CustomEditTextReadOnly address;
    public final RelativeLayout addressContainer;
    public final View divider;
    public final TextView footerLabel;
    public final CustomEditTextReadOnly city;

    /**
     * Protected so a subclass's binding code can read the model; nothing in this class assigns it.
     */
    protected EditProfileFragment viewModel;

    protected EditProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstName
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly lastName
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly email
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton saveButton
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly phone
        , android.widget.TextView dateLabel
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderFieldReadOnly gender
        , android.widget.TextView birthLabel
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly address
        , android.widget.RelativeLayout addressContainer
        , android.view.View divider
        , android.widget.TextView footerLabel
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly city
    ) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it. The views are stored exactly as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.saveButton = saveButton;
        this.phone = phone;
        this.dateLabel = dateLabel;
        this.gender = gender;
        this.birthLabel = birthLabel;
        this.address = address;
        this.addressContainer = addressContainer;
        this.divider = divider;
        this.footerLabel = footerLabel;
        this.city = city;
    }
    public abstract void setViewModel(EditProfileFragment viewModel);

    /**
     * Uses DataBindingUtil.getDefaultComponent(), so any app-wide binding component applies to
     * this layout.
     */
    public static EditProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EditProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal both inflates the layout and creates its binding, and attachToRoot
        // decides whether the inflated view is added to root. The cast holds only if the layout's
        // binding class extends this one.
        return (EditProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uieditprofile_fragment, root, attachToRoot, component);
    }
}
