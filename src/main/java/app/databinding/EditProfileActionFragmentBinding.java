/*
 * Holds the views of the profile editing layout as public final fields for a generated binding
 * subclass, and inflates that layout through the data binding library. The static inflate methods
 * name the layout resource and return the binding the library creates for it; a subclass
 * constructor passes each mapped view into the protected constructor, which only stores them. The
 * view model setter is abstract, so binding the EditProfileFragment2 model to the views happens in
 * the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.EditProfileFragment2;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

public abstract class EditProfileActionFragmentBinding extends ViewDataBinding {

    public final CustomEditText bioInput;

    public final TextView firstNameLabel;

    public final CustomEditText cityInput;

    public final TextView lastNameLabel;

    public final CustomEditText birthDateInput;

    public final TextView emailLabel;

    public final RelativeLayout nameContainer;

    public final ImageView avatarImage;

    public final TextView avatarLabel;

    public final CustomEditText emailInput;

    public final TextView phoneLabel;

    public final LinearLayout genderContainer;

    public final CustomGenderButton maleButton;

    public final CustomGenderButton femaleButton;

    public final CustomGenderButton otherGenderButton;

    public final TextView birthdateLabel;

    public final RelativeLayout birthdateContainer;

    public final ImageView birthdateIcon;

    public final TextView countryLabel;

    public final CustomEditText passwordInput;

    public final TextView stateLabel;

    public final CustomButton saveButton;

    public final RelativeLayout headerContainer;

    public final RelativeLayout footerContainer;

    public final View divider;

    public final CustomSpinner countrySpinner;

    public final TextView cityLabel;

    public final CustomEditText websiteInput;

    public final TextView zipLabel;

    /**
     * Declared for the subclass to hold the model; nothing in this class assigns or reads it.
     */
    protected EditProfileFragment2 viewModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observed field slots the
     * subclass uses; each view argument is stored as given, with no null check.
     */
    protected EditProfileActionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomEditText bioInput, TextView firstNameLabel, CustomEditText cityInput, TextView lastNameLabel
            , CustomEditText birthDateInput, TextView emailLabel, RelativeLayout nameContainer, ImageView avatarImage
            , TextView avatarLabel, CustomEditText emailInput, TextView phoneLabel, LinearLayout genderContainer
            , CustomGenderButton maleButton, CustomGenderButton femaleButton, CustomGenderButton otherGenderButton
            , TextView birthdateLabel, RelativeLayout birthdateContainer, ImageView birthdateIcon, TextView countryLabel
            , CustomEditText passwordInput, TextView stateLabel, CustomButton saveButton, RelativeLayout headerContainer
            , RelativeLayout footerContainer, View divider, CustomSpinner countrySpinner, TextView cityLabel
            , CustomEditText websiteInput, TextView zipLabel) {
        // Java requires the superclass call first, so the fields are set only after the base
        // binding is built.
        super(_bindingComponent, _root, _localFieldCount);
        this.bioInput = bioInput;
        this.firstNameLabel = firstNameLabel;
        this.cityInput = cityInput;
        this.lastNameLabel = lastNameLabel;
        this.birthDateInput = birthDateInput;
        this.emailLabel = emailLabel;
        this.nameContainer = nameContainer;
        this.avatarImage = avatarImage;
        this.avatarLabel = avatarLabel;
        this.emailInput = emailInput;
        this.phoneLabel = phoneLabel;
        this.genderContainer = genderContainer;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.otherGenderButton = otherGenderButton;
        this.birthdateLabel = birthdateLabel;
        this.birthdateContainer = birthdateContainer;
        this.birthdateIcon = birthdateIcon;
        this.countryLabel = countryLabel;
        this.passwordInput = passwordInput;
        this.stateLabel = stateLabel;
        this.saveButton = saveButton;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.divider = divider;
        this.countrySpinner = countrySpinner;
        this.cityLabel = cityLabel;
        this.websiteInput = websiteInput;
        this.zipLabel = zipLabel;
    }

    /**
     * Same as inflateFragmentWith, with the component taken from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static EditProfileActionFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateFragmentWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated and takes the binding component as a plain Object; inflate() above reaches
     * it with the default component.
     */
    @Deprecated
    public static EditProfileActionFragmentBinding inflateFragmentWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.uieditprofileaction_fragment under root, attaching it
        // when attachToRoot is true, and returns its binding typed as this class.
        return ViewDataBinding.<EditProfileActionFragmentBinding>inflateInternal(inflater, R.layout.uieditprofileaction_fragment
                , root, attachToRoot, component);
    }

    /**
     * Implemented by the subclass, which decides how the model reaches the views.
     */
    public abstract void setViewModel(EditProfileFragment2 viewModel);

}
