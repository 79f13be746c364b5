/*
 * Fills a read-only profile screen from an EditProfileFragment: seven ObservableField<String>
 * values and a LiveData<String> are shown in text views and read-only field widgets, and a
 * LiveData<Boolean> sets dateLabel's visibility. Each source is registered under a local id from 0
 * to 8. A change sets that id's bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits, and re-reads and re-binds only the sources whose own bit, the view
 * model bit 0x200 or the full bit 0x400 is set. Fonts and the save button listener are applied
 * only on a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.profile.EditProfileFragment;
import app.bindings.TextViewBinder;
import app.binding.CustomEditTextReadOnlyBinding;
import app.binding.CustomGenderFieldReadOnlyBinding;
import app.ui.listeners.RowClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlelia.genomapp.R;

public class UserProfileBinding extends EditProfileFragmentBinding implements
        RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views have no binding expression but are passed to the base constructor, so
        // mapBindings finds them by id and stores them at slots 12 and 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 12);
        sViewsWithIds.put(R.id.shimmer_otherview_container, 13);
    }
    // views
    private final FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback55;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: slot 0 is the root FrameLayout, slots 1 to 11 are tagged views, and slots 12
        // and 13 are the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable ids, matching cases 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[2]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly) bindings[10]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly) bindings[9]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton) bindings[3]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderFieldReadOnly) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly) bindings[11]
            );
        // Clears the tag the layout gave each view so mapBindings could find it.
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.email.setTag(null);
        this.saveButton.setTag(null);
        this.phone.setTag(null);
        this.dateLabel.setTag(null);
        this.gender.setTag(null);
        this.birthLabel.setTag(null);
        // Slot 0, the root FrameLayout, is kept in this class's own field and has its tag cleared
        // too.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.address.setTag(null);
        this.footerLabel.setTag(null);
        this.city.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new RowClickListener(this, 1);
        // A full invalidate as the last step makes the first pass apply fonts, the click listener
        // and every field.
        invalidateAll();
    }

    /**
     * Marks every binding as dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone stands for everything, because every mask tested in executeBindings
            // contains it; for example, 0x601 is 0x400|0x200|0x1.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so bits set on another thread are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. For example, id 5 is showNotice. Returning true requests a rebind.
        switch (localFieldId) {
            // Ids 0 to 4, 6 and 7 are ObservableFields and ids 5 and 8 are LiveData; each cast
            // matches what executeBindings registers under that id.
            case 0:
                return onPasswordChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onCityChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onAboutChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onWebChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onDobChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onGenderChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: fieldId 0 means the whole observable changed, so it
     * sets the bit 1 << id and returns true to schedule a rebind. Any other fieldId is ignored.
     */
    private boolean onPasswordChanged(ObservableField<String> objectFieldError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, cityField, sets 0x2, which is picked up by the 0x602 mask.
     */
    private boolean onCityChanged(ObservableField<String> objectFieldError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, usernameField, sets 0x4, which is picked up by the 0x604 mask.
     */
    private boolean onNameChanged(ObservableField<String> objectFieldError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, bioField, sets 0x8, which is picked up by the 0x608 mask.
     */
    private boolean onAboutChanged(ObservableField<String> objectFieldError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, websiteField, sets 0x10, which is picked up by the 0x610 mask.
     */
    private boolean onWebChanged(ObservableField<String> objectFieldError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, showNotice, sets 0x20, which the 0x620 mask turns into dateLabel's visibility.
     */
    private boolean onVisibilityChanged(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, birthDateField, sets 0x40, which is picked up by the 0x640 mask.
     */
    private boolean onDobChanged(ObservableField<String> objectFieldError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, emailField, sets 0x80, which is picked up by the 0x680 mask.
     */
    private boolean onEmailChanged(ObservableField<String> objectFieldError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, genderField, sets 0x100, which is picked up by the 0x700 mask.
     */
    private boolean onGenderChanged(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EditProfileFragment ViewModel) {
        // Stored before the bit is set, so the pass that follows reads from the new view model.
        // 0x200 is in all nine per-source masks, so every source is fetched and registered again,
        // and a null view model drops the old observers.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Rebinds the current data to the appropriate views.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that lands while views are
        // being set leaves a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCityFieldG = null;
        String viewModelWebFieldG = null;
        String viewModelNameFieldG = null;
        String viewModelPasswordFieldG = null;
        int viewModelVisibilityLoadingViewVISIBLEViewVISIBLEViewGONE = 0;
        String viewModelDobFieldG = null;
        EditProfileFragment viewModel = this.viewModel;
        String viewModelGenderField = null;
        String viewModelAboutFieldG = null;
        Boolean viewModelVisibilityLoadingJavaLangBooleanFalse = null;
        boolean viewModelVisibilityLoadingViewVISIBLEViewVISIBLEViewGoneViewVISIBLE = false;
        MutableLiveData<Boolean> viewModelVisibility = null;
        String viewModelEmailFieldG = null;
        ObservableField<String> viewModelWebField = null;
        ObservableField<String> viewModelEmailField = null;
        ObservableField<String> viewModelNameField = null;
        ObservableField<String> viewModelCityField = null;
        ObservableField<String> viewModelPasswordField = null;
        MutableLiveData<String> viewModelGenderField1 = null;
        ObservableField<String> viewModelAboutField = null;
        ObservableField<String> viewModelDobField = null;

        // 0x7ff covers bits 0 to 10: all nine sources, the view model and the full invalidate.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is the full bit (0x400), the view model bit (0x200) and maskedPasswordField's
            // bit (0x1). Each block below has the same shape with its own source's bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maskedPasswordField
                        viewModelPasswordField = viewModel.maskedPasswordField;
                    }
                    // Registering a null field drops the observer kept from an earlier view model,
                    // so an old model can no longer trigger rebinds.
                    updateRegistration(0, viewModelPasswordField);


                    // A null field leaves the string null, and that null is passed on to the view
                    // unchanged.
                    if (viewModelPasswordField != null) {
                        // read viewModel.maskedPasswordField.get()
                        viewModelPasswordFieldG = viewModelPasswordField.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cityField
                        viewModelCityField = viewModel.cityField;
                    }
                    updateRegistration(1, viewModelCityField);


                    if (viewModelCityField != null) {
                        // read viewModel.cityField.get()
                        viewModelCityFieldG = viewModelCityField.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usernameField
                        viewModelNameField = viewModel.usernameField;
                    }
                    updateRegistration(2, viewModelNameField);


                    if (viewModelNameField != null) {
                        // read viewModel.usernameField.get()
                        viewModelNameFieldG = viewModelNameField.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bioField
                        viewModelAboutField = viewModel.bioField;
                    }
                    updateRegistration(3, viewModelAboutField);


                    if (viewModelAboutField != null) {
                        // read viewModel.bioField.get()
                        viewModelAboutFieldG = viewModelAboutField.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.websiteField
                        viewModelWebField = viewModel.websiteField;
                    }
                    updateRegistration(4, viewModelWebField);


                    if (viewModelWebField != null) {
                        // read viewModel.websiteField.get()
                        viewModelWebFieldG = viewModelWebField.get();
                    }
            }
            // 0x620 is the full bit, the view model bit and showNotice's bit 0x20.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNotice
                        viewModelVisibility = viewModel.showNotice;
                    }
                    // Registered under id 5, so showNotice updates reach onVisibilityChanged and set
                    // 0x20.
                    updateLiveDataRegistration(5, viewModelVisibility);


                    // safeUnbox turns a null source or null value into false. For example, with no
                    // value posted yet the result is false and dateLabel gets View.GONE.
                    if (viewModelVisibility != null) {
                        // read viewModel.showNotice.getValue()
                        viewModelVisibilityLoadingJavaLangBooleanFalse = viewModelVisibility.getValue();
                    }


                    // read ViewModel.showNotice.getValue())
                    viewModelVisibilityLoadingViewVISIBLEViewVISIBLEViewGoneViewVISIBLE = ViewDataBinding.safeUnbox(viewModelVisibilityLoadingJavaLangBooleanFalse);
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelVisibilityLoadingViewVISIBLEViewVISIBLEViewGoneViewVISIBLE){
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read ViewModel.showNotice.getValue()) ? View.VISIBLE : View.GONE

                    viewModelVisibilityLoadingViewVISIBLEViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelVisibilityLoadingJavaLangBooleanFalse) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthDateField
                        viewModelDobField = viewModel.birthDateField;
                    }
                    updateRegistration(6, viewModelDobField);


                    if (viewModelDobField != null) {
                        // read viewModel.birthDateField.get()
                        viewModelDobFieldG = viewModelDobField.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailField
                        viewModelEmailField = viewModel.emailField;
                    }
                    updateRegistration(7, viewModelEmailField);


                    if (viewModelEmailField != null) {
                        // read viewModel.emailField.get()
                        viewModelEmailFieldG = viewModelEmailField.get();
                    }
            }
            // 0x700 is 0x400|0x200|0x100. genderField is LiveData, so it is registered with
            // updateLiveDataRegistration and read with getValue() rather than get().
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.genderField
                        viewModelGenderField1 = viewModel.genderField;
                    }
                    updateLiveDataRegistration(8, viewModelGenderField1);


                    // Like the other fields, a null source leaves the value null for the gender
                    // widget.
                    if (viewModelGenderField1 != null) {
                        // read viewModel.genderField.getValue()
                        viewModelGenderField = viewModelGenderField1.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x608L) != 0) {
            // bioField's text is shown in firstName whenever bit 0x8, 0x200 or 0x400 is set.
            TextViewBindingAdapter.setText(this.firstName, viewModelAboutFieldG);
        }
        // Only a full invalidate runs this block: these fonts and sizes depend on no source, and
        // mCallback55 is final, so partial passes have nothing new to set.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBinder.applyFontAndSize(this.firstName, "light", this.firstName.getResources().getDimension(R.dimen.fontSize16));
            this.saveButton.setOnClickListener(mCallback55);
            TextViewBinder.applyFontAndSize(this.dateLabel, "light", this.dateLabel.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.birthLabel, "book", this.birthLabel.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.footerLabel, "book", this.footerLabel.getResources().getDimension(R.dimen.fontSize24));
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Each read-only field gets a label from a string resource plus the current value; the
            // label is looked up again on every pass of that field's mask.
            CustomEditTextReadOnlyBinding.bindValues(this.lastName,this.lastName.getResources().getString(R.string.TXT_FIELD_CITY),viewModelCityFieldG);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            CustomEditTextReadOnlyBinding.bindValues(this.email,this.email.getResources().getString(R.string.TXT_FIELD_DOB),viewModelDobFieldG);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            CustomEditTextReadOnlyBinding.bindValues(this.phone,this.phone.getResources().getString(R.string.TXT_FIELD_EMAIL),viewModelEmailFieldG);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Only dateLabel's visibility follows showNotice; the other views stay as they are.
            this.dateLabel.setVisibility(viewModelVisibilityLoadingViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // The gender widget gets its label and the LiveData value, which is null when the
            // fragment or its genderField is missing.
            CustomGenderFieldReadOnlyBinding.bindValues(this.gender,this.gender.getResources().getString(R.string.TXT_FIELD_GENDER),viewModelGenderField);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // maskedPasswordField's value is shown in address under the TXT_FIELD_PWD label.
            CustomEditTextReadOnlyBinding.bindValues(this.address,this.address.getResources().getString(R.string.TXT_FIELD_PWD),viewModelPasswordFieldG);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // usernameField's text is shown in footerLabel whenever bit 0x4, 0x200 or 0x400 is
            // set.
            TextViewBindingAdapter.setText(this.footerLabel, viewModelNameFieldG);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // websiteField's value is shown in city under the TXT_FIELD_WEB label.
            CustomEditTextReadOnlyBinding.bindValues(this.city,this.city.getResources().getString(R.string.TXT_FIELD_WEB),viewModelWebFieldG);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onRowClick(int position, View v) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EditProfileFragment viewModel = this.viewModel;


        // The field is read once into a local, so a concurrent setViewModel(null) cannot clear it
        // between the check and the call. With no view model the click does nothing, and position
        // is never used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onEditClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.maskedPasswordField
        flag 1 (0x2L): viewModel.cityField
        flag 2 (0x4L): viewModel.usernameField
        flag 3 (0x8L): viewModel.bioField
        flag 4 (0x10L): viewModel.websiteField
        flag 5 (0x20L): viewModel.showNotice
        flag 6 (0x40L): viewModel.birthDateField
        flag 7 (0x80L): viewModel.emailField
        flag 8 (0x100L): viewModel.genderField
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): everything (set by invalidateAll)
        flag 11 (0x800L): viewModel.showNotice is false
        flag 12 (0x1000L): viewModel.showNotice is true
    flag mapping end*/
}
