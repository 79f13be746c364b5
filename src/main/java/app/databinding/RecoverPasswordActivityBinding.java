/*
 * Keeps the recover-password screen's views in step with state held on a
 * UiRecoverPasswordActivity. Each observed LiveData or ObservableField has its own bit in
 * dirtyFlags; a change sets that bit, and executeBindings later reads the bits to rerun only the
 * view updates that depend on them. setRecoverActivity and invalidateAll set the wide bits 0x40
 * and 0x80, which every update mask includes, so all values are reloaded. In the other direction,
 * text typed into the email field is written back to the activity's emailField, and a
 * submit-button click calls the activity's onSubmitClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.login.UiRecoverPasswordActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;
import app.bindings.TextViewBinder;
import app.binding.CustomEditTextBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements RowClickCallback so that the RowClickListener built in the constructor can hand the
 * submit button's clicks back to this object.
 */
public class RecoverPasswordActivityBinding extends RecoverPasswordBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps two layout ids to slots 7 and 8 of the bindings array, so mapBindings finds those
        // views by id; the other slots are filled from the layout's own view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_bt_container, 7);
        sViewsWithIds.put(R.id.spinner, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private InverseBindingListener emailListener = new InverseBindingListener() {
        // Two-way path for the email: it is attached to emailEdit during the first full binding
        // pass and pushes the edited text into the activity's emailField; nothing is written when
        // either the activity or that field is null.
        @Override
        public void onChange() {
            // Copies the edited text back into the activity's email field
            String valueActivityEmailObservableGet = null;
            String stateActivityEmailObservable = CustomEditTextBinding.getText(emailEdit);
            UiRecoverPasswordActivity activity = recoverActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.emailObservable
            ObservableField<String> activityEmailObservable = null;

            // Both null checks reuse one flag, so the write below happens only when the activity
            // and its emailField are both non-null.
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityEmailObservable = activity.emailField;

                activityJavaLangObjectNull = (activityEmailObservable) != (null);
            }
            if (activityJavaLangObjectNull) {

                valueActivityEmailObservableGet = stateActivityEmailObservable;

                // Setting the ObservableField notifies its observers, including this binding's
                // registration under local id 2, so the next pass binds the same text back into
                // emailEdit.
                activityEmailObservable.set(valueActivityEmailObservableGet);
            }
        }
    };
    // callbacks
    @Nullable
    private final View.OnClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    /**
     * Public entry point: mapBindings collects the 9 views of the inflated layout (slot 0 is the
     * root RelativeLayout) and passes them on as an array.
     */
    public RecoverPasswordActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RecoverPasswordActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching cases 0 to 5 in onFieldChange;
        // the array slots are cast to the view types the superclass expects.
        super(bindingComponent, root, 6
                , (CustomEditText) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (CustomSpinner) bindings[8]
                , (CustomButton) bindings[6]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[1]
        );
        
        // Clears the tags the layout used to locate these views, so the tags do not stay on the
        // views after binding.
        this.emailEdit.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.errorText.setTag(null);
        this.submitButton.setTag(null);
        this.footerText.setTag(null);
        // invalidateAll at the end of the constructor sets 0x80, so the first executeBindings runs
        // the one-time setup and loads every value.
        setRootTag(root);
        // listeners
        this.clickListener = new RowClickListener(this, 1);
        // rebind dirty flags

        invalidateAll();
    }

    /**
     * Routes a change notification by the local id under which executeBindings registered the
     * observable: 0 errorMessage, 1 sendingVisible, 2 emailField, 3 emailErrorVisible, 4
     * submitEnabled, 5 formVisible. Returning true tells the base class that a rebind is needed.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeMessageData((MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeLoadingData((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeEmailObservable((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeSpinnerVisibleData((MutableLiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeButtonEnabledData((MutableLiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeSubmitEnabledData((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        // Unknown local ids are ignored and do not cause a rebind.
        return false;
    }

    /**
     * Each onChange method sets its own single dirty bit (0x1 to 0x20) under the lock, only for
     * fieldId 0; any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeMessageData(@Nullable MutableLiveData<String> MessageData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingData(@Nullable MutableLiveData<Boolean> LoadingData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is shared with setRecoverActivity and invalidateAll through mask 0xc4, which is the
     * only path that rebinds the email text.
     */
    private boolean onChangeEmailObservable(@Nullable ObservableField<String> EmailObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSpinnerVisibleData(@Nullable MutableLiveData<Boolean> SpinnerVisibleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeButtonEnabledData(@Nullable MutableLiveData<Boolean> ButtonEnabledData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubmitEnabledData(@Nullable MutableLiveData<Boolean> SubmitEnabledData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Replacing the activity sets 0x40, which every update mask below contains, so each value is
     * read again from the new activity and each observable registration is moved to the new
     * instance.
     */
    @Override
    public void setRecoverActivity(@Nullable UiRecoverPasswordActivity RecoverActivity) {
        this.recoverActivity = RecoverActivity;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Reports the change under property id 1 to any listeners on this binding before a rebind
        // is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Callback for the submit button: it ignores position and view and does nothing when no
     * activity is bound.
     */
    @Override
    public final void onRowClick(int position, @NonNull View view) {
        // recoverActivity
        UiRecoverPasswordActivity recoverActivity = this.recoverActivity;
        // recoverActivity != null
        boolean recoverActivityJavaLangObjectNull = false;



        recoverActivityJavaLangObjectNull = (recoverActivity) != (null);
        if (recoverActivityJavaLangObjectNull) {


            recoverActivity.onSubmitClicked();
        }
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a change that arrives while views
        // are being updated sets fresh bits and is picked up by a later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // recoverActivity.message
        LiveData<String> recoverActivityMessage = null;
        // recoverActivity.message.getValue()
        String recoverActivityMessageGetValue = null;
        // recoverActivity
        UiRecoverPasswordActivity recoverActivity = this.recoverActivity;
        // recoverActivity.emailObservable
        ObservableField<String> recoverActivityEmailObservable = null;
        // recoverActivity.emailObservable.get()
        String recoverActivityEmailObservableGet = null;
        // recoverActivity.loading
        LiveData<Boolean> recoverActivityLoading = null;
        // unboxed recoverActivity.loading.getValue()
        boolean recoverActivityLoadingValue = false;
        // recoverActivity.loading.getValue()
        Boolean recoverActivityLoadingGetValue = null;
        // recoverActivity.enableSubmit
        LiveData<Boolean> recoverActivityEnableSubmit = null;
        // recoverActivity.enableSubmit.getValue()
        Boolean recoverActivityEnableSubmitGetValue = null;
        // unboxed recoverActivity.enableSubmit.getValue()
        boolean recoverActivityEnableSubmitValue = false;
        // recoverActivity.depeAlertVisible
        LiveData<Boolean> recoverActivityDepeAlertVisible = null;
        // unboxed recoverActivity.depeAlertVisible.getValue()
        boolean recoverActivityDepeAlertVisibleValue = false;
        // recoverActivity.depeAlertVisible.getValue()
        Boolean recoverActivityDepeAlertVisibleGetValue = null;
        // recoverActivity.inputChangedListener
        InverseBindingListener recoverActivityInputChangedListener = null;
        // recoverActivity.buttonEnabled
        LiveData<Boolean> recoverActivityButtonEnabled = null;
        // recoverActivity.buttonEnabled.getValue()
        Boolean recoverActivityButtonEnabledGetValue = null;
        // unboxed recoverActivity.buttonEnabled.getValue()
        boolean recoverActivityButtonEnabledValue = false;
        // recoverActivity.depeAlertVisible ? View.VISIBLE : View.GONE
        int recoverActivityDepeAlertVisibleViewVisibility = 0;

        // 0xff covers bits 0x1 to 0x80, so values are read only when at least one source is dirty;
        // the masks below are each source's own bit combined with 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


                // read recoverActivity
                recoverActivity = this.recoverActivity;
                // 0xc1 is 0x80, 0x40 and the errorMessage bit 0x1.
                if ((dirtyFlags & 0xc1L) != 0) {


                        // read recoverActivity.message
                        recoverActivityMessage = ((recoverActivity != null) ? recoverActivity.errorMessage : null);

                    // Registers errorMessage under local id 0, so its later changes come back
                    // through onFieldChange case 0; a null activity passes null here.
                    updateLiveDataRegistration(0, recoverActivityMessage);


                    if (recoverActivityMessage != null) {
                        // read recoverActivity.message.getValue()
                        recoverActivityMessageGetValue = recoverActivityMessage.getValue();
                    }
                }
                // 0xe2 combines sendingVisible (0x2) and formVisible (0x20): a change to either
                // reloads both, because bindState takes both values. For example, a sendingVisible
                // change sets 0x2, 0x2 & 0xe2 is nonzero, and both are read again.
                if ((dirtyFlags & 0xe2L) != 0) {


                        // read recoverActivity.loading
                        recoverActivityLoading = ((recoverActivity != null) ? recoverActivity.sendingVisible : null);
                        // read recoverActivity.enableSubmit
                        recoverActivityEnableSubmit = ((recoverActivity != null) ? recoverActivity.formVisible : null);

                    updateLiveDataRegistration(1, recoverActivityLoading);
                    updateLiveDataRegistration(5, recoverActivityEnableSubmit);


                    if (recoverActivityLoading != null) {
                        // read recoverActivity.loading.getValue()
                        recoverActivityLoadingGetValue = recoverActivityLoading.getValue();
                    }
                    if (recoverActivityEnableSubmit != null) {
                        // read recoverActivity.enableSubmit.getValue()
                        recoverActivityEnableSubmitGetValue = recoverActivityEnableSubmit.getValue();
                    }


                    // safeUnbox turns a null Boolean, from a missing LiveData or one with no value
                    // yet, into false.
                    recoverActivityLoadingValue = ViewDataBinding.safeUnbox(recoverActivityLoadingGetValue);
                    recoverActivityEnableSubmitValue = ViewDataBinding.safeUnbox(recoverActivityEnableSubmitGetValue);
                }
                // 0xc4 is 0x80, 0x40 and the emailField bit 0x4.
                if ((dirtyFlags & 0xc4L) != 0) {


                        // read recoverActivity.emailObservable
                        recoverActivityEmailObservable = ((recoverActivity != null) ? recoverActivity.emailField : null);

                    // emailField is an ObservableField, so it uses updateRegistration rather than
                    // the LiveData variant.
                    updateRegistration(2, recoverActivityEmailObservable);


                    if (recoverActivityEmailObservable != null) {
                        // read recoverActivity.emailObservable.get()
                        recoverActivityEmailObservableGet = recoverActivityEmailObservable.get();
                    }
                }
                // 0xc8 is 0x80, 0x40 and the emailErrorVisible bit 0x8.
                if ((dirtyFlags & 0xc8L) != 0) {


                        // read recoverActivity.depeAlertVisible
                        recoverActivityDepeAlertVisible = ((recoverActivity != null) ? recoverActivity.emailErrorVisible : null);

                    updateLiveDataRegistration(3, recoverActivityDepeAlertVisible);


                    if (recoverActivityDepeAlertVisible != null) {
                        // read recoverActivity.depeAlertVisible.getValue()
                        recoverActivityDepeAlertVisibleGetValue = recoverActivityDepeAlertVisible.getValue();
                    }


                    // A null LiveData or null value gives false, which hides the error text below.
                    recoverActivityDepeAlertVisibleValue = ViewDataBinding.safeUnbox(recoverActivityDepeAlertVisibleGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(recoverActivityDepeAlertVisibleValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // true shows errorText; false gives GONE, so the view takes up no layout
                    // space.
                    recoverActivityDepeAlertVisibleViewVisibility = ((recoverActivityDepeAlertVisibleValue) ? (View.VISIBLE) : (View.GONE));
                }
                // The activity's inputChangedListener has no observable of its own, so it is
                // reread only when the activity changes or everything is invalidated.
                if ((dirtyFlags & 0xc0L) != 0) {


                        // read recoverActivity.inputChangedListener
                        recoverActivityInputChangedListener = ((recoverActivity != null) ? recoverActivity.inputChangedListener : null);
                }
                // 0xd0 is 0x80, 0x40 and the submitEnabled bit 0x10.
                if ((dirtyFlags & 0xd0L) != 0) {


                        // read recoverActivity.buttonEnabled
                        recoverActivityButtonEnabled = ((recoverActivity != null) ? recoverActivity.submitEnabled : null);

                    updateLiveDataRegistration(4, recoverActivityButtonEnabled);


                    if (recoverActivityButtonEnabled != null) {
                        // read recoverActivity.buttonEnabled.getValue()
                        recoverActivityButtonEnabledGetValue = recoverActivityButtonEnabled.getValue();
                    }


                    recoverActivityButtonEnabledValue = ViewDataBinding.safeUnbox(recoverActivityButtonEnabledGetValue);
                }
        }
        // View updates are applied after all reads and use the same masks, so each view changes
        // only when one of its sources was dirty.
        if ((dirtyFlags & 0xc4L) != 0) {

            CustomEditTextBinding.bindText(this.emailEdit, recoverActivityEmailObservableGet);
        }
        // Bit 0x80 is set only by invalidateAll, so fonts, sizes, the click listener and the email
        // write-back listener are applied on a full pass and not on single-field changes.
        if ((dirtyFlags & 0x80L) != 0) {

            CustomEditTextBinding.bindAfterTextChanged(this.emailEdit, emailListener);
            TextViewBinder.applyFontAndSize(this.titleText, "book", this.titleText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.descriptionText, "light", this.descriptionText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.errorText, "light", this.errorText.getResources().getDimension(R.dimen.fontSize14));
            // clickListener is the RowClickListener from the constructor, whose callback is
            // onRowClick.
            this.submitButton.setOnClickListener(this.clickListener);
            TextViewBinder.applyFontAndSize(this.footerText, "book", this.footerText.getResources().getDimension(R.dimen.fontSize28));
        }
        // On a full pass this runs after the 0x80 block, so the activity's listener is bound after
        // emailListener.
        if ((dirtyFlags & 0xc0L) != 0) {

            CustomEditTextBinding.bindAfterTextChanged(this.emailEdit, recoverActivityInputChangedListener);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // Applies the formVisible and sendingVisible values, each false when missing, to the
            // email field.
            CustomEditTextBinding.bindState(this.emailEdit, recoverActivityEnableSubmitValue, recoverActivityLoadingValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The error message is set even while errorText is hidden; a null message is passed on
            // as it is.
            TextViewBindingAdapter.setText(this.errorText, recoverActivityMessageGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.errorText.setVisibility(recoverActivityDepeAlertVisibleViewVisibility);
        }
        // submitEnabled defaults to false when missing, so the button stays disabled until the
        // LiveData holds true.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.submitButton.setEnabled(recoverActivityButtonEnabledValue);
        }
    }

    /**
     * Reports true while any dirty bit is set, including the 0x80 left by the constructor before
     * the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the single bit 0x80 replaces any pending bits; 0x80 is
            // in every update mask, so nothing pending is skipped.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
}
