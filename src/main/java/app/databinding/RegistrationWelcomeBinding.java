/*
 * Binds the registration welcome screen to a UiWelcomeActivity. The activity's drawable and title
 * LiveData fill one image-and-text view together with a fixed welcome message, and continue button
 * clicks call the activity's onContinueClick. Changes to either LiveData or to the activity set
 * dirty bits and request a rebind, and executeBindings re-reads both values whenever any bit is
 * set. The click listener is attached only on the refresh that invalidateAll triggers from the
 * constructor.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiWelcomeActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

import app.binding.CustomImageAndTextViewBinding;
import app.ui.listeners.RowClickListener;

public class RegistrationWelcomeBinding extends WelcomeActivityBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final CustomImageAndTextView welcomeView;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits 1 and 2 mark the icon and title LiveData slots, bit 4 a new activity and bit 8 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public RegistrationWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: 0 is the root layout, 1 the image-and-text view and 2 the continue button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RegistrationWelcomeBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots, id 0 for the icon and 1 for the title.
        super(bindingComponent, root, 2, (CustomButton) bindings[2]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.welcomeView = (CustomImageAndTextView) bindings[1];
        this.welcomeView.setTag(null);
        this.continueButton.setTag(null);
        this.setRootTag(root);
        this.clickListener = new RowClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 counts as a change; returning true asks the library for a rebind.
     */
    private boolean onChangeIcon(androidx.lifecycle.MutableLiveData<Drawable> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIcon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 4 makes executeBindings fetch both LiveData from the new activity, or clear both
     * registrations when it is null.
     */
    @Override
    public void setActivity(@Nullable UiWelcomeActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The button is the only view with this listener, so rowId is ignored; with no activity set
     * the click is dropped.
     */
    @Override
    public final void onRowClick(int rowId, View sender) {
        UiWelcomeActivity activity = this.activity;
        boolean activityIsNotNull = activity != null;
        if (activityIsNotNull) {
            activity.onContinueClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UiWelcomeActivity activity = this.activity;
        Drawable icon = null;
        LiveData<String> titleLiveData = null;
        String title = null;
        // 15 covers all four bits, so the icon and title are read and re-registered together
        // whichever one changed.
        if ((dirtyFlags & 15) != 0) {
            LiveData<Drawable> iconLiveData = null;
            if (activity != null) {
                iconLiveData = activity.backgroundDrawable;
                titleLiveData = activity.welcomeTitle;
            }
            this.updateLiveDataRegistration(0, iconLiveData);
            this.updateLiveDataRegistration(1, titleLiveData);
            if (iconLiveData != null) icon = iconLiveData.getValue();
            if (titleLiveData != null) title = titleLiveData.getValue();
        }
        if ((dirtyFlags & 15) != 0) {
            // Both values go in one call along with the fixed message resource; either may be null
            // when the activity or its value is missing.
            CustomImageAndTextViewBinding.bindImageAndTexts(this.welcomeView, icon, title, this.welcomeView.getResources().getString(R.string.TXT_REGISTRATION_WELCOME_MESSAGE));
        }
        if ((dirtyFlags & 8) != 0) {
            this.continueButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with the refresh bit, which the 15 mask also includes.
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
