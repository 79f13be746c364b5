/*
 * Binds a notification opt-in screen to UiNotificationsSelectorActivity. Two CustomSwitch views
 * show selected states taken from the activity's notificationsEnabled and optionalOptIn LiveData,
 * four text views get fixed fonts and sizes, and three click listeners route to activity methods.
 * The LiveData fields occupy slots 0 and 1 with dirty bits 0x1 and 0x2, setActivity adds 0x4 and
 * invalidateAll sets 0x8. executeBindings clears the bits under the lock, recomputes the switch
 * states whose masks are hit, and applies fonts and listeners only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.TextViewBinder;
import app.bindings.ViewSelectionBinder;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiNotificationsSelectorActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSwitch;
import app.ui.listeners.RowClickListener;

public class NotificationsSelectorBinding extends NotificationsSelectorActivityBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id rather than by binding tag and land in slots 8 and 9 of
        // the bindings array.
        sViewsWithIds.put(R.id.notif_title_block, 8);
        sViewsWithIds.put(R.id.push_notif_title_block, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public NotificationsSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 7 are tagged views and 8 and 9 come from the id table; the 2 in the
        // super call counts observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NotificationsSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (CustomSwitch) bindings[3]
            , (CustomSwitch) bindings[5]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[4]
            , (CustomButton) bindings[7]
            , (TextView) bindings[1]
        );
        this.pushSwitch.setTag(null);
        this.emailSwitch.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushTitle.setTag(null);
        this.emailTitle.setTag(null);
        this.saveTitle.setTag(null);
        this.saveButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new RowClickListener(this, 2);
        mCallback2 = new RowClickListener(this, 3);
        mCallback3 = new RowClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is 0x8, present in every mask, so the first pass binds the switches, fonts and
                // listeners.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is notificationsEnabled and slot 1 is optionalOptIn, matching registration order
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPushEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPushEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelPushEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable UiNotificationsSelectorActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // activity
        UiNotificationsSelectorActivity activity = mActivity;

        // Example: tapping the push switch fires the listener built with id 1, so
        // toggleOptionalOptIn runs; an unknown id or a null activity does nothing.
        switch(sourceId) {
            case 2: {

                if (activity != null) {
                    activity.onNotificationsToggle();
                }
                break;
            }
            case 3: {

                if (activity != null) {
                    activity.onContinueClick();
                }
                break;
            }
            case 1: {

                if (activity != null) {
                    activity.toggleOptionalOptIn();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set by changes during this pass for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity.enabled
        LiveData<Boolean> viewModelEnabled = null;
        // activity.pushEnabled
        LiveData<Boolean> viewModelPushEnabled = null;
        // safeUnbox(activity.pushEnabled.getValue())
        boolean viewModelPushEnabledSafeUnbox = false;
        // safeUnbox(activity.enabled.getValue())
        boolean viewModelEnabledSafeUnbox = false;
        // activity
        UiNotificationsSelectorActivity activity = mActivity;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd means a notificationsEnabled change, a new activity or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                if (activity != null) {
                    viewModelEnabled = activity.notificationsEnabled;
                }

                updateLiveDataRegistration(0, viewModelEnabled);

                // A null activity, LiveData or value unboxes to false, which shows the switch
                // unselected.
                viewModelEnabledSafeUnbox = safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            }
            // 0xe means an optionalOptIn change, a new activity or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (activity != null) {
                    viewModelPushEnabled = activity.optionalOptIn;
                }

                updateLiveDataRegistration(1, viewModelPushEnabled);

                viewModelPushEnabledSafeUnbox = safeUnbox(viewModelPushEnabled != null ? viewModelPushEnabled.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The push switch's selection mirrors optionalOptIn, not notificationsEnabled.
            ViewSelectionBinder.setSelectedState(this.pushSwitch, viewModelPushEnabledSafeUnbox);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners and fonts never change, so they are set only under the full-rebind bit.
            this.pushSwitch.setOnClickListener(mCallback3);
            this.emailSwitch.setOnClickListener(mCallback);
            TextViewBinder.applyFontAndSize(this.pushTitle, "light", this.pushTitle.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.emailTitle, "book", this.emailTitle.getResources().getDimension(R.dimen.fontSize20));
            TextViewBinder.applyFontAndSize(this.saveTitle, "book", this.saveTitle.getResources().getDimension(R.dimen.fontSize20));
            this.saveButton.setOnClickListener(mCallback2);
            TextViewBinder.applyFontAndSize(this.footerText, "book", this.footerText.getResources().getDimension(R.dimen.fontSize24));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The email switch mirrors notificationsEnabled; this runs last but uses the value
            // computed at the top of the pass.
            ViewSelectionBinder.setSelectedState(this.emailSwitch, viewModelEnabledSafeUnbox);
        }
    }
}
