/*
 * Binds the login screen to a LoginActivity. Seven observables on the activity, two
 * ObservableField strings and five LiveData values, drive the two text inputs, the error text, the
 * button states, the password input type and the visibility icon. Text typed into either input is
 * written back into an activity field. Each observable owns one bit of mDirtyFlags (0x1 to 0x40),
 * setActivity owns 0x80 and invalidateAll owns 0x100. executeBindings takes and clears these bits
 * and refreshes only the views whose masks match, while clicks reach the activity through
 * onPositionClick by source id.
 */
package com.garlelia.genomapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.binding.EditTextHelper;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.binding.ViewSelectionHelper;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.modules.login.LoginActivity;

public class LoginActivityBinding extends LoginActivityBindingBase implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // block_password has no binding tag, so it is found by id and placed in slot 9.
        sViewsWithIds.put(R.id.block_password, 9);
    }

    private final RelativeLayout blockLayout;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener2;
    private InverseBindingListener usernameCallback;
    private InverseBindingListener passwordCallback;
    // One bit per observed field and variable; the highest bit requests a full rebind.
    private long mDirtyFlags = -1L;


    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the tagged views fill 0 to 8 and block_password fills 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, matching the bit assignments in onFieldChange.
        super(bindingComponent, root, 7
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (EditText) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (ImageView) bindings[5]
                , (EditText) bindings[2]
                , (TextView) bindings[1]);

        // Two-way binding from passwordInput. Each text change copies the input's text into
        // activity.password, which is the same field executeBindings shows in passwordInput.
        // Nothing is written when the activity or the field is null.
        this.usernameCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String input = TextViewBindingAdapter.getTextString(LoginActivityBinding.this.passwordInput);
                LoginActivity activity = LoginActivityBinding.this.activity;
                if ((activity != null ? 1 : 0) != 0) {
                    ObservableField<String> username = activity.password;
                    if ((username == null ? 0 : 1) != 0) {
                        username.set(input);
                    }
                }

            }
        };
        // Two-way binding from usernameInput into activity.username, the field executeBindings
        // shows in usernameInput. A null activity or field drops the input.
        this.passwordCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String input = TextViewBindingAdapter.getTextString(LoginActivityBinding.this.usernameInput);
                LoginActivity activity = LoginActivityBinding.this.activity;
                if ((activity != null ? 1 : 0) != 0) {
                    ObservableField<String> password = activity.username;
                    if ((password == null ? 0 : 1) != 0) {
                        password.set(input);
                    }
                }

            }
        };

        // Clears the tags that mapBindings used to find each view.
        this.errorText.setTag(null);
        this.actionButton.setTag(null);
        // Slot 0 is the layout root, which has no superclass field.
        this.blockLayout = (RelativeLayout) bindings[0];
        this.blockLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.titleText.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.visibilityIcon.setTag(null);
        this.usernameInput.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 select the visibility-icon, forgot-password and action handlers in
        // onPositionClick; these listeners are attached only in the full-rebind block.
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener2 = new PositionClickListener(this, 2);
        // Bit 0x100 matches every mask, so the first pass sets the listeners, fonts, text watchers
        // and all data.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The initial -1 and any marked bit both count as pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    /**
     * Local field n sets bit 1<<n (0x1 to 0x40), setActivity sets 0x80 and invalidateAll sets
     * 0x100. Returning true makes the framework schedule a rebind. Ids outside 0 to 6 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type that executeBindings registers under the same index, so the
        // two must change together.
        switch (localFieldId) {
            case 0: {
                return this.onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onChangeUsernameField((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return this.onChangePasswordField((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return this.onChangeLiveBooleanFieldA((MutableLiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return this.onChangeLiveStringField((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return this.onChangeLiveBooleanFieldB((MutableLiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return this.onChangeIntField((MutableLiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIsLoading(MutableLiveData<Boolean> object, int fieldId) {
        // Field id 0 is the whole-object change that LiveData and ObservableField.set report;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsernameField(ObservableField<String> object, int fieldId) {
        // Bit 0x2 re-reads activity.password into passwordInput (mask 0x182).
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordField(ObservableField<String> object, int fieldId) {
        // Bit 0x4 re-reads activity.username into usernameInput (mask 0x184).
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveBooleanFieldA(MutableLiveData<Boolean> object, int fieldId) {
        // Bit 0x8 covers loginEnabled, which sets the button background and both buttons' enabled
        // state.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveStringField(MutableLiveData<String> object, int fieldId) {
        // Bit 0x10 re-reads errorMessage into errorText.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveBooleanFieldB(MutableLiveData<Boolean> object, int fieldId) {
        // Bit 0x20 covers errorVisible, which sets the visibility of errorText.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIntField(MutableLiveData<Integer> object, int fieldId) {
        // Bit 0x40 re-reads passwordInputType into passwordInput.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(LoginActivity Activity) {
        // Bit 0x80 is in every mask, so a new activity causes all seven observables to be read
        // again and their observers to move to it.
        this.activity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x100 is part of every mask, so pending bits add
            // nothing.
            this.mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClick(int sourceId, View target) {
        // Unknown ids and a null activity do nothing.
        switch (sourceId) {
            case 1: {
                boolean bool = (activity != null ? 1 : 0) != 0;
                if (bool) {
                    activity.onVisibilityIconClick();
                }
                break;
            }
            case 2: {
                boolean bool = (activity != null ? 1 : 0) != 0;
                if (bool) {
                    activity.onForgotPasswordButtonClick();
                }
                break;
            }
            case 3: {
                boolean bool = (activity != null ? 1 : 0) != 0;
                if (bool) {
                    activity.onActionButtonClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean isLoading = false;
        Boolean passwordVisibility = null;
        String username = null;
        LiveData<Boolean> passwordVisibilityData = null;
        Drawable passwordVisibilityDrawable = null;
        Drawable buttonBackgroundDrawable = null;

        String password = null;
        ObservableField<String> usernameField = null;
        boolean passwordVisibilityB = false;
        int inputType = 0;
        boolean buttonEnabled = false;
        LiveData<String> errorTextData = null;
        String error = null;
        LiveData<Boolean> passwordFieldDisabled = null;
        ObservableField<String> passwordField = null;
        TextView.OnEditorActionListener fieldsListener = null;
        LiveData<Boolean> passwordFieldVisibility = null;
        int visibility = 0;
        LiveData<Integer> passwordTypeData = null;

        synchronized (this) {
            // Reading and zeroing the flags together means a change that arrives during binding
            // sets a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LoginActivity activity = this.activity;

        // The mask 0x1ff spans the seven observables, the activity and a full rebind.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // Example: passwordVisible posting true sets 0x1, and 0x1 & 0x181 is nonzero, so only
            // this block and the icon update at the end run.
            if ((dirtyFlags & 0x181L) != 0L) {
                passwordVisibilityData = activity != null ? activity.passwordVisible : null;
                updateLiveDataRegistration(0, passwordVisibilityData);
                // safeUnbox maps a null value to false, which picks the second drawable and leaves
                // the icon unselected.
                isLoading = safeUnbox(passwordVisibilityData != null ? passwordVisibilityData.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Picks one of two drawable resource ids by the flag and loads it through the
                // icon's own context.
                passwordVisibilityDrawable = isLoading ? AppCompatResources.getDrawable(this.visibilityIcon.getContext(), 2131165608) :
                        AppCompatResources.getDrawable(this.visibilityIcon.getContext(), 2131165607);
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                passwordField = activity != null ? activity.password : null;
                // updateRegistration for an ObservableField and updateLiveDataRegistration for a
                // LiveData each move that local field's observer to the current object, or drop it
                // on null.
                updateRegistration(1, passwordField);
                password = passwordField != null ? passwordField.get() : null;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                usernameField = activity != null ? activity.username : null;
                updateRegistration(2, usernameField);
                username = usernameField != null ? usernameField.get() : null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                passwordFieldDisabled = activity != null ? activity.loginEnabled : null;
                updateLiveDataRegistration(3, passwordFieldDisabled);
                passwordVisibility = passwordFieldDisabled != null ? passwordFieldDisabled.getValue() : null;
                // A null loginEnabled value counts as false, so both buttons start disabled with
                // the second background.
                buttonEnabled = safeUnbox(passwordVisibility);
                if ((dirtyFlags & 0x188L) != 0L) {
                    if (buttonEnabled) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                buttonBackgroundDrawable = buttonEnabled ? AppCompatResources.getDrawable(this.actionButton.getContext(), 2131165411) :
                        AppCompatResources.getDrawable(this.actionButton.getContext(), 2131165410);
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                // The listener is not observed, so it is read again only when the activity changes
                // or on a full rebind (mask 0x180).
                fieldsListener = activity != null ? activity.editorActionListener : null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                errorTextData = activity != null ? activity.errorMessage : null;
                updateLiveDataRegistration(4, errorTextData);
                error = errorTextData != null ? errorTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                passwordFieldVisibility = activity != null ? activity.errorVisible : null;
                updateLiveDataRegistration(5, passwordFieldVisibility);
                passwordVisibility = passwordFieldVisibility != null ? passwordFieldVisibility.getValue() : null;
                passwordVisibilityB = safeUnbox(passwordVisibility);
                if ((dirtyFlags & 0x1a0L) != 0L) {
                    if (passwordVisibilityB) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // When errorVisible is false or null, errorText becomes INVISIBLE, so it still
                // takes up space in the layout.
                visibility = passwordVisibilityB ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                passwordTypeData = activity != null ? activity.passwordInputType : null;
                updateLiveDataRegistration(6, passwordTypeData);
                // A null passwordInputType unboxes to 0.
                inputType = safeUnbox(passwordTypeData != null ? passwordTypeData.getValue() : null);
            }
        }

        // Each view is touched only when one of its source bits is set.
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, error);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            this.errorText.setVisibility(visibility);
        }
        // Runs only on a full rebind: fonts, click listeners and text watchers do not depend on
        // the activity, so they are set once for each invalidateAll.
        if ((dirtyFlags & 0x100L) != 0L) {
            TextView textView = this.errorText;
            TextViewHelper.setFontAndSize(textView, "regular", textView.getResources().getDimension(R.dimen.size18));
            this.actionButton.setOnClickListener(this.clickListener3);
            textView = this.actionButton;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size24));
            EditText editText = this.passwordInput;
            TextViewHelper.setFontAndSize(editText, "regular", editText.getResources().getDimension(R.dimen.size18));
            // The watcher on passwordInput is usernameCallback, the listener that writes into
            // activity.password.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.usernameCallback);
            textView = this.titleText;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size18));
            this.forgotPasswordButton.setOnClickListener(this.clickListener2);
            textView = this.forgotPasswordButton;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size18));
            this.visibilityIcon.setOnClickListener(this.clickListener1);
            editText = this.usernameInput;
            TextViewHelper.setFontAndSize(editText, "regular", editText.getResources().getDimension(R.dimen.size18));
            // The watcher on usernameInput is passwordCallback, which writes into
            // activity.username.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, this.passwordCallback);
            textView = this.subtitleText;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size18));
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            ViewBindingAdapter.setBackground(this.actionButton, buttonBackgroundDrawable);
            // The action and forgot-password buttons both follow the same loginEnabled value.
            this.actionButton.setEnabled(buttonEnabled);
            this.forgotPasswordButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // setInputType is applied only when the build SDK level is at least 3.
            if (getBuildSdkInt() >= 3) {
                this.passwordInput.setInputType(inputType);
            }
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when its text is unchanged, so
            // the value echoed back by the two-way watcher does not cause a loop.
            TextViewBindingAdapter.setText(this.passwordInput, password);
            EditTextHelper.setTextSelectionToEnd(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            EditTextHelper.setEditorActionListener(this.passwordInput, fieldsListener);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.visibilityIcon, passwordVisibilityDrawable);
            // The same flag sets both the icon's drawable and its selected state.
            ViewSelectionHelper.setSelectedState(this.visibilityIcon, isLoading);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // Runs when activity.username changes, the activity is replaced or a full rebind is
            // requested.
            TextViewBindingAdapter.setText(this.usernameInput, username);
        }
    }

}
