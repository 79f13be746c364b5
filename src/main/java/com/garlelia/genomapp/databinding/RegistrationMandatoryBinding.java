/*
 * Connects the registration screen's views to fields of a RegistrationActivity and keeps them in
 * step in both directions. The constructor casts the inflated view array into the superclass's
 * view fields, creates ten position-numbered click listeners and calls invalidateAll. Changes
 * arrive through onFieldChange, which ORs one bit per observed slot into dirtyFlags; setActivity
 * adds 0x800 and invalidateAll sets 0x1000, and each then asks for a rebind. executeBindings takes
 * and clears those bits under the lock, re-reads and re-registers only the sources whose bits are
 * set, and updates only the matching views. Typing flows back through three
 * InverseBindingListeners, and clicks return through onPositionClick, which dispatches on each
 * listener's number.
 */
package com.garlelia.genomapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.binding.EditTextHelper;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.binding.ViewSelectionHelper;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.modules.registration.mandatory.RegistrationActivity;

/**
 * Passed as the callback to every PositionClickListener built in the constructor, so all click
 * handling for this screen ends in onPositionClick.
 */
public class RegistrationMandatoryBinding extends RegistrationActivityBinding implements PositionClickListener.PositionClickCallback {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array for views located by id rather than by
     * tag; block_password lands at index 19, which the constructor casts to RelativeLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.block_password, 19);
    }
    // two-way binding: writes the edited text back into the activity
    private InverseBindingListener emailInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text now in the view; when the activity or its field is still null the
            // edit stays in the view and never reaches the model.
            String text = TextViewBindingAdapter.getTextString(emailInput);
            RegistrationActivity activity = RegistrationMandatoryBinding.this.activity;
            if (activity != null) {
                ObservableField<String> field = activity.emailText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back as for the email input, aimed at activity.nameText; nothing is written when
     * the activity or the field is null.
     */
    private InverseBindingListener nameInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            RegistrationActivity activity = RegistrationMandatoryBinding.this.activity;
            if (activity != null) {
                ObservableField<String> field = activity.nameText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same write-back again, aimed at activity.passwordText, with the same null checks.
     */
    private InverseBindingListener passwordInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            RegistrationActivity activity = RegistrationMandatoryBinding.this.activity;
            if (activity != null) {
                ObservableField<String> field = activity.passwordText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    // views
    private final android.widget.ScrollView scrollView;
    // variables
    private long dirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener clickListener6;
    /**
     * Each listener is final and set on its view only once, in the 0x1000 block of
     * executeBindings.
     */
    private final android.view.View.OnClickListener clickListener9;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener10;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener8;
    private final android.view.View.OnClickListener clickListener1;

    /**
     * mapBindings fills a 20-slot array, indices 0 to 19; 19 is the highest index cast below, so
     * the size must grow if a view is added.
     */
    public RegistrationMandatoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RegistrationMandatoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed slots, matching cases 0 to 10 in onFieldChange and the
        // registration ids used in executeBindings. The casts must follow the superclass
        // constructor's parameter order; index 0, the ScrollView, is kept only in this class.
        super(bindingComponent, root, 11, (TextView) bindings[14]
                , (RelativeLayout) bindings[19]
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[9]
                , (EditText) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
                , (EditText) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (ImageView) bindings[7]
                , (EditText) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags mapBindings used to find each view, leaving the tags free once binding
        // is set up.
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.logoImage.setTag(null);
        this.helpImage.setTag(null);
        this.emailInput.setTag(null);
        this.emailLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.passwordLabel.setTag(null);
        this.confirmLabel.setTag(null);
        this.noticeText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameInput.setTag(null);
        this.nameError.setTag(null);
        this.emailError.setTag(null);
        this.passwordError.setTag(null);
        this.confirmError.setTag(null);
        this.visibilityIcon.setTag(null);
        this.passwordInput.setTag(null);
        this.submitButton.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        this.clickListener6 = new PositionClickListener(this, 6);
        this.clickListener9 = new PositionClickListener(this, 9);
        this.clickListener7 = new PositionClickListener(this, 7);
        this.clickListener10 = new PositionClickListener(this, 10);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener5 = new PositionClickListener(this, 5);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener8 = new PositionClickListener(this, 8);
        this.clickListener1 = new PositionClickListener(this, 1);
        // Must run last, after every view and listener field is assigned, because the first
        // executeBindings uses all of them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x1000 is part of every mask tested in
            // executeBindings (for example 0x1000 & 0x1801 is nonzero), so one full pass covers
            // whatever bits were pending.
            dirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x800 from setActivity, while no rebind has yet cleared
            // the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(com.garlelia.genomapp.modules.registration.mandatory.RegistrationActivity Activity) {
        // Stored before the flag is set, so the rebind this method requests reads the new
        // activity.
        this.activity = Activity;
        synchronized (this) {
            // 0x800 sits in every read mask (0x18xx), so a new activity re-reads every source and
            // moves each observer onto the new activity's fields; the 0x1000-only setup block does
            // not run again.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFlagLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeErrorLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCountLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeCheckedLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeToggleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVisibleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeEmailObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameObservable(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Only the whole-object notification (BR._all) marks the slot dirty; notifications about a
        // single property return false and cause no rebind.
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                // Each handler sets bit 1 << slot: slot 0 gives 0x1, slot 4 gives 0x10, and slot
                // 10 gives 0x400, which executeBindings tests combined with 0x800 and 0x1000.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        // Slot 4: 1 << 4 = 0x10, which selects the block guarded by 0x1810.
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordObservable(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailObservable(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Slot 10, the highest, gives 0x400, the last bit below the 0x800 activity bit.
        if (fieldId == com.garlelia.genomapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int sourceId, View callbackArg) {
        // Each case copies the activity into a local once and does nothing if it is null, so
        // clicks that arrive before setActivity are ignored; numbers without a case fall to
        // default and are ignored too.
        switch (sourceId) {
            case 1: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onVisibilityIconClick();
                }
                break;
            }
            case 2: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onHelpClick();
                }
                break;
            }
            case 3: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onHelpClick();
                }
                break;
            }
            case 4: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onConfirmErrorClick();
                }
                break;
            }
            case 5: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onPasswordErrorClick();
                }
                break;
            }
            case 6: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onBackClick();
                }
                break;
            }
            case 7: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onBackClick();
                }
                break;
            }
            case 8: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onLogoClick();
                }
                break;
            }
            case 9: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onLogoClick();
                }
                break;
            }
            case 10: {
                RegistrationActivity activity = this.activity;
                if (activity != null) {
                    activity.onEmailErrorClick();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field, so the tests below work on a snapshot.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared in one locked step, so a change that arrives during this pass sets
            // a fresh bit and causes another rebind rather than being lost.
            this.dirtyFlags = 0;
        }
        RegistrationActivity activity = this.activity;
        // These defaults (false, 0, null) are what the views receive when the activity or a source
        // is null.
        boolean helpSelected = false;
        int nameLabelVisibility = 0;
        String emailText = null;
        int nameInputType = 0;
        String nameLabelText = null;
        boolean backSelected = false;
        String passwordText = null;
        TextView.OnEditorActionListener editorActionListener = null;
        String nameText = null;
        boolean logoSelected = false;
        boolean visibilityIconSelected = false;
        Drawable visibilityIconDrawable = null;
        boolean emailErrorEnabled = false;
        Drawable emailErrorBackground = null;
        // 0x1fff spans every slot bit (0x1 to 0x400) plus 0x800 and 0x1000, so the read phase is
        // skipped only when nothing is pending.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each mask is the slot bit OR 0x800 OR 0x1000, for example 0x1801 = 0x1 | 0x800 |
            // 0x1000, so a source is re-read when it changed, when the activity changed, or on a
            // full pass.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read activity.passwordText
                ObservableField<String> activityPasswordText = null;
                if (activity != null) {
                    activityPasswordText = activity.passwordText;
                }
                // Registration happens before the read, so this binding observes whatever object
                // the activity holds now.
                updateRegistration(0, activityPasswordText);
                if (activityPasswordText != null) {
                    passwordText = activityPasswordText.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // read activity.helpSelected
                LiveData<Boolean> activityHelpSelected = null;
                if (activity != null) {
                    activityHelpSelected = activity.helpSelected;
                }
                updateLiveDataRegistration(1, activityHelpSelected);
                // safeUnbox turns a missing or null LiveData value into false.
                helpSelected = ViewDataBinding.safeUnbox(activityHelpSelected != null ? activityHelpSelected.getValue() : null);
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // read activity.nameLabelText
                LiveData<String> activityNameLabelText = null;
                if (activity != null) {
                    activityNameLabelText = activity.nameLabelText;
                }
                updateLiveDataRegistration(2, activityNameLabelText);
                if (activityNameLabelText != null) {
                    nameLabelText = activityNameLabelText.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read activity.nameLabelVisible
                LiveData<Boolean> activityNameLabelVisible = null;
                if (activity != null) {
                    activityNameLabelVisible = activity.nameLabelVisible;
                }
                updateLiveDataRegistration(3, activityNameLabelVisible);
                // A null value unboxes to false, which hides the label.
                boolean labelVisible = ViewDataBinding.safeUnbox(activityNameLabelVisible != null ? activityNameLabelVisible.getValue() : null);
                if ((dirtyFlags & 0x1808L) != 0) {
                    dirtyFlags |= labelVisible ? 0x10000L : 0x8000L;
                }
                // INVISIBLE rather than GONE, so the label keeps its space in the layout while
                // hidden.
                nameLabelVisibility = labelVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read activity.nameInputType
                LiveData<Integer> activityNameInputType = null;
                if (activity != null) {
                    activityNameInputType = activity.nameInputType;
                }
                updateLiveDataRegistration(4, activityNameInputType);
                // A null Integer unboxes to 0, and that 0 is passed to setInputType below.
                nameInputType = ViewDataBinding.safeUnbox(activityNameInputType != null ? activityNameInputType.getValue() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read activity.visibilityIconSelected
                LiveData<Boolean> activityVisibilityIconSelected = null;
                if (activity != null) {
                    activityVisibilityIconSelected = activity.visibilityIconSelected;
                }
                updateLiveDataRegistration(5, activityVisibilityIconSelected);
                visibilityIconSelected = ViewDataBinding.safeUnbox(activityVisibilityIconSelected != null ? activityVisibilityIconSelected.getValue() : null);
                if ((dirtyFlags & 0x1820L) != 0) {
                    dirtyFlags |= visibilityIconSelected ? 0x4000L : 0x2000L;
                }
                // The drawable tracks the same boolean that the selected state uses below, so icon
                // and selection always change together.
                visibilityIconDrawable = visibilityIconSelected
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(visibilityIcon.getContext(), 2131165608)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(visibilityIcon.getContext(), 2131165607);
            }
            // read activity.editorActionListener
            editorActionListener = (dirtyFlags & 0x1800L) != 0 && activity != null ? activity.editorActionListener : null;
            if ((dirtyFlags & 0x1840L) != 0) {
                // read activity.emailErrorLocked
                LiveData<Boolean> activityEmailErrorLocked = null;
                if (activity != null) {
                    activityEmailErrorLocked = activity.emailErrorLocked;
                }
                updateLiveDataRegistration(6, activityEmailErrorLocked);
                boolean emailErrorLocked = ViewDataBinding.safeUnbox(activityEmailErrorLocked != null ? activityEmailErrorLocked.getValue() : null);
                if ((dirtyFlags & 0x1840L) != 0) {
                    dirtyFlags |= emailErrorLocked ? 0x40000L : 0x20000L;
                }
                // When locked, one background is used and the view is disabled below; when
                // unlocked, the other background is used and the view is enabled.
                if (emailErrorLocked) {
                    emailErrorBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(emailError.getContext(), 2131165410);
                } else {
                    emailErrorBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(emailError.getContext(), 2131165411);
                }
                emailErrorEnabled = ViewDataBinding.safeUnbox(!emailErrorLocked);
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // read activity.nameText
                ObservableField<String> activityNameText = null;
                if (activity != null) {
                    activityNameText = activity.nameText;
                }
                updateRegistration(7, activityNameText);
                if (activityNameText != null) {
                    nameText = activityNameText.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // read activity.logoSelected
                LiveData<Boolean> activityLogoSelected = null;
                if (activity != null) {
                    activityLogoSelected = activity.logoSelected;
                }
                updateLiveDataRegistration(8, activityLogoSelected);
                logoSelected = ViewDataBinding.safeUnbox(activityLogoSelected != null ? activityLogoSelected.getValue() : null);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read activity.backSelected
                LiveData<Boolean> activityBackSelected = null;
                if (activity != null) {
                    activityBackSelected = activity.backSelected;
                }
                updateLiveDataRegistration(9, activityBackSelected);
                backSelected = ViewDataBinding.safeUnbox(activityBackSelected != null ? activityBackSelected.getValue() : null);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read activity.emailText
                ObservableField<String> activityEmailText = null;
                if (activity != null) {
                    activityEmailText = activity.emailText;
                }
                updateRegistration(10, activityEmailText);
                if (activityEmailText != null) {
                    emailText = activityEmailText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // The title is routed to position 7, so tapping it acts like the back button, which
            // uses position 6.
            this.titleText.setOnClickListener(clickListener7);
            TextViewHelper.setFontAndSize(this.titleText, "medium",
                    this.titleText.getResources().getDimension(R.dimen.size18));
            this.backButton.setOnClickListener(clickListener6);
            this.logoImage.setOnClickListener(clickListener8);
            this.helpImage.setOnClickListener(clickListener2);
            TextViewHelper.setFontAndSize(this.emailInput, "regular",
                    this.emailInput.getResources().getDimension(R.dimen.size18));
            // The three nulls mean no before, on or after text callbacks; only the inverse
            // listener runs, pushing each edit into activity.emailText.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputTextAttrChanged);
            TextViewHelper.setFontAndSize(this.emailLabel, "medium",
                    this.emailLabel.getResources().getDimension(R.dimen.size18));
            TextViewHelper.setFontAndSize(this.nameLabel, "regular",
                    this.nameLabel.getResources().getDimension(R.dimen.size18));
            // The password label and the logo (positions 9 and 8) both call onLogoClick.
            this.passwordLabel.setOnClickListener(clickListener9);
            TextViewHelper.setFontAndSize(this.passwordLabel, "medium",
                    this.passwordLabel.getResources().getDimension(R.dimen.size18));
            TextViewHelper.setFontAndSize(this.confirmLabel, "regular",
                    this.confirmLabel.getResources().getDimension(R.dimen.size12));
            // Position 3, like the help image's position 2, calls onHelpClick.
            this.noticeText.setOnClickListener(clickListener3);
            TextViewHelper.setFontAndSize(this.noticeText, "medium",
                    this.noticeText.getResources().getDimension(R.dimen.size18));
            TextViewHelper.setFontAndSize(this.nameInput, "regular",
                    this.nameInput.getResources().getDimension(R.dimen.size18));
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputTextAttrChanged);
            TextViewHelper.setFontAndSize(this.nameError, "medium",
                    this.nameError.getResources().getDimension(R.dimen.size18));
            this.emailError.setOnClickListener(clickListener10);
            TextViewHelper.setFontAndSize(this.emailError, "medium",
                    this.emailError.getResources().getDimension(R.dimen.size24));
            this.passwordError.setOnClickListener(clickListener5);
            TextViewHelper.setFontAndSize(this.passwordError, "medium",
                    this.passwordError.getResources().getDimension(R.dimen.size18));
            this.confirmError.setOnClickListener(clickListener4);
            TextViewHelper.setFontAndSize(this.confirmError, "medium",
                    this.confirmError.getResources().getDimension(R.dimen.size18));
            this.visibilityIcon.setOnClickListener(clickListener1);
            TextViewHelper.setFontAndSize(this.passwordInput, "regular",
                    this.passwordInput.getResources().getDimension(R.dimen.size18));
            // Completes the third two-way link; with it, typing in any of the three inputs updates
            // the matching ObservableField.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputTextAttrChanged);
            TextViewHelper.setFontAndSize(this.submitButton, "medium",
                    this.submitButton.getResources().getDimension(R.dimen.size18));
        }
        // Each write below uses the same mask as the read that produced its value, so a view is
        // touched only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x1a00L) != 0) {
            ViewSelectionHelper.setSelectedState(this.backButton, backSelected);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            ViewSelectionHelper.setSelectedState(this.logoImage, logoSelected);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ViewSelectionHelper.setSelectedState(this.helpImage, helpSelected);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a value written back by the watcher does not reset the view or loop.
            TextViewBindingAdapter.setText(this.emailInput, emailText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, nameLabelText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.nameLabel.setVisibility(nameLabelVisibility);
        }
        // Input type is applied only on SDK level 3 or later.
        if ((dirtyFlags & 0x1810L) != 0 && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.nameInput.setInputType(nameInputType);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, nameText);
            // Runs after setText, so it applies to the text just set rather than the old contents.
            EditTextHelper.setTextSelectionToEnd(this.nameInput, nameText);
        }
        // 0x1800 holds only the activity and full-pass bits, matching how editorActionListener was
        // read.
        if ((dirtyFlags & 0x1800L) != 0) {
            EditTextHelper.setEditorActionListener(this.nameInput, editorActionListener);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            ViewBindingAdapter.setBackground(this.emailError, emailErrorBackground);
            // emailErrorEnabled is the inverse of the locked value, so a locked email error
            // ignores clicks that would reach onEmailErrorClick.
            this.emailError.setEnabled(emailErrorEnabled);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.visibilityIcon, visibilityIconDrawable);
            ViewSelectionHelper.setSelectedState(this.visibilityIcon, visibilityIconSelected);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, passwordText);
        }
    }
}
