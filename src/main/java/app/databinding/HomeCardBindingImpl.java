/*
 * Binds the notification home card to a HomeFragment: setViewModel and LiveData change callbacks
 * set bits in mDirtyFlags, requestRebind schedules executeBindings, and executeBindings reads the
 * fragment's notificationTitle and showNotificationCard to fill the card and show or hide it. Bit
 * 1 marks a title change, bit 2 a visibility change, bit 4 a new view model and bit 8 the one-time
 * setup from invalidateAll. Clicks on the card go through RowClickListener back to onRowClick,
 * which forwards them to the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

import app.binding.CustomSimpleHomeCardBinding;
import app.ui.listeners.RowClickListener;

public class HomeCardBindingImpl extends HomeCardBinding4 implements RowClickListener.RowClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    /**
     * Pending-change bitmask shared by the setter, the change callbacks and executeBindings; all
     * access locks on this so a bit set during a rebind is not lost.
     */
    private long mDirtyFlags;

    public HomeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HomeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells ViewDataBinding there are two observable slots, local ids 0 and 1, used for
        // the title and visibility LiveData.
        super(bindingComponent, root, 2, (CustomSimpleHomeCard) bindings[0]);
        // The -1 is replaced at once by invalidateAll, which leaves only bit 8 set so the first
        // rebind does the full setup.
        this.mDirtyFlags = -1L;
        this.homeCard.setTag((Object) null);
        setRootTag(root);
        // Position 1 is passed back to onRowClick, which ignores it because this binding has a
        // single clickable view.
        this.mCallback1 = new RowClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.ui.listeners.RowClickListener.RowClickCallback
    public final void onRowClick(int position, View view) {
        HomeFragment homeFragment = this.mViewModel;
        // Clicks before setViewModel, or after it is set to null, are dropped.
        if (homeFragment != null ? true : false) {
            homeFragment.onNotificationClick(view);
        }
    }

    @Override // app.databinding.HomeCardBinding4
    public void setViewModel(HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title LiveData and id 1 the visibility LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings; any other id is not observed here.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeVisibleLiveData((MutableLiveData) object, fieldId);
        }
        return onChangeTitleLiveData((MutableLiveData) object, fieldId);
    }

    private boolean onChangeTitleLiveData(MutableLiveData<String> liveData, int fieldId) {
        // Only field id 0, the LiveData value itself, marks the title dirty; returning true tells
        // the runtime a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleLiveData(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        LiveData<Boolean> liveData;
        LiveData<String> liveData2;
        long dirtyFlags;
        // Flags are copied and cleared under the lock so changes arriving during this pass set
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = null;
        int visibility = 0;
        Boolean visible = null;
        HomeFragment viewModel = this.mViewModel;
        // Example: right after setViewModel the flags are 4, so 4 & 13 and 4 & 14 are both nonzero
        // and both LiveData are re-registered and re-read, while 4 & 8 is zero and the click
        // listener is not set again.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    liveData2 = viewModel.notificationTitle;
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(0, liveData2);
                if (liveData2 != null) {
                    title = liveData2.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.showNotificationCard;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // With no view model or no value the input is null, and safeUnbox turns null into
                // false, so the card is hidden (GONE, 8) rather than shown (VISIBLE, 0).
                boolean visibleInt = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : visible);
                if ((dirtyFlags & 14) != 0) {
                    if (visibleInt) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                if (visibleInt) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
            }
        }
        // Bit 8 is set only by invalidateAll, so the listener is attached on the first rebind and
        // not repeated on later ones.
        if ((8 & dirtyFlags) != 0) {
            this.homeCard.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 14) != 0) {
            this.homeCard.setVisibility(visibility);
        }
        if ((dirtyFlags & 13) != 0) {
            // The heading comes from a string resource and the body from the title LiveData; the
            // colour name and the three booleans are fixed arguments to
            // CustomSimpleHomeCardBinding.bindCard.
            CustomSimpleHomeCardBinding.bindCard(this.homeCard, this.homeCard.getResources().getString(R.string.TXT_HOMECARD_LASTNOTIFICATION_TITLE), title, "lightblue", true, true, false);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are replaced by the full-setup bit
            // 8, which every mask in executeBindings includes.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
