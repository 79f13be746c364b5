/*
 * Typed handle for the profile settings screen layout: it keeps references to read-only name and
 * gender fields, a RecyclerView, save and logout buttons, several text views, a divider and a
 * content layout, and inflates R.layout.uiprofilesettings_fragment through the data binding
 * runtime. An EditProfileFragment3 is the bound variable, stored in viewModel and assigned through
 * the abstract setViewModel that a concrete subclass implements after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderFieldReadOnly;

import app.profile.EditProfileFragment3;

public abstract class ProfileSettingsBinding extends ViewDataBinding {
    public final RelativeLayout contentLayout;
    public final View dividerView;
    public final TextView footerText;
    public final CustomGenderFieldReadOnly genderField;
    public final TextView labelText;
    public final CustomButton logoutButton;
    public final CustomEditTextReadOnly nameField;
    public final RecyclerView recyclerView;
    public final CustomButton saveButton;
    public final TextView titleText;
    public final TextView valueText;

    protected EditProfileFragment3 viewModel;

    /**
     * Eleven views arrive by position in an order unrelated to the field declarations: a text view
     * stored as titleText, the save button, the name field, labelText, the gender field,
     * valueText, the RecyclerView, the logout button, the content layout, the divider and
     * footerText; swapping two arguments of the same type would compile but bind the wrong view.
     */
    protected ProfileSettingsBinding(Object obj, View view, int i2, TextView textView, CustomButton customButton, CustomEditTextReadOnly customEditTextReadOnly, TextView textView2, CustomGenderFieldReadOnly customGenderFieldReadOnly, TextView textView3, RecyclerView recyclerView, CustomButton customButton2, RelativeLayout relativeLayout, View view2, TextView textView4) {
        super(obj, view, i2);
        this.titleText = textView;
        this.saveButton = customButton;
        this.nameField = customEditTextReadOnly;
        this.labelText = textView2;
        this.genderField = customGenderFieldReadOnly;
        this.valueText = textView3;
        this.recyclerView = recyclerView;
        this.logoutButton = customButton2;
        this.contentLayout = relativeLayout;
        this.dividerView = view2;
        this.footerText = textView4;
    }

    @Deprecated
    public static ProfileSettingsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attached, Object obj) {
        return (ProfileSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiprofilesettings_fragment, container, attached, obj);
    }

    public static ProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attached) {
        return inflateWithComponent(inflater, container, attached, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(EditProfileFragment3 viewModel);
}
