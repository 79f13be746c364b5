/*
 * Binds a sign-up form's views to an EditProfileFragment2 model through a single long of dirty
 * flags. Each observed model field has an id from 0 to 19 and the bit 1 << id. onFieldChange sends
 * a change to a small handler that sets that bit, and executeBindings later rereads only the
 * fields whose masks match, registers them again and writes them into the views. Bit 0x100000
 * marks a new model and bit 0x200000 marks a full pass. Six text listeners carry edits back into
 * the model, and seven click listeners reach onRowClick, which calls model actions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomEditTextBinding;
import app.binding.CustomGenderButtonBinding;
import app.bindings.TextViewBinder;
import app.bindings.ViewSelectionBinder;
import app.profile.EditProfileFragment2;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

/**
 * Implements RowClickCallback so that its own onRowClick receives the click ids. The view fields
 * it uses, such as bioInput or saveButton, and the viewModel field belong to the parent binding
 * and are filled by the super call in the private constructor.
 */
public class SignUpFragmentBinding extends EditProfileActionFragmentBinding implements RowClickListener.RowClickCallback {

    /**
     * Null, so mapBindings is given no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 27 to 33, for views that are reached by reference but have no
     * binding expressions of their own.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array. Together with slots 11, 3, 5 and 9 below, it holds views that
     * this class keeps itself rather than passing to the parent.
     */
    private final FrameLayout mRootLayout;
    private final TextView mTitleView;
    private final RelativeLayout mEmailBlock;
    private final TextView mHintView;
    private final RelativeLayout mPasswordBlock;
    // Two-way binding listeners: push edited text back into the view model.
    private InverseBindingListener mBioCallback;
    private InverseBindingListener mCityCallback;
    private InverseBindingListener mBirthDateCallback;
    private InverseBindingListener mEmailCallback;
    private InverseBindingListener mPasswordCallback;
    private InverseBindingListener mWebsiteCallback;
    /**
     * Bits 0 to 19 mark changed fields by id, 0x100000 a new model and 0x200000 a full pass. The
     * handlers, setViewModel, executeBindings and invalidateAll touch it only inside synchronized
     * (this).
     */
    private long mDirtyFlags;
    /**
     * Built in the constructor with ids 1 to 7 and attached to their views in the setup block of
     * executeBindings.
     */
    private final View.OnClickListener mDatePickerClickListener;
    private final View.OnClickListener mUnknownGenderClickListener;
    private final View.OnClickListener mSaveClickListener;
    private final View.OnClickListener mFemaleClickListener;
    private final View.OnClickListener mMaleClickListener;
    private final View.OnClickListener mBackClickListener;
    private final View.OnClickListener mNextClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers follow the 27 tagged views in slots 0 to 26, which is why the
        // constructor asks mapBindings for 34 views in all.
        sViewsWithIds.put(com.garlelia.genomapp.R.id.shimmer_view_container, 27);
        sViewsWithIds.put(com.garlelia.genomapp.R.id.shimmer_otherview_container, 28);
        sViewsWithIds.put(com.garlelia.genomapp.R.id.email_block, 29);
        sViewsWithIds.put(com.garlelia.genomapp.R.id.password_block, 30);
        sViewsWithIds.put(com.garlelia.genomapp.R.id.gender_block, 31);
        sViewsWithIds.put(com.garlelia.genomapp.R.id.save_bt_container, 32);
        sViewsWithIds.put(com.garlelia.genomapp.R.id.spinner, 33);
    }

    /**
     * Collects the layout's views under root into a 34-slot array and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public SignUpFragmentBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the view array. It wires the parent's view fields, builds the text and click
     * listeners, and finally schedules the first full binding pass.
     */
    private SignUpFragmentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 20 is the number of observed field ids, matching cases 0 to 19 of onFieldChange. Each
        // slot index must line up with the parent constructor's parameter order. A slot holding a
        // different view type fails the cast with a ClassCastException.
        super(bindingComponent, root, 20, (CustomEditText) bindings[25], (TextView) bindings[24], (CustomEditText) bindings[21], (TextView) bindings[20], (CustomEditText) bindings[19], (TextView) bindings[18], (RelativeLayout) bindings[29], (ImageView) bindings[4], (TextView) bindings[7], (CustomEditText) bindings[6], (TextView) bindings[2], (LinearLayout) bindings[31], (CustomGenderButton) bindings[15], (CustomGenderButton) bindings[16], (CustomGenderButton) bindings[17], (TextView) bindings[14], (RelativeLayout) bindings[30], (ImageView) bindings[10], (TextView) bindings[13], (CustomEditText) bindings[12], (TextView) bindings[8], (CustomButton) bindings[26], (RelativeLayout) bindings[32], (RelativeLayout) bindings[28], (View) bindings[27], (CustomSpinner) bindings[33], (TextView) bindings[1], (CustomEditText) bindings[23], (TextView) bindings[22]);
        // Reads bioInput's current text through CustomEditTextBinding.getText and stores it in
        // viewModel.bio. With no model bound, or a null bio field, the edit is dropped and nothing
        // is stored.
        this.mBioCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = CustomEditTextBinding.getText(SignUpFragmentBinding.this.bioInput);
                EditProfileFragment2 viewModel = SignUpFragmentBinding.this.viewModel;
                // These three booleans all hold the same test, whether a model is bound right now.
                boolean someone = viewModel != null;
                boolean bound = someone;
                boolean reference = bound;
                if (reference) {
                    ObservableField<String> nullable = viewModel.bio;
                    // Comparing the null test with false gives the same result as nullable !=
                    // null.
                    if ((nullable != null) != (false)) {
                        // Setting the field can notify this binding's observer for id 14. That
                        // observer sets bit 0x4000, and the next pass writes the text back into
                        // bioInput.
                        nullable.set(text);
                    }
                }
            }
        };
        // Same pattern as mBioCallback, for cityInput and viewModel.city. Changes to that field
        // set bit 0x2000.
        this.mCityCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = CustomEditTextBinding.getText(SignUpFragmentBinding.this.cityInput);
                EditProfileFragment2 viewModel = SignUpFragmentBinding.this.viewModel;
                boolean someone = viewModel != null;
                boolean bound = someone;
                boolean reference = bound;
                if (reference) {
                    ObservableField<String> nullable = viewModel.city;
                    if ((nullable != null) != (false)) {
                        nullable.set(text);
                    }
                }
            }
        };
        // Same pattern for birthDateInput and viewModel.birthDate, whose changes set bit 0x20000.
        // The same input also opens the date picker through click id 6.
        this.mBirthDateCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = CustomEditTextBinding.getText(SignUpFragmentBinding.this.birthDateInput);
                EditProfileFragment2 viewModel = SignUpFragmentBinding.this.viewModel;
                boolean someone = viewModel != null;
                boolean bound = someone;
                boolean reference = bound;
                if (reference) {
                    ObservableField<String> nullable = viewModel.birthDate;
                    if ((nullable != null) != (false)) {
                        nullable.set(text);
                    }
                }
            }
        };
        // Same pattern for emailInput and viewModel.email, whose changes set bit 0x40000. Because
        // mHintView also shows email, typing here changes the hint after the next pass.
        this.mEmailCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = CustomEditTextBinding.getText(SignUpFragmentBinding.this.emailInput);
                EditProfileFragment2 viewModel = SignUpFragmentBinding.this.viewModel;
                boolean someone = viewModel != null;
                boolean bound = someone;
                boolean reference = bound;
                if (reference) {
                    ObservableField<String> nullable = viewModel.email;
                    if ((nullable != null) != (false)) {
                        nullable.set(text);
                    }
                }
            }
        };
        // Same pattern for passwordInput and viewModel.password, whose changes set bit 0x1000.
        this.mPasswordCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = CustomEditTextBinding.getText(SignUpFragmentBinding.this.passwordInput);
                EditProfileFragment2 viewModel = SignUpFragmentBinding.this.viewModel;
                boolean someone = viewModel != null;
                boolean bound = someone;
                boolean reference = bound;
                if (reference) {
                    ObservableField<String> nullable = viewModel.password;
                    if ((nullable != null) != (false)) {
                        nullable.set(text);
                    }
                }
            }
        };
        // Same pattern for websiteInput and viewModel.website, whose changes set bit 0x8.
        this.mWebsiteCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = CustomEditTextBinding.getText(SignUpFragmentBinding.this.websiteInput);
                EditProfileFragment2 viewModel = SignUpFragmentBinding.this.viewModel;
                boolean someone = viewModel != null;
                boolean bound = someone;
                boolean reference = bound;
                if (reference) {
                    ObservableField<String> nullable = viewModel.website;
                    if ((nullable != null) != (false)) {
                        nullable.set(text);
                    }
                }
            }
        };
        // Replaced by invalidateAll at the end of this constructor, which sets exactly 0x200000.
        this.mDirtyFlags = -1L;

        // Clears the tag each view carried in the inflated layout, which mapBindings used to place
        // the view in its slot.
        this.bioInput.setTag(null);
        this.firstNameLabel.setTag(null);
        this.cityInput.setTag(null);
        this.lastNameLabel.setTag(null);
        this.birthDateInput.setTag(null);
        this.emailLabel.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarLabel.setTag(null);
        this.emailInput.setTag(null);
        this.phoneLabel.setTag(null);
        this.femaleButton.setTag(null);
        this.maleButton.setTag(null);
        this.otherGenderButton.setTag(null);
        this.birthdateLabel.setTag(null);
        // Views kept only by this class are taken from their slots here, after the super call has
        // set the parent's fields.
        this.mRootLayout = (FrameLayout)bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView)bindings[11];
        this.mTitleView.setTag(null);
        this.mEmailBlock = (RelativeLayout)bindings[3];
        this.mEmailBlock.setTag(null);
        this.mHintView = (TextView)bindings[5];
        this.mHintView.setTag(null);
        this.mPasswordBlock = (RelativeLayout)bindings[9];
        this.mPasswordBlock.setTag(null);
        this.birthdateIcon.setTag(null);
        this.stateLabel.setTag(null);
        this.passwordInput.setTag(null);
        this.countryLabel.setTag(null);
        this.saveButton.setTag(null);
        this.cityLabel.setTag(null);
        this.websiteInput.setTag(null);
        this.zipLabel.setTag(null);

        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        this.setRootTag(root);
        // The number passed to each RowClickListener is the id that onRowClick switches on. Ids 1
        // and 2 both lead to onConfirmSaveClicked.
        this.mDatePickerClickListener = new RowClickListener(this, 6);
        this.mUnknownGenderClickListener = new RowClickListener(this, 5);
        this.mSaveClickListener = new RowClickListener(this, 7);
        this.mFemaleClickListener = new RowClickListener(this, 3);
        this.mMaleClickListener = new RowClickListener(this, 4);
        this.mBackClickListener = new RowClickListener(this, 1);
        this.mNextClickListener = new RowClickListener(this, 2);
        // Placed after the listeners are built, because the setup pass that bit 0x200000 triggers
        // attaches every one of them.
        this.invalidateAll();
    }

    /**
     * Field id 14, bit 0x4000 (1 << 14). Only property id 0 sets the bit and returns true, which
     * tells the binding to schedule a rebind. Any other property id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeViewModelBio(final ObservableField<String> viewModelBio, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 13, bit 0x2000, read from viewModel.city into cityInput. Only property id 0 marks
     * the bit.
     */
    private boolean onChangeViewModelCity(final ObservableField<String> viewModelCity, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 17, bit 0x20000, read from viewModel.birthDate into birthDateInput.
     */
    private boolean onChangeViewModelBirthDate(final ObservableField<String> viewModelBirthDate, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 18, bit 0x40000, read from viewModel.email into emailInput and mHintView.
     */
    private boolean onChangeViewModelEmail(final ObservableField<String> viewModelEmail, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 9, bit 0x200. Registered on viewModel.generalError, whose value becomes
     * avatarLabel's text.
     */
    private boolean onChangeViewModelStatus(final androidx.lifecycle.MutableLiveData<String> viewModelStatus, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 7, bit 0x80. It shares a rebind block with loading (bit 0) because both feed
     * emailInput's state.
     */
    private boolean onChangeViewModelEmailEnabled(final androidx.lifecycle.MutableLiveData<Boolean> viewModelEmailEnabled, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0, bit 0x1. Registered on viewModel.isEditingLastName, which supplies the second
     * argument of emailInput's bindState.
     */
    private boolean onChangeViewModelLoading(final androidx.lifecycle.MutableLiveData<Boolean> viewModelLoading, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 11, bit 0x800. Registered on viewModel.isSaving, which decides whether avatarLabel
     * is shown.
     */
    private boolean onChangeViewModelStatusVisible(final androidx.lifecycle.MutableLiveData<Boolean> viewModelStatusVisible, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 15, bit 0x8000. Registered on viewModel.genderOption1Checked, which sets
     * femaleButton's selected state.
     */
    private boolean onChangeViewModelFemaleSelected(final androidx.lifecycle.MutableLiveData<Boolean> viewModelFemaleSelected, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 4, bit 0x10. Registered on viewModel.genderOption0Checked, which sets maleButton's
     * selected state.
     */
    private boolean onChangeViewModelMaleSelected(final androidx.lifecycle.MutableLiveData<Boolean> viewModelMaleSelected, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 6, bit 0x40. Registered on viewModel.isSaveRequested, which drives four
     * visibilities in one pass.
     */
    private boolean onChangeViewModelEditMode(final androidx.lifecycle.MutableLiveData<Boolean> viewModelEditMode, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 16, bit 0x10000. Registered on viewModel.genderOtherChecked, which sets
     * otherGenderButton's selected state.
     */
    private boolean onChangeViewModelUnknownSelected(final androidx.lifecycle.MutableLiveData<Boolean> viewModelUnknownSelected, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 8, bit 0x100, read from viewModel.maskedPassword into mTitleView's text.
     */
    private boolean onChangeViewModelMaskedPassword(final ObservableField<String> viewModelMaskedPassword, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 12, bit 0x1000, read from viewModel.password into passwordInput.
     */
    private boolean onChangeViewModelPassword(final ObservableField<String> viewModelPassword, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 10, bit 0x400. Registered on viewModel.dateError, which becomes stateLabel's text.
     */
    private boolean onChangeViewModelNameError(final androidx.lifecycle.MutableLiveData<String> viewModelNameError, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 19, bit 0x80000. It shares a rebind block with toggle (bit 2) because both feed
     * passwordInput's state.
     */
    private boolean onChangeViewModelGenderError(final androidx.lifecycle.MutableLiveData<Boolean> viewModelGenderError, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 2, bit 0x4. Registered on viewModel.isPasswordEditing, which is the second argument
     * of passwordInput's bindState.
     */
    private boolean onChangeViewModelToggle(final androidx.lifecycle.MutableLiveData<Boolean> viewModelToggle, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 5, bit 0x20. Registered on viewModel.isDateEditing, which decides whether
     * stateLabel is shown.
     */
    private boolean onChangeViewModelNameErrorVisible(final androidx.lifecycle.MutableLiveData<Boolean> viewModelNameErrorVisible, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 1, bit 0x2, read from viewModel.username into cityLabel's text.
     */
    private boolean onChangeViewModelUsername(final ObservableField<String> viewModelUsername, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 3, bit 0x8, read from viewModel.website into websiteInput.
     */
    private boolean onChangeViewModelWebsite(final ObservableField<String> viewModelWebsite, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * n is the field id given at registration in executeBindings, o is the observable and n2 is
     * the property id. Each cast must match the kind registered under that id. LiveData ids go
     * through updateLiveDataRegistration and ObservableField ids through updateRegistration. An id
     * outside 0 to 19 returns false.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 1: {
                return this.onChangeViewModelUsername((ObservableField) o, n2);
            }
            case 2: {
                return this.onChangeViewModelToggle((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 3: {
                return this.onChangeViewModelWebsite((ObservableField) o, n2);
            }
            case 4: {
                return this.onChangeViewModelMaleSelected((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 5: {
                return this.onChangeViewModelNameErrorVisible((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 6: {
                return this.onChangeViewModelEditMode((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 7: {
                return this.onChangeViewModelEmailEnabled((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 8: {
                return this.onChangeViewModelMaskedPassword((ObservableField) o, n2);
            }
            case 9: {
                return this.onChangeViewModelStatus((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 10: {
                return this.onChangeViewModelNameError((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 11: {
                return this.onChangeViewModelStatusVisible((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 12: {
                return this.onChangeViewModelPassword((ObservableField) o, n2);
            }
            case 13: {
                return this.onChangeViewModelCity((ObservableField) o, n2);
            }
            case 14: {
                return this.onChangeViewModelBio((ObservableField) o, n2);
            }
            case 15: {
                return this.onChangeViewModelFemaleSelected((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 16: {
                return this.onChangeViewModelUnknownSelected((androidx.lifecycle.MutableLiveData) o, n2);
            }
            case 17: {
                return this.onChangeViewModelBirthDate((ObservableField) o, n2);
            }
            case 18: {
                return this.onChangeViewModelEmail((ObservableField) o, n2);
            }
            case 19: {
                return this.onChangeViewModelGenderError((androidx.lifecycle.MutableLiveData) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(final EditProfileFragment2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100000L;
        }
        // Tells this binding's property listeners that property id 1 changed, before the rebind
        // request.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(final int n, final View view) {
        boolean nullable = false;
        switch (n) {
            case 7: {
                final EditProfileFragment2 viewModel4 = this.viewModel;
                nullable = (viewModel4 != null);
                if (nullable != (false)) {
                    viewModel4.onSaveButtonClicked();
                    break;
                }
                break;
            }
            case 6: {
                final EditProfileFragment2 viewModel3 = this.viewModel;
                nullable = (viewModel3 != null);
                if (nullable != (false)) {
                    viewModel3.showDatePicker();
                    break;
                }
                break;
            }
            case 5: {
                final EditProfileFragment2 viewModel2 = this.viewModel;
                nullable = (viewModel2 != null);
                if (nullable != (false)) {
                    viewModel2.selectGenderOther();
                    break;
                }
                break;
            }
            case 4: {
                final EditProfileFragment2 viewModel5 = this.viewModel;
                nullable = (viewModel5 != null);
                if (nullable != (false)) {
                    viewModel5.selectGenderOption0();
                    break;
                }
                break;
            }
            case 3: {
                final EditProfileFragment2 viewModel6 = this.viewModel;
                nullable = (viewModel6 != null);
                if (nullable != (false)) {
                    viewModel6.selectGenderOption1();
                    break;
                }
                break;
            }
            // Ids 2 (birthdateIcon) and 1 (avatarImage) both call onConfirmSaveClicked.
            case 2: {
                final EditProfileFragment2 viewModel4 = this.viewModel;
                nullable = (viewModel4 != null);
                if (nullable != (false)) {
                    viewModel4.onConfirmSaveClicked();
                    break;
                }
                break;
            }
            case 1: {
                final EditProfileFragment2 viewModel7 = this.viewModel;
                nullable = (viewModel7 != null);
                if (nullable != (false)) {
                    viewModel7.onConfirmSaveClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every block in this pass works against the same model object.
        final EditProfileFragment2 viewModel = this.viewModel;
        String emailText = null;
        int editModeVisibility;
        int nameErrorVisibility;
        String birthDateText;
        String usernameText;
        String websiteText;
        String nameErrorText;
        String passwordText;
        String bioText;
        boolean emailEnabledValue;
        boolean genderErrorValue;
        boolean loadingValue;
        int viewModeVisibility;
        String cityText;
        int statusVisibility;
        boolean toggleValue;
        String statusText;
        String maskedPasswordText;
        boolean unknownSelectedValue;
        boolean maleSelectedValue;
        boolean femaleSelectedValue;
        // 0x3fffff covers bits 0 to 21. Any field bit, the new-model bit or the full-pass bit
        // therefore enters the read section.
        if ((0x3fffffL & mDirtyFlags) != 0L) {
            // Example: bit 0x80 alone (field 7 changed) matches 0x300081, so both field 0 and
            // field 7 are reread. This keeps the pair passed to emailInput's bindState current.
            if ((mDirtyFlags & 0x300081L) != 0L) {
                LiveData loadingData;
                LiveData emailEnabledData;
                if (viewModel != null) {
                    // isEditingLastName feeds loadingValue and isEditingFirstName feeds
                    // emailEnabledValue, whatever those names suggest.
                    loadingData = viewModel.isEditingLastName;
                    emailEnabledData = viewModel.isEditingFirstName;
                } else {
                    loadingData = null;
                    emailEnabledData = null;
                }
                // Registering under ids 0 and 7 sends later changes to their handlers. A null
                // source drops any earlier registration under that id.
                this.updateLiveDataRegistration(0, loadingData);
                this.updateLiveDataRegistration(7, emailEnabledData);
                Boolean loadingBoxed = loadingData != null ? (Boolean) loadingData.getValue() : null;
                Boolean emailEnabledBoxed = emailEnabledData != null ? (Boolean) emailEnabledData.getValue() : null;
                // safeUnbox turns a null Boolean, from a missing LiveData or one with no value
                // yet, into false.
                loadingValue = ViewDataBinding.safeUnbox(loadingBoxed);
                emailEnabledValue = ViewDataBinding.safeUnbox(emailEnabledBoxed);
            } else {
                loadingValue = false;
                emailEnabledValue = false;
            }
            // Masks 0x300002 and the ones below pair one field bit with the new-model and
            // full-pass bits. For example, 0x300002 is 0x2 | 0x100000 | 0x200000.
            if ((mDirtyFlags & 0x300002L) != 0L) {
                ObservableField<String> usernameField;
                if (viewModel != null) {
                    usernameField = viewModel.username;
                } else {
                    usernameField = null;
                }
                // Re-registers id 1 so later changes to username set bit 0x2.
                this.updateRegistration(1, usernameField);
                if (usernameField != null) {
                    usernameText = usernameField.get();
                } else {
                    usernameText = null;
                }
            } else {
                usernameText = null;
            }
            // 0x380004 holds both bit 0x4 (id 2) and bit 0x80000 (id 19), because both values go
            // into passwordInput's bindState.
            if ((mDirtyFlags & 0x380004L) != 0L) {
                LiveData toggleData;
                LiveData genderErrorData;
                if (viewModel != null) {
                    // isPasswordEditing supplies toggleValue and isPhoneEditing supplies
                    // genderErrorValue.
                    toggleData = viewModel.isPasswordEditing;
                    genderErrorData = viewModel.isPhoneEditing;
                } else {
                    genderErrorData = null;
                    toggleData = null;
                }
                this.updateLiveDataRegistration(2, toggleData);
                this.updateLiveDataRegistration(19, genderErrorData);
                Boolean toggleBoxed = toggleData != null ? (Boolean) toggleData.getValue() : null;
                Boolean genderErrorBoxed = genderErrorData != null ? (Boolean) genderErrorData.getValue() : null;
                toggleValue = ViewDataBinding.safeUnbox(toggleBoxed);
                genderErrorValue = ViewDataBinding.safeUnbox(genderErrorBoxed);
            } else {
                genderErrorValue = false;
                toggleValue = false;
            }
            if ((mDirtyFlags & 0x300008L) != 0L) {
                ObservableField<String> websiteField;
                if (viewModel != null) {
                    websiteField = viewModel.website;
                } else {
                    websiteField = null;
                }
                this.updateRegistration(3, websiteField);
                if (websiteField != null) {
                    websiteText = websiteField.get();
                } else {
                    websiteText = null;
                }
            } else {
                websiteText = null;
            }
            if ((mDirtyFlags & 0x300010L) != 0L) {
                LiveData maleSelectedData;
                if (viewModel != null) {
                    // maleButton follows genderOption0Checked, matching the maleButton click,
                    // which calls selectGenderOption0.
                    maleSelectedData = viewModel.genderOption0Checked;
                } else {
                    maleSelectedData = null;
                }
                this.updateLiveDataRegistration(4, maleSelectedData);
                maleSelectedValue = ViewDataBinding.safeUnbox(maleSelectedData != null ? (Boolean) maleSelectedData.getValue() : null);
            } else {
                maleSelectedValue = false;
            }
            long nameErrorVisibleDirty = mDirtyFlags & 0x300020L;
            if (nameErrorVisibleDirty != 0L) {
                LiveData nameErrorVisibleData;
                if (viewModel != null) {
                    // stateLabel's visibility comes from isDateEditing, registered as id 5.
                    nameErrorVisibleData = viewModel.isDateEditing;
                } else {
                    nameErrorVisibleData = null;
                }
                this.updateLiveDataRegistration(5, nameErrorVisibleData);
                boolean nameErrorVisibleValue = ViewDataBinding.safeUnbox(nameErrorVisibleData != null ? (Boolean) nameErrorVisibleData.getValue() : null);
                if (nameErrorVisibleDirty != 0L) {
                    mDirtyFlags |= nameErrorVisibleValue ? 8388608L : 4194304L;
                }
                // Example: isDateEditing true gives 0 (View.VISIBLE) for stateLabel, while false
                // or null gives 8 (View.GONE).
                if (!nameErrorVisibleValue) {
                    nameErrorVisibility = 8;
                } else {
                    nameErrorVisibility = 0;
                }
            } else {
                nameErrorVisibility = 0;
            }
            long editModeDirty = mDirtyFlags & 0x300040L;
            if (editModeDirty != 0L) {
                LiveData editModeData;
                if (viewModel != null) {
                    // isSaveRequested, registered as id 6, is the single source of all four
                    // visibilities written under mask 0x300040.
                    editModeData = viewModel.isSaveRequested;
                } else {
                    editModeData = null;
                }
                this.updateLiveDataRegistration(6, editModeData);
                boolean editModeValue = ViewDataBinding.safeUnbox(editModeData != null ? (Boolean) editModeData.getValue() : null);
                if (editModeDirty != 0L) {
                    long flagsWithVisibility;
                    long flagsWithViewVisibility;
                    if (editModeValue) {
                        flagsWithVisibility = mDirtyFlags | 0x2000000L;
                        flagsWithViewVisibility = 536870912L;
                    } else {
                        flagsWithVisibility = mDirtyFlags | 0x1000000L;
                        flagsWithViewVisibility = 268435456L;
                    }
                    mDirtyFlags = flagsWithVisibility | flagsWithViewVisibility;
                }
                // The read-only blocks hide while editing, the edit inputs show.
                if (editModeValue) {
                    viewModeVisibility = 8;
                } else {
                    viewModeVisibility = 0;
                }
                // The edit inputs (emailInput, passwordInput) show only while editMode is true. A
                // null editMode counts as false.
                if (!editModeValue) {
                    editModeVisibility = 8;
                } else {
                    editModeVisibility = 0;
                }
            } else {
                viewModeVisibility = 0;
                editModeVisibility = 0;
            }
            if ((mDirtyFlags & 0x300100L) != 0L) {
                ObservableField<String> maskedPasswordField;
                if (viewModel != null) {
                    // mTitleView's text comes from maskedPassword, not from the password field.
                    maskedPasswordField = viewModel.maskedPassword;
                } else {
                    maskedPasswordField = null;
                }
                this.updateRegistration(8, maskedPasswordField);
                if (maskedPasswordField != null) {
                    maskedPasswordText = maskedPasswordField.get();
                } else {
                    maskedPasswordText = null;
                }
            } else {
                maskedPasswordText = null;
            }
            if ((mDirtyFlags & 0x300200L) != 0L) {
                LiveData statusData;
                if (viewModel != null) {
                    // generalError's value is cast to String. A value of another type would fail
                    // the cast here.
                    statusData = viewModel.generalError;
                } else {
                    statusData = null;
                }
                this.updateLiveDataRegistration(9, statusData);
                if (statusData != null) {
                    statusText = (String) statusData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((mDirtyFlags & 0x300400L) != 0L) {
                LiveData nameErrorData;
                if (viewModel != null) {
                    // dateError fills stateLabel's text, while isDateEditing decides whether the
                    // label is shown at all.
                    nameErrorData = viewModel.dateError;
                } else {
                    nameErrorData = null;
                }
                this.updateLiveDataRegistration(10, nameErrorData);
                if (nameErrorData != null) {
                    nameErrorText = (String) nameErrorData.getValue();
                } else {
                    nameErrorText = null;
                }
            } else {
                nameErrorText = null;
            }
            long statusVisibleDirty = mDirtyFlags & 0x300800L;
            if (statusVisibleDirty != 0L) {
                LiveData statusVisibleData;
                if (viewModel != null) {
                    // isSaving, id 11, gives 0 (View.VISIBLE) for avatarLabel when true and 8
                    // (View.GONE) when false or null.
                    statusVisibleData = viewModel.isSaving;
                } else {
                    statusVisibleData = null;
                }
                this.updateLiveDataRegistration(11, statusVisibleData);
                boolean statusVisibleValue = ViewDataBinding.safeUnbox(statusVisibleData != null ? (Boolean) statusVisibleData.getValue() : null);
                if (statusVisibleDirty != 0L) {
                    mDirtyFlags |= statusVisibleValue ? 134217728L : 67108864L;
                }
                if (!statusVisibleValue) {
                    statusVisibility = 8;
                } else {
                    statusVisibility = 0;
                }
            } else {
                statusVisibility = 0;
            }
            if ((0x301000L & mDirtyFlags) != 0L) {
                ObservableField<String> passwordField;
                if (viewModel != null) {
                    passwordField = viewModel.password;
                } else {
                    passwordField = null;
                }
                this.updateRegistration(12, passwordField);
                if (passwordField != null) {
                    passwordText = passwordField.get();
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
            }
            if ((mDirtyFlags & 0x302000L) != 0L) {
                ObservableField<String> cityField;
                if (viewModel != null) {
                    cityField = viewModel.city;
                } else {
                    cityField = null;
                }
                this.updateRegistration(13, cityField);
                if (cityField != null) {
                    cityText = cityField.get();
                } else {
                    cityText = null;
                }
            } else {
                cityText = null;
            }
            if ((mDirtyFlags & 0x304000L) != 0L) {
                ObservableField<String> bioField;
                if (viewModel != null) {
                    bioField = viewModel.bio;
                } else {
                    bioField = null;
                }
                this.updateRegistration(14, bioField);
                if (bioField != null) {
                    bioText = bioField.get();
                } else {
                    bioText = null;
                }
            } else {
                bioText = null;
            }
            if ((mDirtyFlags & 0x308000L) != 0L) {
                LiveData femaleSelectedData;
                if (viewModel != null) {
                    // femaleButton follows genderOption1Checked, matching its click, which calls
                    // selectGenderOption1.
                    femaleSelectedData = viewModel.genderOption1Checked;
                } else {
                    femaleSelectedData = null;
                }
                this.updateLiveDataRegistration(15, femaleSelectedData);
                femaleSelectedValue = ViewDataBinding.safeUnbox(femaleSelectedData != null ? (Boolean) femaleSelectedData.getValue() : null);
            } else {
                femaleSelectedValue = false;
            }
            if ((mDirtyFlags & 0x310000L) != 0L) {
                LiveData unknownSelectedData;
                if (viewModel != null) {
                    // otherGenderButton follows genderOtherChecked, matching its click, which
                    // calls selectGenderOther.
                    unknownSelectedData = viewModel.genderOtherChecked;
                } else {
                    unknownSelectedData = null;
                }
                this.updateLiveDataRegistration(16, unknownSelectedData);
                unknownSelectedValue = ViewDataBinding.safeUnbox(unknownSelectedData != null ? (Boolean) unknownSelectedData.getValue() : null);
            } else {
                unknownSelectedValue = false;
            }
            if ((mDirtyFlags & 0x320000L) != 0L) {
                ObservableField<String> birthDateField;
                if (viewModel != null) {
                    birthDateField = viewModel.birthDate;
                } else {
                    birthDateField = null;
                }
                this.updateRegistration(17, birthDateField);
                if (birthDateField != null) {
                    birthDateText = birthDateField.get();
                } else {
                    birthDateText = null;
                }
            } else {
                birthDateText = null;
            }
            // emailText keeps the null from its declaration when the model or its email
            // field is null. It is assigned only when the field exists.
            if ((mDirtyFlags & 0x340000L) != 0L) {
                ObservableField<String> emailField;
                if (viewModel != null) {
                    emailField = viewModel.email;
                } else {
                    emailField = null;
                }
                this.updateRegistration(18, emailField);
                if (emailField != null) {
                    emailText = emailField.get();
                }
            }
        } else {
            statusText = null;
            emailText = null;
            bioText = null;
            cityText = null;
            birthDateText = null;
            maskedPasswordText = null;
            nameErrorText = null;
            passwordText = null;
            usernameText = null;
            websiteText = null;
            unknownSelectedValue = false;
            femaleSelectedValue = false;
            statusVisibility = 0;
            viewModeVisibility = 0;
            loadingValue = false;
            emailEnabledValue = false;
            maleSelectedValue = false;
            editModeVisibility = 0;
            genderErrorValue = false;
            toggleValue = false;
            nameErrorVisibility = 0;
        }
        // bioInput shows viewModel.bio, the same field mBioCallback writes, so the two
        // directions stay paired.
        if ((mDirtyFlags & 0x304000L) != 0L) {
            CustomEditTextBinding.bindText(this.bioInput, bioText);
        }
        // Static setup that only runs on the first binding pass.
        if ((mDirtyFlags & 0x200000L) != 0L) {
            // Attached once. The callback reads this.viewModel each time it fires, so after
            // setViewModel it writes into the new model without being attached again.
            CustomEditTextBinding.bindAfterTextChanged(this.bioInput, this.mBioCallback);
            // bioInput, cityInput, birthDateInput and websiteInput get a fixed state of (false,
            // false). emailInput and passwordInput get theirs from LiveData further down.
            CustomEditTextBinding.bindState(this.bioInput, false, false);
            // Fonts are fixed per label. Most use "book" at fontSize18, avatarLabel and stateLabel
            // use "light" at fontSize14, and only cityLabel uses fontSize24.
            TextViewBinder.applyFontAndSize(this.firstNameLabel, "book", this.firstNameLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            CustomEditTextBinding.bindAfterTextChanged(this.cityInput, this.mCityCallback);
            CustomEditTextBinding.bindState(this.cityInput, false, false);
            TextViewBinder.applyFontAndSize(this.lastNameLabel, "book", this.lastNameLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            CustomEditTextBinding.bindAfterTextChanged(this.birthDateInput, this.mBirthDateCallback);
            // Click id 6 leads onRowClick to showDatePicker.
            this.birthDateInput.setOnClickListener(this.mDatePickerClickListener);
            CustomEditTextBinding.bindState(this.birthDateInput, false, false);
            TextViewBinder.applyFontAndSize(this.emailLabel, "book", this.emailLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            // Click id 1 leads to onConfirmSaveClicked.
            this.avatarImage.setOnClickListener(this.mBackClickListener);
            TextViewBinder.applyFontAndSize(this.avatarLabel, "light", this.avatarLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize14));
            CustomEditTextBinding.bindAfterTextChanged(this.emailInput, this.mEmailCallback);
            TextViewBinder.applyFontAndSize(this.phoneLabel, "book", this.phoneLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            // Each gender button gets a fixed value here, and its click id picks the model action:
            // 3 for femaleButton, 4 for maleButton, 5 for otherGenderButton.
            CustomGenderButtonBinding.bindValue(this.femaleButton, "female");
            this.femaleButton.setOnClickListener(this.mFemaleClickListener);
            CustomGenderButtonBinding.bindValue(this.maleButton, "male");
            this.maleButton.setOnClickListener(this.mMaleClickListener);
            CustomGenderButtonBinding.bindValue(this.otherGenderButton, "unknown");
            this.otherGenderButton.setOnClickListener(this.mUnknownGenderClickListener);
            TextViewBinder.applyFontAndSize(this.birthdateLabel, "book", this.birthdateLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.mTitleView, "book", this.mTitleView.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.mHintView, "book", this.mHintView.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            // Click id 2 also leads to onConfirmSaveClicked.
            this.birthdateIcon.setOnClickListener(this.mNextClickListener);
            TextViewBinder.applyFontAndSize(this.stateLabel, "light", this.stateLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize14));
            // Unlike the other four inputs, emailInput and passwordInput get no fixed bindState in
            // this block. Their state comes from LiveData under their own masks.
            CustomEditTextBinding.bindAfterTextChanged(this.passwordInput, this.mPasswordCallback);
            TextViewBinder.applyFontAndSize(this.countryLabel, "book", this.countryLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            // Click id 7 leads to onSaveButtonClicked.
            this.saveButton.setOnClickListener(this.mSaveClickListener);
            TextViewBinder.applyFontAndSize(this.cityLabel, "book", this.cityLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize24));
            CustomEditTextBinding.bindAfterTextChanged(this.websiteInput, this.mWebsiteCallback);
            CustomEditTextBinding.bindState(this.websiteInput, false, false);
            TextViewBinder.applyFontAndSize(this.zipLabel, "book", this.zipLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
        }
        if ((mDirtyFlags & 0x302000L) != 0L) {
            CustomEditTextBinding.bindText(this.cityInput, cityText);
        }
        if ((mDirtyFlags & 0x320000L) != 0L) {
            CustomEditTextBinding.bindText(this.birthDateInput, birthDateText);
        }
        // avatarLabel's text and its visibility use separate masks, so a change to generalError
        // does not touch visibility and a change to isSaving does not touch the text.
        if ((mDirtyFlags & 0x300200L) != 0L) {
            TextViewBindingAdapter.setText(this.avatarLabel, statusText);
        }
        if ((mDirtyFlags & 0x300800L) != 0L) {
            this.avatarLabel.setVisibility(statusVisibility);
        }
        if ((0x340000L & mDirtyFlags) != 0L) {
            // email drives both emailInput and mHintView, so both update under bit 0x40000.
            CustomEditTextBinding.bindText(this.emailInput, emailText);
            TextViewBindingAdapter.setText(this.mHintView, emailText);
        }
        if ((0x300040L & mDirtyFlags) != 0L) {
            // With isSaveRequested true, emailInput and passwordInput get 0 and the two blocks get
            // 8. With false or null the values swap.
            this.emailInput.setVisibility(editModeVisibility);
            this.mEmailBlock.setVisibility(viewModeVisibility);
            this.mPasswordBlock.setVisibility(viewModeVisibility);
            this.passwordInput.setVisibility(editModeVisibility);
        }
        if ((mDirtyFlags & 0x300081L) != 0L) {
            // Either emailEnabled or loading changing rebinds emailInput's state with both current
            // values.
            CustomEditTextBinding.bindState(this.emailInput, emailEnabledValue, loadingValue);
        }
        if ((0x308000L & mDirtyFlags) != 0L) {
            // Each button's selected state follows its own LiveData. Nothing here keeps the three
            // states exclusive.
            ViewSelectionBinder.setSelectedState(this.femaleButton, femaleSelectedValue);
        }
        if ((mDirtyFlags & 0x300010L) != 0L) {
            ViewSelectionBinder.setSelectedState(this.maleButton, maleSelectedValue);
        }
        if ((0x310000L & mDirtyFlags) != 0L) {
            ViewSelectionBinder.setSelectedState(this.otherGenderButton, unknownSelectedValue);
        }
        if ((0x300100L & mDirtyFlags) != 0L) {
            // Writes maskedPassword into mTitleView under bit 0x100.
            TextViewBindingAdapter.setText(this.mTitleView, maskedPasswordText);
        }
        if ((0x300400L & mDirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.stateLabel, nameErrorText);
        }
        if ((mDirtyFlags & 0x300020L) != 0L) {
            // Visibility is written separately from stateLabel's text, under bit 0x20.
            this.stateLabel.setVisibility(nameErrorVisibility);
        }
        if ((0x301000L & mDirtyFlags) != 0L) {
            CustomEditTextBinding.bindText(this.passwordInput, passwordText);
        }
        if ((mDirtyFlags & 0x380004L) != 0L) {
            // passwordInput's state takes genderError and toggle together, so the mask covers both
            // bits.
            CustomEditTextBinding.bindState(this.passwordInput, genderErrorValue, toggleValue);
        }
        if ((mDirtyFlags & 0x300002L) != 0L) {
            // cityLabel displays username, set under bit 0x2.
            TextViewBindingAdapter.setText(this.cityLabel, usernameText);
        }
        if ((mDirtyFlags & 0x300008L) != 0L) {
            CustomEditTextBinding.bindText(this.websiteInput, websiteText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x200000L;
        }
        // Schedules executeBindings rather than running it here.
        this.requestRebind();
    }
}
