/*
 * Binds the login screen's views to a UiLoginActivity view model. LiveData and ObservableField
 * values drive text, the enabled state, visibility and the error or busy state of the edit texts.
 * Two inverse listeners copy the typed email and password back into the view model, and four
 * RowClickListener callbacks forward taps to it. Changes only set bits in mDirtyFlags, and
 * executeBindings later snapshots and clears them and re-reads only the sources whose masks they
 * hit. Bits 0x1 to 0x200 belong to observable ids 0 to 9, 0x400 marks a new view model and 0x800 a
 * full invalidation, which also installs fonts and listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomEditTextBinding;
import app.bindings.TextViewBinder;
import app.bindings.TextViewBinder;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.login.UiLoginActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

public class LoginBinding3 extends LoginBinding2 implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two views are looked up by id and placed at binding slots 12 and 13. The other twelve
        // are found by mapBindings, and only those twelve get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_bt_container, 12);
        sViewsWithIds.put(R.id.spinner, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout4;
    // listeners
    private final View.OnClickListener clickCallbackThree;
    /**
     * Each callback is a RowClickListener with an index that onRowClick switches on: 1 is the hint
     * text, 2 the login button, 3 the close image and 4 the logo image.
     */
    private final View.OnClickListener clickCallbackOne;
    private final View.OnClickListener clickCallbackFour;
    private final View.OnClickListener clickCallbackTwo;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.usernameField.get()
            //         is viewModel.usernameField.set(emailEditText text)
            String usernameFieldGet = CustomEditTextBinding.getText(emailEditText);
            // Writes the edited email into usernameField; with no view model or field the text is
            // dropped. The set fires local field 4, which marks bit 0x10 and reruns the email
            // bindText step.
            UiLoginActivity viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUsernameField = viewModel.usernameField;
                if (viewModelUsernameField != null) {
                    viewModelUsernameField.set(usernameFieldGet);
                }
            }
        }
    };
    private InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordField.get()
            //         is viewModel.passwordField.set(passwordEditText text)
            String passwordFieldGet = CustomEditTextBinding.getText(passwordEditText);
            // Same inverse path for the password box. The text goes into passwordField, whose
            // change marks bit 0x8 and reruns only the bindText step for passwordEditText.
            UiLoginActivity viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPasswordField = viewModel.passwordField;
                if (viewModelPasswordField != null) {
                    viewModelPasswordField.set(passwordFieldGet);
                }
            }
        }
    };

    // runtime
    private long mDirtyFlags = -1;
    /**
     * Dispatches by the local field id given in executeBindings: 0 is errorVisible, 1
     * biometricIconsVisible, 2 loginEnabled, 3 passwordField, 4 usernameField, 5
     * passwordErrorVisible, 6 errorMessage, 7 and 9 progressVisible, and 8 errorVisible. Any other
     * id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeIsBusy((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1 : {
                return onChangeFormVisible((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2 : {
                return onChangeButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            }
            case 3 : {
                return onChangePasswordText((ObservableField<String>) object, fieldId);
            }
            case 4 : {
                return onChangeEmailText((ObservableField<String>) object, fieldId);
            }
            case 5 : {
                return onChangeRememberMe((MutableLiveData<Boolean>) object, fieldId);
            }
            case 6 : {
                return onChangeErrorText((MutableLiveData<String>) object, fieldId);
            }
            case 7 : {
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            }
            case 8 : {
                return onChangeSpinnerVisible((MutableLiveData<Boolean>) object, fieldId);
            }
            case 9 : {
                return onChangeShowProgress((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Bit 0x1 (id 0, errorVisible) belongs only to mask 0xc81, so a change restyles the email box.
     */
    private boolean onChangeIsBusy(MutableLiveData<Boolean> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)1;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 (id 1) belongs only to mask 0xc02, the logo and close image visibility.
     */
    private boolean onChangeFormVisible(MutableLiveData<Boolean> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)2;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 (id 2) reruns only the loginButton enabled step.
     */
    private boolean onChangeButtonEnabled(MutableLiveData<Boolean> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)4;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 (id 3) reruns only the password text step under mask 0xc08.
     */
    private boolean onChangePasswordText(ObservableField<String> ObservableField0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)8;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 (id 4) reruns only the email text step under mask 0xc10.
     */
    private boolean onChangeEmailText(ObservableField<String> ObservableField0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)16;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 (id 5, passwordErrorVisible) falls in mask 0xe20 and restyles the password box.
     */
    private boolean onChangeRememberMe(MutableLiveData<Boolean> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)32;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 (id 6) resets signupText's text from errorMessage.
     */
    private boolean onChangeErrorText(MutableLiveData<String> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)64;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 (id 7, progressVisible) shares mask 0xc81 with errorVisible, so both are re-read
     * and the email box state is rebound.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)128;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 (id 8, the second errorVisible registration) drives only signupText's visibility
     * under mask 0xd00.
     */
    private boolean onChangeSpinnerVisible(MutableLiveData<Boolean> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)256;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 (id 9, the second progressVisible registration) feeds mask 0xe20 for the password
     * box. When both progressVisible registrations report, the flags become 0x280 and both edit
     * texts are rebound.
     */
    private boolean onChangeShowProgress(MutableLiveData<Boolean> LiveData0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)512;
                }
                return true;
            }
        }
        return false;
    }

    // <editor-fold defaultstate="collapsed" desc="Data Binding Listener; Calls Listeners">
    @Override
    public final void onRowClick(int rowIndex,View view) {
        // Index 1 calls onRecoverClicked, 2 calls onLoginClicked, and 3 and 4 both call
        // startBiometricLogin. Each does nothing without a view model, and any other index is
        // ignored.
        switch (rowIndex) {
            case 1 : {
                UiLoginActivity viewModel = mViewModel;
                boolean viewModelIsntNull = (viewModel) != null;
                if (viewModelIsntNull) {
                    viewModel.onRecoverClicked();
                }
                break;
            }
            case 2 : {
                UiLoginActivity viewModel = mViewModel;
                boolean viewModelIsntNull = (viewModel) != null;
                if (viewModelIsntNull) {
                    viewModel.onLoginClicked();
                }
                break;
            }
            case 3 : {
                UiLoginActivity viewModel = mViewModel;
                boolean viewModelIsntNull = (viewModel) != null;
                if (viewModelIsntNull) {
                    viewModel.startBiometricLogin();
                }
                break;
            }
            case 4 : {
                UiLoginActivity viewModel = mViewModel;
                boolean viewModelIsntNull = (viewModel) != null;
                if (viewModelIsntNull) {
                    viewModel.startBiometricLogin();
                }
                break;
            }
        }
    }
    // </editor-fold>
    public LoginBinding3(
            @NonNull DataBindingComponent component,
            @NonNull View root) {
        // Fourteen binding slots: slot 0 is the root RelativeLayout, and slots 12 and 13 come from
        // sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14,sIncludes, sViewsWithIds));
    }
    private LoginBinding3(
            DataBindingComponent component,
            View root,
            Object[] bindings) {
        // 10 local fields, one for each observable id from 0 to 9.
        super(component, root, 10
            , (CustomEditText) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (CustomButton) bindings[9]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (CustomEditText) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (CustomSpinner) bindings[13]
            , (TextView) bindings[1]
        );
        this.emailEditText.setTag(null);
        this.titleText.setTag(null);
        this.logoImage.setTag(null);
        this.closeImage.setTag(null);
        this.loginButton.setTag(null);
        // The root layout is kept in this class instead of being passed to the superclass.
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.signupText.setTag(null);
        this.passwordEditText.setTag(null);
        this.hintText1.setTag(null);
        this.hintText2.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallbackThree = new RowClickListener(this,3);
        // These indices must match the cases in onRowClick. The listeners are attached to views
        // once, in the 0x800 block of executeBindings.
        clickCallbackOne = new RowClickListener(this,1);
        clickCallbackFour = new RowClickListener(this,4);
        clickCallbackTwo = new RowClickListener(this,2);
        // Must follow every field assignment, because it requests the first binding pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // 0x800 alone is enough for a full pass, since every mask tested in executeBindings
        // includes it.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x400 is in every mask except the 0x800-only block. A new view model therefore re-reads
     * and re-registers all ten observables and swaps the editor and input listeners, while fonts
     * and click callbacks stay as installed.
     */
    @Override
    public void setViewModel(@Nullable UiLoginActivity viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots then clears the flags under the lock, so a change during this pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiLoginActivity viewModel = mViewModel;
        int formVisibility;
        boolean buttonEnabledValue;
        String viewModelPasswordFieldGet1;
        String viewModelErrorTextGetValue;
        int errorTextVisibility;
        boolean errorVisibleValue;
        boolean isBusyValue;
        TextView.OnEditorActionListener viewModelEditorActionListener;
        InverseBindingListener viewModelOnInputChangedListener;
        String viewModelUsernameFieldGet1;
        boolean passwordErrorVisibleValue;
        boolean progressVisibleValue;

        // 0xfff is the union of the twelve bits this class sets. When none is set, the else branch
        // gives every value a default.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Listeners are read only on a new view model or a full pass. With no view model both
            // are null and reach the edit texts as null.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                viewModelEditorActionListener = viewModel.editorActionListener;
                viewModelOnInputChangedListener = viewModel.onInputChangedListener;
            } else {
                viewModelEditorActionListener = null;
                viewModelOnInputChangedListener = null;
            }
            // Mask 0xc81 reads errorVisible (id 0) and progressVisible (id 7) together, because
            // the email bindState takes both. A null LiveData or null value unboxes to false.
            if ((dirtyFlags & 0xc81L) != 0) {
                LiveData<Boolean> viewModelErrorVisible;
                LiveData<Boolean> viewModelIsBusy;
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.errorVisible;
                    viewModelIsBusy = viewModel.progressVisible;
                } else {
                    viewModelErrorVisible = null;
                    viewModelIsBusy = null;
                }
                updateLiveDataRegistration(0, viewModelErrorVisible);
                updateLiveDataRegistration(7, viewModelIsBusy);
                Boolean errorVisibleGetValue = viewModelErrorVisible != null ? viewModelErrorVisible.getValue() : null;
                Boolean isBusyGetValue = viewModelIsBusy != null ? viewModelIsBusy.getValue() : null;
                errorVisibleValue = ViewDataBinding.safeUnbox(errorVisibleGetValue);
                isBusyValue = ViewDataBinding.safeUnbox(isBusyGetValue);
            } else {
                errorVisibleValue = false;
                isBusyValue = false;
            }
            // Mask 0xc02: biometricIconsVisible maps true to VISIBLE and false or null to GONE,
            // for both the logo and the close image.
            long formDirtyFlags = dirtyFlags & 0xc02L;
            if (formDirtyFlags != 0) {
                LiveData<Boolean> viewModelFormVisible = null;
                if (viewModel != null) {
                    viewModelFormVisible = viewModel.biometricIconsVisible;
                }
                updateLiveDataRegistration(1, viewModelFormVisible);
                boolean formVisibleValue = ViewDataBinding.safeUnbox(viewModelFormVisible != null ? viewModelFormVisible.getValue() : null);
                if (formDirtyFlags != 0) {
                    if (formVisibleValue) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                formVisibility = formVisibleValue ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                formVisibility = 0;
            }
            // Mask 0xc04: loginEnabled becomes false when absent, so the button is disabled
            // without a view model.
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<Boolean> viewModelButtonEnabled = null;
                if (viewModel != null) {
                    viewModelButtonEnabled = viewModel.loginEnabled;
                }
                updateLiveDataRegistration(2, viewModelButtonEnabled);
                buttonEnabledValue = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
            } else {
                buttonEnabledValue = false;
            }
            // ObservableField sources use updateRegistration, not the LiveData variant. A missing
            // field leaves the bound text null.
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField<String> viewModelPasswordField = null;
                if (viewModel != null) {
                    viewModelPasswordField = viewModel.passwordField;
                }
                updateRegistration(3, viewModelPasswordField);
                if (viewModelPasswordField != null) {
                    viewModelPasswordFieldGet1 = viewModelPasswordField.get();
                } else {
                    viewModelPasswordFieldGet1 = null;
                }
            } else {
                viewModelPasswordFieldGet1 = null;
            }
            // Mask 0xc10 does the same for usernameField, feeding the email box.
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<String> viewModelUsernameField = null;
                if (viewModel != null) {
                    viewModelUsernameField = viewModel.usernameField;
                }
                updateRegistration(4, viewModelUsernameField);
                if (viewModelUsernameField != null) {
                    viewModelUsernameFieldGet1 = viewModelUsernameField.get();
                } else {
                    viewModelUsernameFieldGet1 = null;
                }
            } else {
                viewModelUsernameFieldGet1 = null;
            }
            // Mask 0xe20 reads passwordErrorVisible (id 5) and progressVisible (id 9) for the
            // password box. For example, flags 0x200 reach here but skip 0xc81 (0x200 & 0xc81 =
            // 0), so only this box is restyled.
            if ((dirtyFlags & 0xe20L) != 0) {
                LiveData<Boolean> viewModelPasswordErrorVisible;
                LiveData<Boolean> viewModelProgressVisible;
                if (viewModel != null) {
                    viewModelPasswordErrorVisible = viewModel.passwordErrorVisible;
                    viewModelProgressVisible = viewModel.progressVisible;
                } else {
                    viewModelPasswordErrorVisible = null;
                    viewModelProgressVisible = null;
                }
                updateLiveDataRegistration(5, viewModelPasswordErrorVisible);
                updateLiveDataRegistration(9, viewModelProgressVisible);
                Boolean passwordErrorVisibleGetValue = viewModelPasswordErrorVisible != null ? viewModelPasswordErrorVisible.getValue() : null;
                Boolean progressVisibleGetValue = viewModelProgressVisible != null ? viewModelProgressVisible.getValue() : null;
                passwordErrorVisibleValue = ViewDataBinding.safeUnbox(passwordErrorVisibleGetValue);
                progressVisibleValue = ViewDataBinding.safeUnbox(progressVisibleGetValue);
            } else {
                passwordErrorVisibleValue = false;
                progressVisibleValue = false;
            }
            // Mask 0xc40: errorMessage becomes signupText's text, or null when absent.
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<String> viewModelErrorText = null;
                if (viewModel != null) {
                    viewModelErrorText = viewModel.errorMessage;
                }
                updateLiveDataRegistration(6, viewModelErrorText);
                if (viewModelErrorText != null) {
                    viewModelErrorTextGetValue = viewModelErrorText.getValue();
                } else {
                    viewModelErrorTextGetValue = null;
                }
            } else {
                viewModelErrorTextGetValue = null;
            }
            // Mask 0xd00 reads errorVisible again under id 8. The visibility starts at GONE and
            // becomes VISIBLE only when the value is true.
            long errorTextDirtyFlags = dirtyFlags & 0xd00L;
            if (errorTextDirtyFlags != 0) {
                LiveData<Boolean> viewModelErrorTextVisible = null;
                if (viewModel != null) {
                    viewModelErrorTextVisible = viewModel.errorVisible;
                }
                errorTextVisibility = android.view.View.GONE;
                updateLiveDataRegistration(8, viewModelErrorTextVisible);
                boolean errorTextVisibleValue = ViewDataBinding.safeUnbox(viewModelErrorTextVisible != null ? viewModelErrorTextVisible.getValue() : null);
                if (errorTextDirtyFlags != 0) {
                    if (errorTextVisibleValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if (errorTextVisibleValue) {
                    errorTextVisibility = android.view.View.VISIBLE;
                }
            } else {
                errorTextVisibility = 0;
            }
        } else {
            // These defaults never reach a view. Every apply step below is gated by a mask inside
            // 0xfff, and no bit in that range is set on this path.
            errorVisibleValue = false;
            passwordErrorVisibleValue = false;
            progressVisibleValue = false;
            viewModelOnInputChangedListener = null;
            isBusyValue = false;
            viewModelUsernameFieldGet1 = null;
            formVisibility = 0;
            buttonEnabledValue = false;
            viewModelEditorActionListener = null;
            viewModelPasswordFieldGet1 = null;
            viewModelErrorTextGetValue = null;
            errorTextVisibility = 0;
        }
        // Each apply step reuses the mask of its read above, so a view is touched only when its
        // source was re-read.
        if ((dirtyFlags & 0xc10L) != 0) {
            CustomEditTextBinding.bindText(this.emailEditText,  viewModelUsernameFieldGet1);
        }
        // One-time setup on a full pass: inverse text listeners, fonts with sizes from dimension
        // resources, and the click callbacks.
        if ((dirtyFlags & 0x800L) != 0) {
            CustomEditTextBinding.bindAfterTextChanged(this.emailEditText, emailChangeListener);
            TextView titleView = this.titleText;
            TextViewBinder.applyFontAndSize(titleView, "book", titleView.getResources().getDimension(R.dimen.fontSize18));
            this.logoImage.setOnClickListener(this.clickCallbackFour);
            this.closeImage.setOnClickListener(this.clickCallbackThree);
            this.loginButton.setOnClickListener(this.clickCallbackTwo);
            TextView forgotPasswordView = this.forgotPasswordText;
            TextViewBinder.applyFontAndSize(forgotPasswordView, "light", forgotPasswordView.getResources().getDimension(R.dimen.fontSize18));
            TextView signupView = this.signupText;
            TextViewBinder.applyFontAndSize(signupView, "light", signupView.getResources().getDimension(R.dimen.fontSize14));
            CustomEditTextBinding.bindAfterTextChanged(this.passwordEditText, passwordChangeListener);
            TextView hintView1 = this.hintText1;
            TextViewBinder.applyFontAndSize(hintView1, "book", hintView1.getResources().getDimension(R.dimen.fontSize18));
            this.hintText2.setOnClickListener(this.clickCallbackOne);
            TextView hintView2 = this.hintText2;
            TextViewBinder.applyFontAndSize(hintView2, "bold", hintView2.getResources().getDimension(R.dimen.fontSize16));
            TextView footerView = this.footerText;
            TextViewBinder.applyFontAndSize(footerView, "book", footerView.getResources().getDimension(R.dimen.fontSize28));
        }
        // On a full pass this runs after the 0x800 block, so the edit texts get the view model's
        // input listener after the inverse listeners.
        if ((dirtyFlags & 0xc00L) != 0) {
            CustomEditTextBinding.bindAfterTextChanged(this.emailEditText, viewModelOnInputChangedListener);
            CustomEditTextBinding.bindAfterTextChanged(this.passwordEditText, viewModelOnInputChangedListener);
            CustomEditTextBinding.bindEditorActionListener(this.passwordEditText, viewModelEditorActionListener);
        }
        // Email state takes its busy flag from progressVisible and its error flag from
        // errorVisible.
        if ((dirtyFlags & 0xc81L) != 0) {
            CustomEditTextBinding.bindState(this.emailEditText,  isBusyValue,  errorVisibleValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.logoImage.setVisibility(formVisibility);
            this.closeImage.setVisibility(formVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.loginButton.setEnabled(buttonEnabledValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.signupText,  viewModelErrorTextGetValue);
        }
        // Visibility is gated apart from the text (0xc40), so errorMessage can change without
        // toggling signupText's visibility.
        if ((dirtyFlags & 0xd00L) != 0) {
            this.signupText.setVisibility(errorTextVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            CustomEditTextBinding.bindText(this.passwordEditText,  viewModelPasswordFieldGet1);
        }
        // Password state uses progressVisible and passwordErrorVisible, read under ids 9 and 5.
        if ((dirtyFlags & 0xe20L) != 0) {
            CustomEditTextBinding.bindState(this.passwordEditText,  progressVisibleValue,  passwordErrorVisibleValue);
        }
    }
}
