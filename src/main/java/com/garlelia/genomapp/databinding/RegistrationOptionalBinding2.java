/*
 * Binds a registration layout with sixteen mapped views to a RegistrationOptionalActivity: four
 * activity LiveData<Boolean> values drive the selected state of four image views, and six click
 * listeners route taps back to activity methods through onPositionClick. State is a shared
 * mDirtyFlags bitmask, guarded by synchronized(this). setActivity, invalidateAll and onFieldChange
 * only set bits and ask for a rebind. executeBindings later takes the bits and clears them in one
 * locked step, then re-reads and re-applies only the parts those bits select. Activity methods are
 * reached only when an activity has been set, so clicks before setActivity do nothing.
 */
package com.garlelia.genomapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.binding.ViewSelectionHelper;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.modules.registration.optional.RegistrationOptionalActivity;

public class RegistrationOptionalBinding2 extends RegistrationOptionalBinding implements PositionClickListener.PositionClickCallback {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The gender block is located by its id and placed at index 15 of the bindings array,
        // where the constructor passes it to the superclass as its LinearLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gender_block, 15);
    }

    /**
     * Every bit starts set. The constructor's invalidateAll then replaces this with just 0x20, which
     * is enough because every mask in executeBindings includes 0x20.
     */
    private long mDirtyFlags = -1;
    /**
     * Index 0 of the bindings array, the root view of the layout.
     */
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout optionOneBlock;
    private final android.widget.LinearLayout optionTwoBlock;
    private final android.widget.LinearLayout optionThreeBlock;
    /**
     * Each listener carries a fixed position number that onPositionClick switches on: 3, 4, 5, 1,
     * 2 and 6 in declaration order.
     */
    private final View.OnClickListener optionOneClick;
    private final View.OnClickListener backClick;
    private final View.OnClickListener titleClick;
    private final View.OnClickListener optionOneClickListener;
    private final View.OnClickListener optionTwoClickListener;
    private final View.OnClickListener nextClickListener;

    public RegistrationOptionalBinding2(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, covering indices 0 to 15; every index from 0 to 15
        // is cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RegistrationOptionalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 declares local field slots 0 to 3, the slots the four LiveData values are
        // registered in and that onFieldChange dispatches on.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
        );
        // Clears the tags mapBindings used to find each view now that the view references are
        // captured.
        this.backImage.setTag(null);
        this.backLabel.setTag(null);
        this.nextImage.setTag(null);
        this.nextLabel.setTag(null);
        this.emailField.setTag(null);
        this.emailIcon.setTag(null);
        this.titleText.setTag(null);
        this.passwordIcon.setTag(null);
        this.hintText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.optionOneBlock = (android.widget.LinearLayout) bindings[2];
        this.optionOneBlock.setTag(null);
        this.optionTwoBlock = (android.widget.LinearLayout) bindings[5];
        this.optionTwoBlock.setTag(null);
        this.optionThreeBlock = (android.widget.LinearLayout) bindings[8];
        this.optionThreeBlock.setTag(null);
        this.actionText.setTag(null);
        this.passwordField.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        optionOneClick = new PositionClickListener(this, 3);
        backClick = new PositionClickListener(this, 4);
        titleClick = new PositionClickListener(this, 5);
        optionOneClickListener = new PositionClickListener(this, 1);
        optionTwoClickListener = new PositionClickListener(this, 2);
        nextClickListener = new PositionClickListener(this, 6);
        // invalidate target
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read is locked because setters and
        // LiveData callbacks write the same field.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 is the only change id handled: it marks slot 0 (email) dirty with 0x1 and returns
     * true so the base class schedules a rebind; any other id returns false and is ignored.
     */
    private boolean flagOneChanged(androidx.lifecycle.MutableLiveData<Boolean> m, int flagId) {
        if (flagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (female) maps to bit 0x8; the method order here does not follow slot order.
     */
    private boolean flagFourChanged(androidx.lifecycle.MutableLiveData<Boolean> m, int flagId) {
        if (flagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean flagTwoChanged(androidx.lifecycle.MutableLiveData<Boolean> m, int flagId) {
        if (flagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean flagThreeChanged(androidx.lifecycle.MutableLiveData<Boolean> m, int flagId) {
        if (flagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings;
        // ids outside 0 to 3 return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return flagOneChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return flagTwoChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return flagThreeChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return flagFourChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setActivity(RegistrationOptionalActivity Activity) {
        // Bit 0x10 is part of the masks 0x31, 0x32, 0x34 and 0x38, so replacing the activity makes
        // the next pass re-read and re-register all four LiveData values from the new activity.
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners with id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside one lock means a change arriving during the pass
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> activityMIsEmailSelected = null;
        // A local copy keeps one activity for the whole pass even if setActivity runs meanwhile.
        RegistrationOptionalActivity activity = this.activity;
        Boolean activityMIsEmailSelectedGet = null;
        LiveData<Boolean> activityMIsMaleSelected = null;
        boolean activityMIsEmailSelectedObserveBoolean = false;
        boolean activityMIsMaleSelectedObserveBoolean = false;
        LiveData<Boolean> activityMIsOtherSelected = null;
        Boolean activityMIsMaleSelectedGet = null;
        boolean activityMIsOtherSelectedObserveBoolean = false;
        LiveData<Boolean> activityMIsFemaleSelected = null;
        Boolean activityMIsOtherSelectedGet = null;
        boolean activityMIsFemaleSelectedObserveBoolean = false;
        Boolean activityMIsFemaleSelectedGet = null;

        // 0x3f is all six bits; only the 0x20-only case falls past the LiveData reads to the
        // listener setup below.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x20 | 0x10 | 0x1: a full invalidate, a new activity or an email value
            // change each re-read this block; a change in slot 1 (0x2) alone gives 0x2 & 0x31 = 0
            // and skips it.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (activity != null) {
                        // read activity.isEmailSelected
                        activityMIsEmailSelected = activity.isEmailSelected;
                    }
                    // Registers the current LiveData in slot 0 so its later changes arrive in
                    // onFieldChange as localFieldId 0; with no activity the registration is passed
                    // null.
                    updateLiveDataRegistration(0, activityMIsEmailSelected);


                    if (activityMIsEmailSelected != null) {
                        // read activity.isEmailSelected.getValue()
                        activityMIsEmailSelectedGet = activityMIsEmailSelected.getValue();
                    }
                // unbox, treating null as false
                activityMIsEmailSelectedObserveBoolean = ViewDataBinding.safeUnbox(activityMIsEmailSelectedGet);
            }
            // 0x32 selects full invalidate, new activity or a male value change (slot 1).
            if ((dirtyFlags & 0x32L) != 0) {

                    if (activity != null) {
                        // read activity.isMaleSelected
                        activityMIsMaleSelected = activity.isMaleSelected;
                    }
                    updateLiveDataRegistration(1, activityMIsMaleSelected);


                    if (activityMIsMaleSelected != null) {
                        // read activity.isMaleSelected.getValue()
                        activityMIsMaleSelectedGet = activityMIsMaleSelected.getValue();
                    }
                // unbox, treating null as false
                activityMIsMaleSelectedObserveBoolean = ViewDataBinding.safeUnbox(activityMIsMaleSelectedGet);
            }
            // 0x34 selects full invalidate, new activity or an other value change (slot 2).
            if ((dirtyFlags & 0x34L) != 0) {

                    if (activity != null) {
                        // read activity.isOtherSelected
                        activityMIsOtherSelected = activity.isOtherSelected;
                    }
                    updateLiveDataRegistration(2, activityMIsOtherSelected);


                    if (activityMIsOtherSelected != null) {
                        // read activity.isOtherSelected.getValue()
                        activityMIsOtherSelectedGet = activityMIsOtherSelected.getValue();
                    }
                // unbox, treating null as false
                activityMIsOtherSelectedObserveBoolean = ViewDataBinding.safeUnbox(activityMIsOtherSelectedGet);
            }
            // 0x38 selects full invalidate, new activity or a female value change (slot 3).
            if ((dirtyFlags & 0x38L) != 0) {

                    if (activity != null) {
                        // read activity.isFemaleSelected
                        activityMIsFemaleSelected = activity.isFemaleSelected;
                    }
                    updateLiveDataRegistration(3, activityMIsFemaleSelected);


                    if (activityMIsFemaleSelected != null) {
                        // read activity.isFemaleSelected.getValue()
                        activityMIsFemaleSelectedGet = activityMIsFemaleSelected.getValue();
                    }
                // unbox, treating null as false
                activityMIsFemaleSelectedObserveBoolean = ViewDataBinding.safeUnbox(activityMIsFemaleSelectedGet);
            }
        }
        // Listeners and fonts are applied only on a full invalidation, never on a LiveData change
        // or setActivity, since their inputs do not depend on the activity.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backImage.setOnClickListener(backClick);
            // The label uses position 5, which, like the image's position 4, ends in goBack.
            this.backLabel.setOnClickListener(titleClick);
            TextViewHelper.setFontAndSize(this.backLabel, "medium", this.backLabel.getResources().getDimension(R.dimen.size18));
            TextViewHelper.setFontAndSize(this.nextLabel, "regular", this.nextLabel.getResources().getDimension(R.dimen.size14));
            TextViewHelper.setFontAndSize(this.emailField, "medium", this.emailField.getResources().getDimension(R.dimen.size17));
            TextViewHelper.setFontAndSize(this.titleText, "regular", this.titleText.getResources().getDimension(R.dimen.size14));
            TextViewHelper.setFontAndSize(this.hintText, "regular", this.hintText.getResources().getDimension(R.dimen.size14));
            this.optionOneBlock.setOnClickListener(optionOneClickListener);
            this.optionTwoBlock.setOnClickListener(optionTwoClickListener);
            // The third block gets the listener with position 3, which calls onOptionThreeClick.
            this.optionThreeBlock.setOnClickListener(optionOneClick);
            TextViewHelper.setFontAndSize(this.actionText, "regular", this.actionText.getResources().getDimension(R.dimen.size14));
            // Position 6, which calls onNextClick.
            this.passwordField.setOnClickListener(nextClickListener);
            TextViewHelper.setFontAndSize(this.passwordField, "medium", this.passwordField.getResources().getDimension(R.dimen.size24));
        }
        // The same mask as the read block above, so the unboxed value used here was computed in
        // this pass and is not the default false.
        if ((dirtyFlags & 0x31L) != 0) {

            ViewSelectionHelper.setSelectedState(this.backImage, activityMIsEmailSelectedObserveBoolean);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewSelectionHelper.setSelectedState(this.nextImage, activityMIsFemaleSelectedObserveBoolean);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewSelectionHelper.setSelectedState(this.emailIcon, activityMIsOtherSelectedObserveBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewSelectionHelper.setSelectedState(this.passwordIcon, activityMIsMaleSelectedObserveBoolean);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        switch (position) {
            case 1:
            {
                // The activity field is read at click time, so an activity set after construction
                // is used; while it is null, the click is dropped.
                RegistrationOptionalActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onOptionOneClick();

                }
                break;
            }
            case 2:
            {
                RegistrationOptionalActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onOptionTwoClick();

                }
                break;
            }
            case 3:
            {
                RegistrationOptionalActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onOptionThreeClick();

                }
                break;
            }
            case 4:
            {
                RegistrationOptionalActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.goBack();

                }
                break;
            }
            case 5:
            {
                RegistrationOptionalActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.goBack();

                }
                break;
            }
            case 6:
            {
                RegistrationOptionalActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onNextClick();

                }
                break;
            }
            default:
                break;
        }
    }

}
// flag mapping
//   flag 0 (0x1L): activity.isEmailSelected
//   flag 1 (0x2L): activity.isMaleSelected
//   flag 2 (0x4L): activity.isOtherSelected
//   flag 3 (0x8L): activity.isFemaleSelected
//   flag 4 (0x10L): activity
//   flag 5 (0x20L): invalidate all
// flag mapping end
