/*
 * Binds the registration screen's views to observable fields on a UiRegistrationActivity and
 * routes view clicks and text edits back to it. The constructor maps the layout's views, builds
 * id-tagged click listeners and marks everything dirty. Changes reported by the observed LiveData
 * and ObservableField objects each set one bit in dirtyFlags through onFieldChange.
 * executeBindings then refreshes only the views whose bits are set. Setting a new activity or
 * calling invalidateAll sets higher bits that refresh every view, and the full-rebind bit also
 * attaches listeners, fonts and sizes once. Three inverse listeners copy edited text from the
 * input fields back into the activity's string fields, which closes a two-way binding loop.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomEditTextBinding;
import app.bindings.TextViewBinder;
import app.bindings.ViewSelectionBinder;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.mandatory.UiRegistrationActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCheckbox;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

/**
 * The unchecked casts in onFieldChange assume each local slot always holds the object type that
 * executeBindings registered for it. Click callbacks arrive through onRowClick as the
 * RowClickCallback.
 */
@SuppressWarnings("unchecked")
public class UiRegistrationActivityBinding extends RegistrationActivityBinding implements RowClickListener.RowClickCallback {

    /**
     * No layouts are included, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are reached by resource id rather than by binding tag are placed here; the static
     * block puts them at array indices 20 to 24.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The root ScrollView and the third checkbox are kept as private fields here; every other view
     * comes from the superclass constructor.
     */
    private final ScrollView scrollView;
    private final CustomCheckbox authorizationCheckbox;
    /**
     * These nine listeners are created once in the constructor and attached only on a full rebind.
     * They differ only in the source id that onRowClick switches on.
     */
    private final View.OnClickListener registrationButtonListener;
    private final View.OnClickListener termsClickListener;
    private final View.OnClickListener authorizationClickListener;
    private final View.OnClickListener ageClickListener;
    private final View.OnClickListener ageInfoClickListener;
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener signUpClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener continueClickListener;
    /**
     * Reverse side of the emailInput binding: it reads the widget's text and stores it in
     * activity.emailField, and does nothing while the activity or that field is null. The set
     * fires onFieldChange for slot 12, which marks bit 0x1000 and schedules emailInput's text to
     * be bound back from the field.
     */
    private InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String dataBindingTrackedValue = CustomEditTextBinding.getText(emailInput);
            UiRegistrationActivity activityRef = activity;
            boolean cond1 = (activityRef != null);
            if (cond1) {
                ObservableField<String> observableField = activityRef.emailField;
                boolean cond2 = (observableField != null);
                if (cond2) {
                    observableField.set(dataBindingTrackedValue);
                }
            }
        }
    };
    /**
     * Copies passwordInput's text into activity.passwordField when both exist. The resulting
     * change arrives as slot 14, bit 0x4000, and is bound back into passwordInput on the next
     * pass.
     */
    private InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String dataBindingTrackedValue = CustomEditTextBinding.getText(passwordInput);
            UiRegistrationActivity activityRef = activity;
            boolean cond1 = (activityRef != null);
            if (cond1) {
                ObservableField<String> observableField = activityRef.passwordField;
                boolean cond2 = (observableField != null);
                if (cond2) {
                    observableField.set(dataBindingTrackedValue);
                }
            }
        }
    };
    /**
     * Copies nameInput's text into activity.usernameField when both exist. The resulting change
     * arrives as slot 2, bit 0x4, and is bound back into nameInput on the next pass.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String dataBindingTrackedValue = CustomEditTextBinding.getText(nameInput);
            UiRegistrationActivity activityRef = activity;
            boolean cond1 = (activityRef != null);
            if (cond1) {
                ObservableField<String> observableField = activityRef.usernameField;
                boolean cond2 = (observableField != null);
                if (cond2) {
                    observableField.set(dataBindingTrackedValue);
                }
            }
        }
    };
    // Bits 0-16 mark observed fields, 0x20000 the activity variable, 0x40000 a full rebind.
    private long dirtyFlags = -1;

    static {
        // Indices 20 to 24 sit at the end of the 25-slot array that mapBindings fills. The
        // constructor casts these entries to the block layouts, the button container and the
        // spinner.
        sViewsWithIds.put(R.id.terms_block, 20);
        sViewsWithIds.put(R.id.age_block, 21);
        sViewsWithIds.put(R.id.authorization_block, 22);
        sViewsWithIds.put(R.id.registration_bt_container, 23);
        sViewsWithIds.put(R.id.spinner, 24);
    }

    /**
     * mapBindings walks the view tree under root and returns a 25-element array in which each
     * index holds one view. The private constructor reads views from that array by fixed index.
     */
    public UiRegistrationActivityBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The order of the cast arguments must match the superclass constructor's parameter order. A
     * wrong index or order throws a ClassCastException or binds the wrong view.
     */
    private UiRegistrationActivityBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The value 17 is the number of observable slots, 0 to 16. It matches the cases in
        // onFieldChange and the dirty bits 0x1 to 0x10000.
        super(
                bindingComponent,
                root,
                17,
                (TextView) bindings[15],
                (RelativeLayout) bindings[21],
                (LinearLayout) bindings[22],
                (TextView) bindings[17],
                (CustomCheckbox) bindings[14],
                (CustomCheckbox) bindings[10],
                (CustomEditText) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[19],
                (TextView) bindings[11],
                (TextView) bindings[2],
                (CustomEditText) bindings[8],
                (TextView) bindings[7],
                (CustomButton) bindings[18],
                (RelativeLayout) bindings[23],
                (TextView) bindings[9],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (CustomSpinner) bindings[24],
                (RelativeLayout) bindings[20],
                (TextView) bindings[1],
                (CustomEditText) bindings[4],
                (TextView) bindings[3]
        );

        // Each setTag(null) clears the binding tag that mapBindings used to find the view, so the
        // view's tag is free for other use.
        this.titleText.setTag(null);
        this.noteText.setTag(null);
        this.checkboxFirst.setTag(null);
        this.checkboxSecond.setTag(null);
        this.emailInput.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        // Index 0 is the root ScrollView. It is not a superclass field, so it is assigned here
        // before its tag is cleared.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.authorizationCheckbox = (CustomCheckbox) bindings[16];
        this.authorizationCheckbox.setTag(null);
        this.labelFour.setTag(null);
        this.passwordInput.setTag(null);
        this.labelFive.setTag(null);
        this.submitButton.setTag(null);
        this.labelSix.setTag(null);
        this.labelSeven.setTag(null);
        this.labelEight.setTag(null);
        this.labelNine.setTag(null);
        this.nameInput.setTag(null);
        this.labelTen.setTag(null);

        // setRootTag ties this binding to the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);

        // Ids 1 to 9 are the cases in onRowClick. For example, registrationButtonListener carries
        // id 9, and a click on submitButton therefore reaches activity.onSubmitClicked.
        this.registrationButtonListener = new RowClickListener(this, 9);
        this.termsClickListener = new RowClickListener(this, 1);
        this.authorizationClickListener = new RowClickListener(this, 2);
        this.ageClickListener = new RowClickListener(this, 7);
        this.ageInfoClickListener = new RowClickListener(this, 8);
        this.loginClickListener = new RowClickListener(this, 5);
        this.signUpClickListener = new RowClickListener(this, 6);
        this.cancelClickListener = new RowClickListener(this, 3);
        this.continueClickListener = new RowClickListener(this, 4);

        // This sets only the full-rebind bit and requests the first executeBindings. Every view
        // mask includes that bit, so the first pass writes every view.
        invalidateAll();
    }

    /**
     * The framework calls this when a registered object changes. localFieldId is the slot number
     * that executeBindings passed when it registered that object. A true return means a bit was
     * set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeEmailValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeAuthorizationChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeTermsAccepted((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeAgeText((androidx.lifecycle.MutableLiveData<SpannableString>) object, fieldId);
            case 8:
                return onChangeTermsText((androidx.lifecycle.MutableLiveData<SpannableString>) object, fieldId);
            case 9:
                return onChangeAgeValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeTermsVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeSubmitEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeFirstName((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeAgeVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeLastName((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeSpinnerVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeErrorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        // A slot outside 0 to 16 sets no bit and causes no rebind.
        return false;
    }

    /**
     * Slot 0 holds activity.usernameError. A change sets bit 0x1, and the next pass rebinds
     * nameInput's state. Only field id 0, the whole-value change that LiveData and ObservableField
     * report, counts; any other id returns false.
     */
    private boolean onChangeLoadingFlag(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                // The OR happens under the same lock that executeBindings uses to read and clear
                // the flags. A change that arrives during a binding pass therefore stays set for
                // the next pass instead of being wiped.
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 16 holds activity.loadingState. Its bit 0x10000 shares the 0x70001 mask with slot 0, so
     * either change recomputes both nameInput state values.
     */
    private boolean onChangeErrorVisible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1 holds activity.submitEnabled. A change sets bit 0x2, and the next pass updates
     * submitButton's enabled state.
     */
    private boolean onChangeEmailValid(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 holds activity.usernameField. A change sets bit 0x4, and the next pass writes the
     * field's text into nameInput.
     */
    private boolean onChangeEmail(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3 holds activity.termsAccepted. A change sets bit 0x8, and the next pass updates
     * checkboxFirst's selected state.
     */
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4 holds activity.emailError. A change sets bit 0x10, which belongs to the 0x68010 mask
     * shared with slot 15 for emailInput's state.
     */
    private boolean onChangeAuthorizationChecked(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 5 holds activity.errorText. A change sets bit 0x20, and the next pass sets labelSix's
     * text.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6 holds activity.ageConfirmed. A change sets bit 0x40, and the next pass updates
     * authorizationCheckbox's selected state.
     */
    private boolean onChangeTermsAccepted(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 7 holds activity.privacyLink. A change sets bit 0x80, and the next pass sets
     * labelEight's text.
     */
    private boolean onChangeAgeText(androidx.lifecycle.MutableLiveData<SpannableString> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 8 holds activity.termsLink. A change sets bit 0x100, and the next pass sets
     * labelSeven's text.
     */
    private boolean onChangeTermsText(androidx.lifecycle.MutableLiveData<SpannableString> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 9 holds activity.showError. A change sets bit 0x200, and the next pass sets labelSix to
     * visible or gone.
     */
    private boolean onChangeAgeValid(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 10 holds activity.tosError. A change sets bit 0x400, which belongs to the 0x62400 mask
     * shared with slot 13 for passwordInput's state.
     */
    private boolean onChangeTermsVisible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 11 holds activity.privacyAccepted. A change sets bit 0x800, and the next pass updates
     * checkboxSecond's selected state.
     */
    private boolean onChangeSubmitEnabled(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 12 holds activity.emailField. A change sets bit 0x1000, and the next pass writes the
     * field's text into emailInput.
     */
    private boolean onChangeFirstName(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 13 holds activity.passwordError. A change sets bit 0x2000, which belongs to the 0x62400
     * mask shared with slot 10.
     */
    private boolean onChangeAgeVisible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 14 holds activity.passwordField. A change sets bit 0x4000, and the next pass writes the
     * field's text into passwordInput.
     */
    private boolean onChangeLastName(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 15 holds activity.confirmError. A change sets bit 0x8000, which belongs to the 0x68010
     * mask shared with slot 4.
     */
    private boolean onChangeSpinnerVisible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }

    /**
     * The new activity is stored before the bit is set, so the rebind reads from it. Bit 0x20000
     * appears in every view mask, so each slot is registered again against the new activity's
     * objects and every view is refreshed. The full-rebind setup does not run again.
     */
    @Override
    public void setActivity(UiRegistrationActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        // notifyPropertyChanged tells observers of this binding that property id 1 changed.
        // requestRebind then schedules executeBindings rather than running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The source id comes from the RowClickListener that wrapped the clicked view. Each case calls
     * the activity, or does nothing while no activity is set. Tracing the wiring: titleText and
     * checkboxFirst both toggle termsAccepted. checkboxSecond and labelThree toggle privacy.
     * noteText and authorizationCheckbox toggle age. labelSeven opens terms, and labelEight opens
     * privacy.
     */
    @Override
    public final void onRowClick(int sourceId, View view) {
        boolean cond1;
        switch (sourceId) {
            case 1: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.togglePrivacyAccepted();
                }
                break;
            }
            case 2: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.togglePrivacyAccepted();
                }
                break;
            }
            case 3: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.onPrivacyClicked();
                }
                break;
            }
            case 4: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.onTermsClicked();
                }
                break;
            }
            case 5: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.toggleTermsAccepted();
                }
                break;
            }
            case 6: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.toggleTermsAccepted();
                }
                break;
            }
            case 7: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.toggleAgeConfirmed();
                }
                break;
            }
            case 8: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.toggleAgeConfirmed();
                }
                break;
            }
            case 9: {
                UiRegistrationActivity activityRef = activity;
                cond1 = activityRef != null;
                if (cond1) {
                    activityRef.onSubmitClicked();
                }
                break;
            }
        }
    }

    /**
     * This runs one binding pass. It takes a snapshot of the dirty bits, reads only the activity
     * values those bits need, and then writes only the affected views. When the activity is null,
     * every read yields null, false or 0, so the inputs are emptied, the checkboxes are cleared,
     * the button is disabled and labelSix is hidden.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Reading and clearing under the lock makes each bit be handled once. Bits set after this
        // point trigger a later pass.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one activity even if setActivity runs meanwhile.
        UiRegistrationActivity activityRef = activity;

        // These defaults apply only where no value is computed, and each view write below uses the
        // same mask as the computation that feeds it. As a result, labelSixVisibility's 0, which
        // equals View.VISIBLE, is never written without first being computed.
        String passwordInputStringValue = null;
        boolean emailInputFirstState = false;
        boolean emailInputSecondState = false;
        boolean authorizationCheckboxSelectedFlag = false;
        boolean passwordInputFirstState = false;
        String nameInputStringValue = null;
        boolean checkboxSecondSelectedFlag = false;
        SpannableString labelSevenString = null;
        boolean nameInputFirstState = false;
        SpannableString labelEightString = null;
        boolean nameInputSecondState = false;
        InverseBindingListener inputChangedListener = null;
        boolean checkboxFirstSelectedFlag = false;
        String emailInputStringValue = null;
        int labelSixVisibility = 0;
        String labelSixString = null;
        boolean submitButtonEnabledFlag = false;
        boolean passwordInputSecondState = false;

        // 0x7FFFF covers bits 0 to 18, meaning all 17 slots plus the activity and full-rebind
        // bits. Every inner mask is a slot bit ORed with 0x60000. For example, 0x70001 runs when
        // slot 0, slot 16, the activity or a full rebind is dirty.
        if ((dirtyFlagsLocal & 0x7FFFFL) != 0) {
            if ((dirtyFlagsLocal & 0x70001L) != 0) {
                LiveData<Boolean> liveDataNameFirst
                        = (activityRef != null)
                        ? activityRef.usernameError
                        : null;
                LiveData<Boolean> liveDataNameSecond
                        = (activityRef != null)
                        ? activityRef.loadingState
                        : null;
                // Registering each slot's object again makes the framework observe the current
                // activity's object. Passing null when there is no activity leaves that slot
                // unobserved.
                updateLiveDataRegistration(0, liveDataNameFirst);
                updateLiveDataRegistration(16, liveDataNameSecond);

                // safeUnbox turns a null LiveData or a null value into false, so a missing value
                // reads as false instead of throwing.
                nameInputFirstState
                        = safeUnbox((liveDataNameFirst != null)
                        ? liveDataNameFirst.getValue()
                        : null);
                nameInputSecondState
                        = safeUnbox((liveDataNameSecond != null)
                        ? liveDataNameSecond.getValue()
                        : null);
            }

            // submitEnabled in slot 1 feeds submitButton.setEnabled further below.
            if ((dirtyFlagsLocal & 0x60002L) != 0) {
                LiveData<Boolean> liveData
                        = (activityRef != null)
                        ? activityRef.submitEnabled
                        : null;
                updateLiveDataRegistration(1, liveData);

                submitButtonEnabledFlag
                        = safeUnbox((liveData != null)
                        ? liveData.getValue()
                        : null);
            }

            // usernameField in slot 2 supplies nameInput's text. A null field yields null text.
            if ((dirtyFlagsLocal & 0x60004L) != 0) {
                ObservableField<String> observableField
                        = (activityRef != null)
                        ? activityRef.usernameField
                        : null;
                updateRegistration(2, observableField);

                nameInputStringValue
                        = (observableField != null)
                        ? observableField.get()
                        : null;
            }

            // termsAccepted in slot 3 drives checkboxFirst's selected state.
            if ((dirtyFlagsLocal & 0x60008L) != 0) {
                LiveData<Boolean> liveData
                        = (activityRef != null)
                        ? activityRef.termsAccepted
                        : null;
                updateLiveDataRegistration(3, liveData);

                checkboxFirstSelectedFlag
                        = safeUnbox((liveData != null)
                        ? liveData.getValue()
                        : null);
            }

            // 0x68010 joins slot 4 (0x10) and slot 15 (0x8000). Both values feed a single
            // bindState call on emailInput, so a change to either one recomputes both.
            if ((dirtyFlagsLocal & 0x68010L) != 0) {
                LiveData<Boolean> liveDataEmailFirst
                        = (activityRef != null)
                        ? activityRef.emailError
                        : null;
                LiveData<Boolean> liveDataEmailSecond
                        = (activityRef != null)
                        ? activityRef.confirmError
                        : null;
                updateLiveDataRegistration(4, liveDataEmailFirst);
                updateLiveDataRegistration(15, liveDataEmailSecond);

                emailInputFirstState
                        = safeUnbox((liveDataEmailFirst != null)
                        ? liveDataEmailFirst.getValue()
                        : null);
                emailInputSecondState
                        = safeUnbox((liveDataEmailSecond != null)
                        ? liveDataEmailSecond.getValue()
                        : null);
            }

            // errorText in slot 5 is the text for labelSix. Its visibility comes separately from
            // slot 9.
            if ((dirtyFlagsLocal & 0x60020L) != 0) {
                LiveData<String> liveDataLabelSixText
                        = (activityRef != null)
                        ? activityRef.errorText
                        : null;
                updateLiveDataRegistration(5, liveDataLabelSixText);

                labelSixString
                        = (liveDataLabelSixText != null)
                        ? liveDataLabelSixText.getValue()
                        : null;
            }

            // ageConfirmed in slot 6 drives authorizationCheckbox's selected state.
            if ((dirtyFlagsLocal & 0x60040L) != 0) {
                LiveData<Boolean> liveData
                        = (activityRef != null)
                        ? activityRef.ageConfirmed
                        : null;
                updateLiveDataRegistration(6, liveData);

                authorizationCheckboxSelectedFlag
                        = safeUnbox((liveData != null)
                        ? liveData.getValue()
                        : null);
            }

            // privacyLink in slot 7 is a SpannableString shown in labelEight. Clicks on that label
            // call onPrivacyClicked through id 3.
            if ((dirtyFlagsLocal & 0x60080L) != 0) {
                LiveData<SpannableString> liveDataLabelEightText
                        = (activityRef != null)
                        ? activityRef.privacyLink
                        : null;
                updateLiveDataRegistration(7, liveDataLabelEightText);

                labelEightString
                        = (liveDataLabelEightText != null)
                        ? liveDataLabelEightText.getValue()
                        : null;
            }

            // termsLink in slot 8 is shown in labelSeven. Clicks on that label call onTermsClicked
            // through id 4.
            if ((dirtyFlagsLocal & 0x60100L) != 0) {
                LiveData<SpannableString> liveDataLabelSevenText
                        = (activityRef != null)
                        ? activityRef.termsLink
                        : null;
                updateLiveDataRegistration(8, liveDataLabelSevenText);

                labelSevenString
                        = (liveDataLabelSevenText != null)
                        ? liveDataLabelSevenText.getValue()
                        : null;
            }

            long dirtyFlagsLabelSixVisible = dirtyFlagsLocal & 0x60200L;
            if (dirtyFlagsLabelSixVisible != 0) {
                LiveData<Boolean> liveData
                        = (activityRef != null)
                        ? activityRef.showError
                        : null;
                updateLiveDataRegistration(9, liveData);

                boolean labelSixVisibleFlag
                        = safeUnbox((liveData != null)
                        ? liveData.getValue()
                        : null);
                // Records which visibility branch was taken
                if (dirtyFlagsLabelSixVisible != 0) {
                    dirtyFlagsLocal |= labelSixVisibleFlag ? 0x100000L : 0x80000L;
                }
                // If showError is false or null, labelSix becomes GONE and takes no layout space.
                labelSixVisibility
                        = labelSixVisibleFlag
                        ? View.VISIBLE
                        : View.GONE;
            }

            // 0x62400 joins slot 10 (0x400, tosError) and slot 13 (0x2000, passwordError).
            // passwordError becomes the first argument of passwordInput's bindState, and tosError
            // becomes the second.
            if ((dirtyFlagsLocal & 0x62400L) != 0) {
                LiveData<Boolean> liveDataPasswordSecond
                        = (activityRef != null)
                        ? activityRef.tosError
                        : null;
                LiveData<Boolean> liveDataPasswordFirst
                        = (activityRef != null)
                        ? activityRef.passwordError
                        : null;
                updateLiveDataRegistration(10, liveDataPasswordSecond);
                updateLiveDataRegistration(13, liveDataPasswordFirst);

                passwordInputSecondState
                        = safeUnbox((liveDataPasswordSecond != null)
                        ? liveDataPasswordSecond.getValue()
                        : null);
                passwordInputFirstState
                        = safeUnbox((liveDataPasswordFirst != null)
                        ? liveDataPasswordFirst.getValue()
                        : null);
            }

            // privacyAccepted in slot 11 drives checkboxSecond's selected state.
            if ((dirtyFlagsLocal & 0x60800L) != 0) {
                LiveData<Boolean> liveData
                        = (activityRef != null)
                        ? activityRef.privacyAccepted
                        : null;
                updateLiveDataRegistration(11, liveData);

                checkboxSecondSelectedFlag
                        = safeUnbox((liveData != null)
                        ? liveData.getValue()
                        : null);
            }

            // emailField in slot 12 supplies emailInput's text. firstNameWatcher writes to this
            // same field, so the two complete the round trip.
            if ((dirtyFlagsLocal & 0x61000L) != 0) {
                ObservableField<String> observableField
                        = (activityRef != null)
                        ? activityRef.emailField
                        : null;
                updateRegistration(12, observableField);

                emailInputStringValue
                        = (observableField != null)
                        ? observableField.get()
                        : null;
            }

            // formUpdater is read only when the activity or the full-rebind bit is dirty, because
            // those are the only cases in which it is attached below.
            inputChangedListener
                    = ((dirtyFlagsLocal & 0x60000L) != 0 && activityRef != null)
                    ? activityRef.formUpdater
                    : null;

            // passwordField in slot 14 supplies passwordInput's text. It stays null if the field
            // is missing.
            if ((dirtyFlagsLocal & 0x64000L) != 0) {
                ObservableField<String> observableField
                        = (activityRef != null)
                        ? activityRef.passwordField
                        : null;
                updateRegistration(14, observableField);

                if (observableField != null) {
                    passwordInputStringValue = observableField.get();
                }
            }
        }

        // This one-time setup runs only on a full rebind. It attaches the click listeners and the
        // three inverse watchers, and applies fonts whose sizes are read from dimension resources.
        // setActivity alone never repeats it.
        if ((dirtyFlagsLocal & 0x40000L) != 0) {
            this.titleText.setOnClickListener(this.signUpClickListener);
            TextViewBinder.applyFontAndSize(this.titleText, "light", this.titleText.getResources().getDimension(R.dimen.fontSize16));
            this.noteText.setOnClickListener(this.ageInfoClickListener);
            TextViewBinder.applyFontAndSize(this.noteText, "light", this.noteText.getResources().getDimension(R.dimen.fontSize16));
            this.checkboxFirst.setOnClickListener(this.loginClickListener);
            this.checkboxSecond.setOnClickListener(this.termsClickListener);
            // The inverse watchers are attached here. The block at 0x60000 later calls
            // bindAfterTextChanged on the same three inputs with formUpdater, and on a full rebind
            // it runs after this one.
            CustomEditTextBinding.bindAfterTextChanged(this.emailInput, this.firstNameWatcher);
            TextViewBinder.applyFontAndSize(this.labelOne, "book", this.labelOne.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.labelTwo, "light", this.labelTwo.getResources().getDimension(R.dimen.fontSize16));
            this.labelThree.setOnClickListener(this.authorizationClickListener);
            TextViewBinder.applyFontAndSize(this.labelThree, "light", this.labelThree.getResources().getDimension(R.dimen.fontSize16));
            this.authorizationCheckbox.setOnClickListener(this.ageClickListener);
            TextViewBinder.applyFontAndSize(this.labelFour, "light", this.labelFour.getResources().getDimension(R.dimen.fontSize18));
            CustomEditTextBinding.bindAfterTextChanged(this.passwordInput, this.lastNameWatcher);
            TextViewBinder.applyFontAndSize(this.labelFive, "book", this.labelFive.getResources().getDimension(R.dimen.fontSize18));
            this.submitButton.setOnClickListener(this.registrationButtonListener);
            TextViewBinder.applyFontAndSize(this.labelSix, "light", this.labelSix.getResources().getDimension(R.dimen.fontSize14));
            this.labelSeven.setOnClickListener(this.continueClickListener);
            TextViewBinder.applyFontAndSize(this.labelSeven, "bold", this.labelSeven.getResources().getDimension(R.dimen.fontSize16));
            this.labelEight.setOnClickListener(this.cancelClickListener);
            TextViewBinder.applyFontAndSize(this.labelEight, "bold", this.labelEight.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.labelNine, "book", this.labelNine.getResources().getDimension(R.dimen.fontSize28));
            CustomEditTextBinding.bindAfterTextChanged(this.nameInput, this.emailWatcher);
            TextViewBinder.applyFontAndSize(this.labelTen, "book", this.labelTen.getResources().getDimension(R.dimen.fontSize18));
        }

        // Every view update below repeats the mask of the computation above that produced its
        // value. This keeps the computed value and the view write in step.
        if ((dirtyFlagsLocal & 0x60008L) != 0) {
            ViewSelectionBinder.setSelectedState(this.checkboxFirst, checkboxFirstSelectedFlag);
        }

        if ((dirtyFlagsLocal & 0x60800L) != 0) {
            ViewSelectionBinder.setSelectedState(this.checkboxSecond, checkboxSecondSelectedFlag);
        }

        if ((dirtyFlagsLocal & 0x61000L) != 0) {
            CustomEditTextBinding.bindText(this.emailInput, emailInputStringValue);
        }

        // When no activity is set, this passes a null formUpdater to the three inputs.
        if ((dirtyFlagsLocal & 0x60000L) != 0) {
            CustomEditTextBinding.bindAfterTextChanged(this.emailInput, inputChangedListener);
            CustomEditTextBinding.bindAfterTextChanged(this.passwordInput, inputChangedListener);
            CustomEditTextBinding.bindAfterTextChanged(this.nameInput, inputChangedListener);
        }

        // This update runs when emailError or confirmError changes. Both flags are recomputed
        // together above, so neither one is stale.
        if ((dirtyFlagsLocal & 0x68010L) != 0) {
            CustomEditTextBinding.bindState(this.emailInput, emailInputFirstState, emailInputSecondState);
        }

        if ((dirtyFlagsLocal & 0x60040L) != 0) {
            ViewSelectionBinder.setSelectedState(this.authorizationCheckbox, authorizationCheckboxSelectedFlag);
        }

        if ((dirtyFlagsLocal & 0x64000L) != 0) {
            CustomEditTextBinding.bindText(this.passwordInput, passwordInputStringValue);
        }

        // This update runs when passwordError or tosError changes. Both flags are recomputed
        // together above, so neither one is stale.
        if ((dirtyFlagsLocal & 0x62400L) != 0) {
            CustomEditTextBinding.bindState(this.passwordInput, passwordInputFirstState, passwordInputSecondState);
        }

        if ((dirtyFlagsLocal & 0x60002L) != 0) {
            this.submitButton.setEnabled(submitButtonEnabledFlag);
        }

        if ((dirtyFlagsLocal & 0x60020L) != 0) {
            TextViewBindingAdapter.setText(this.labelSix, labelSixString);
        }

        // labelSixVisibility here is always freshly computed, because this mask equals the mask of
        // the showError block.
        if ((dirtyFlagsLocal & 0x60200L) != 0) {
            this.labelSix.setVisibility(labelSixVisibility);
        }

        if ((dirtyFlagsLocal & 0x60100L) != 0) {
            TextViewBindingAdapter.setText(this.labelSeven, labelSevenString);
        }

        if ((dirtyFlagsLocal & 0x60080L) != 0) {
            TextViewBindingAdapter.setText(this.labelEight, labelEightString);
        }

        if ((dirtyFlagsLocal & 0x60004L) != 0) {
            CustomEditTextBinding.bindText(this.nameInput, nameInputStringValue);
        }

        // nameInput's state pairs usernameError, as the first argument, with loadingState, as the
        // second. A change to either one refreshes both.
        if ((dirtyFlagsLocal & 0x70001L) != 0) {
            CustomEditTextBinding.bindState(this.nameInput, nameInputFirstState, nameInputSecondState);
        }
    }

    /**
     * This reports true while any bit is set. That includes the initial -1 and the full-rebind
     * value, until the first executeBindings clears them.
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

    /**
     * This assigns rather than ORs, so any pending slot bits are replaced. That loses nothing,
     * because 0x40000 appears in every mask and forces every view to be rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40000L;
        }
        requestRebind();
    }

}
