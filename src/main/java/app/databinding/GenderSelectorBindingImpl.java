/*
 * Binds a gender selector layout to a UiGenderSelectorActivity: three large gender buttons, a
 * title, a subtitle and a continue button. Six MutableLiveData fields of the activity are observed
 * in slots 0 to 5: three Boolean selection flags and three Drawable icons. A change to any of
 * them, a call to setActivity or a call to invalidateAll sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, re-reads only the LiveData whose bits
 * are set, and pushes their values into the buttons. Clicks reach onRowClick with ids 1 to 4
 * through RowClickListener instances.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.CustomLargeGenderButtonBinding;
import app.bindings.TextViewBinder;
import app.bindings.ViewSelectionBinder;

import com.garlelia.genomapp.R;

public class GenderSelectorBindingImpl extends GenderSelectorBinding implements app.ui.listeners.RowClickListener.RowClickCallback {

    /**
     * Both are null, which means there are no included layouts and no views located by id, so
     * mapBindings finds every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Each listener carries a fixed id from 1 to 4, which onRowClick switches on. The listeners
     * are built once in the constructor and reused across rebinds.
     */
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener4;

    /**
     * Seven view slots are mapped from the root: index 0 is the root RelativeLayout, and indices 1
     * to 6 are the views passed to the superclass.
     */
    public GenderSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GenderSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding observes, which matches the
        // localFieldId cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomLargeGenderButton) bindings[3]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomLargeGenderButton) bindings[5]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomLargeGenderButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // The tags on the inflated views only served to locate them in mapBindings, so they are
        // cleared once the views are held in fields.
        this.maleButton.setTag(null);
        this.femaleButton.setTag(null);
        this.otherButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.continueButton.setTag(null);
        this.subtitleText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        clickListener3 = new app.ui.listeners.RowClickListener(this, 3);
        clickListener1 = new app.ui.listeners.RowClickListener(this, 1);
        clickListener4 = new app.ui.listeners.RowClickListener(this, 4);
        clickListener2 = new app.ui.listeners.RowClickListener(this, 2);
        // invalidateAll sets only the full-rebind bit 0x80 and schedules the first
        // executeBindings. Every mask tested in executeBindings includes 0x80, so that first pass
        // refreshes every view.
        invalidateAll();
    }

    /**
     * Holds the pending change bits, laid out as in the flag mapping at the end of the class.
     * After construction, every read and write of this field holds the lock on this.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work left.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration; for example,
        // slot 3 is the neutralIcon LiveData and slot 4 is the femaleIcon LiveData. Returning
        // false tells the base class that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFemaleSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLaterSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMaleSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLaterIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeFemaleIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeMaleIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFemaleSelected(androidx.lifecycle.MutableLiveData<Boolean> FemaleSelected, int fieldId) {
        // Only fieldId 0 marks the value as changed; any other id leaves the flags untouched and
        // returns false. The five handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaterSelected(androidx.lifecycle.MutableLiveData<Boolean> LaterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaleSelected(androidx.lifecycle.MutableLiveData<Boolean> MaleSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaterIcon(androidx.lifecycle.MutableLiveData<Drawable> LaterIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFemaleIcon(androidx.lifecycle.MutableLiveData<Drawable> FemaleIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaleIcon(androidx.lifecycle.MutableLiveData<Drawable> MaleIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(com.garlelia.genomapp.modules.registration.optional.UiGenderSelectorActivity Activity) {
        // Bit 0x40 appears in every per-field mask, so replacing the activity makes the next pass
        // re-read all six LiveData and re-register them against the new activity. When the
        // activity is null, those slots are unregistered and the buttons fall back to false and
        // null icons.
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that the activity property changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while the
            // views are being updated sets a fresh bit and triggers another pass, so it is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The activity is read once so that the whole pass works with the same activity, even if
        // setActivity runs in the meantime.
        com.garlelia.genomapp.modules.registration.optional.UiGenderSelectorActivity activity = this.activity;
        boolean femaleSelected = false;
        android.graphics.drawable.Drawable femaleIcon = null;
        boolean laterSelected = false;
        boolean maleSelected = false;
        android.graphics.drawable.Drawable maleIcon = null;
        android.graphics.drawable.Drawable laterIcon = null;
        androidx.lifecycle.MutableLiveData<Boolean> activityFemaleSelected = null;
        androidx.lifecycle.MutableLiveData<Boolean> activityLaterSelected = null;
        androidx.lifecycle.MutableLiveData<Drawable> activityFemaleIcon = null;
        androidx.lifecycle.MutableLiveData<Boolean> activityMaleSelected = null;
        androidx.lifecycle.MutableLiveData<Drawable> activityMaleIcon = null;
        androidx.lifecycle.MutableLiveData<Drawable> activityLaterIcon = null;

        // Mask 0xff covers all eight bits. Each inner test combines 0xc0 (activity replaced or
        // full rebind) with the bit of one LiveData, so a change to one field re-reads only that
        // field. For example, when femaleIcon changes, dirtyFlags is 0x10 and only the 0xd0 block
        // runs.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                    activityFemaleSelected = (((activity) != null) ? activity.femaleSelected : null);

                    // Moves observation slot 0 onto the current LiveData, so the new activity's
                    // field takes over from the old one's observer.
                    updateLiveDataRegistration(0, activityFemaleSelected);

                    // safeUnbox turns a null LiveData or a null value into false, so an unset
                    // selection leaves the button unselected.
                    femaleSelected = safeUnbox(((activityFemaleSelected != null) ? activityFemaleSelected.getValue() : null));
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    activityFemaleIcon = (((activity) != null) ? activity.femaleIcon : null);

                    updateLiveDataRegistration(4, activityFemaleIcon);

                    // The icon stays null when the activity or its value is missing, and
                    // bindIconAndLabel then receives null.
                    femaleIcon = ((activityFemaleIcon != null) ? activityFemaleIcon.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    activityLaterSelected = (((activity) != null) ? activity.neutralSelected : null);

                    updateLiveDataRegistration(1, activityLaterSelected);

                    laterSelected = safeUnbox(((activityLaterSelected != null) ? activityLaterSelected.getValue() : null));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    activityMaleSelected = (((activity) != null) ? activity.maleSelected : null);

                    updateLiveDataRegistration(2, activityMaleSelected);

                    maleSelected = safeUnbox(((activityMaleSelected != null) ? activityMaleSelected.getValue() : null));
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    activityMaleIcon = (((activity) != null) ? activity.maleIcon : null);

                    updateLiveDataRegistration(5, activityMaleIcon);

                    maleIcon = ((activityMaleIcon != null) ? activityMaleIcon.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    activityLaterIcon = (((activity) != null) ? activity.neutralIcon : null);

                    updateLiveDataRegistration(3, activityLaterIcon);

                    laterIcon = ((activityLaterIcon != null) ? activityLaterIcon.getValue() : null);
            }
        }
        // The view updates use the same masks as the reads above, so a view is touched only when
        // the value feeding it was re-read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewSelectionBinder.setSelectedState(this.maleButton, femaleSelected);
        }
        // one-time setup after invalidateAll: click listeners and fonts
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners are attached only on a full rebind; setActivity alone (0x40) does not
            // reattach them. They do not need reattaching, because each click looks up the
            // activity at that moment.
            this.maleButton.setOnClickListener(clickListener1);
            this.femaleButton.setOnClickListener(clickListener3);
            this.otherButton.setOnClickListener(clickListener2);
            // Fonts and sizes come from R.dimen resources and do not depend on the activity, so
            // they are applied once here rather than in the per-field blocks.
            TextViewBinder.applyFontAndSize(this.titleText,"light",this.titleText.getResources().getDimension(R.dimen.fontSize18));
            this.continueButton.setOnClickListener(clickListener4);
            TextViewBinder.applyFontAndSize(this.subtitleText,"book",this.subtitleText.getResources().getDimension(R.dimen.fontSize28));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                // The label comes from string resources, so only the icon varies with the
                // activity.
                CustomLargeGenderButtonBinding.bindIconAndLabel(maleButton,femaleIcon,maleButton.getResources().getString(R.string.TXT_REGISTRATION_GENDER_FEMALE));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                ViewSelectionBinder.setSelectedState(femaleButton,laterSelected);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                CustomLargeGenderButtonBinding.bindIconAndLabel(femaleButton,laterIcon,femaleButton.getResources().getString(R.string.TXT_REGISTRATION_GENDER_LATER));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                ViewSelectionBinder.setSelectedState(otherButton,maleSelected);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                CustomLargeGenderButtonBinding.bindIconAndLabel(otherButton,maleIcon,otherButton.getResources().getString(R.string.TXT_REGISTRATION_GENDER_MALE));
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onRowClick(int sourceId, View rootView) {
        // The ids match the constructor: 1 is maleButton, 2 is otherButton, 3 is femaleButton and
        // 4 is the continue button. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garlelia.genomapp.modules.registration.optional.UiGenderSelectorActivity currentViewModel = activity;
                boolean currentViewModelJavaLangObjectNull = false;

                currentViewModelJavaLangObjectNull = (currentViewModel != null);
                // A click that arrives while no activity is set is dropped, because nothing is
                // called when currentViewModel is null.
                if (currentViewModelJavaLangObjectNull) {
                    currentViewModel.onFemaleClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garlelia.genomapp.modules.registration.optional.UiGenderSelectorActivity currentViewModel = activity;
                boolean currentViewModelJavaLangObjectNull = false;

                currentViewModelJavaLangObjectNull = (currentViewModel != null);
                if (currentViewModelJavaLangObjectNull) {
                    currentViewModel.onMaleClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garlelia.genomapp.modules.registration.optional.UiGenderSelectorActivity currentViewModel = activity;
                boolean currentViewModelJavaLangObjectNull = false;

                currentViewModelJavaLangObjectNull = (currentViewModel != null);
                if (currentViewModelJavaLangObjectNull) {
                    currentViewModel.onNeutralClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.garlelia.genomapp.modules.registration.optional.UiGenderSelectorActivity currentViewModel = activity;
                boolean currentViewModelJavaLangObjectNull = false;

                currentViewModelJavaLangObjectNull = (currentViewModel != null);
                if (currentViewModelJavaLangObjectNull) {
                    currentViewModel.onContinueClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity.femaleSelected
        flag 1 (0x2L): activity.laterSelected
        flag 2 (0x4L): activity.maleSelected
        flag 3 (0x8L): activity.laterIcon
        flag 4 (0x10L): activity.femaleIcon
        flag 5 (0x20L): activity.maleIcon
        flag 6 (0x40L): activity
        flag 7 (0x80L): null
    flag mapping end*/
}
