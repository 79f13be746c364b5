/*
 * Declares the typed view holder for the counseling country and state selector layout. Final
 * fields hold the layout's five text views, two dropdowns and next button, and a protected field
 * holds the fragment that acts as the view model. The static inflate methods build the binding
 * from the layout through the data binding library, and the three-argument form hands the default
 * binding component to the four-argument form. Concrete subclasses implement setViewModel to store
 * the fragment and schedule a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList;

import app.counseling.CounselingFragment;

public abstract class CounselingSelectorBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView stateHintText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final CustomDropdownList countryDropdown;
    @NonNull
    public final CustomButton nextButton;
    @NonNull
    public final CustomDropdownList stateDropdown;
    /**
     * Fragment that supplies the bound LiveData values and receives the selection and click
     * callbacks; set through setViewModel and may be null.
     */
    protected CounselingFragment viewModel;

    protected CounselingSelectorBinding(@Nullable Object dataBindingComponent, @NonNull View root, int fieldId, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull TextView stateHintText, @NonNull TextView footerText, @NonNull CustomDropdownList countryDropdown, @NonNull CustomButton nextButton, @NonNull CustomDropdownList stateDropdown) {
        super(dataBindingComponent, root, fieldId);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.stateHintText = stateHintText;
        this.footerText = footerText;
        this.countryDropdown = countryDropdown;
        this.nextButton = nextButton;
        this.stateDropdown = stateDropdown;
    }

    /**
     * Uses the library's default binding component, so callers need not pass one.
     */
    @NonNull
    public static CounselingSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.uicounseling_selector_fragment and returns the binding that
     * inflateInternal creates for it; attachToRoot decides whether the inflated view is added to
     * root.
     */
    @NonNull
    @Deprecated
    public static CounselingSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CounselingSelectorBinding>inflateInternal(inflater, R.layout.uicounseling_selector_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations store the fragment in viewModel and request a rebind so the bound values are
     * read from it.
     */
    public abstract void setViewModel(@Nullable CounselingFragment counselingFragment);
}
