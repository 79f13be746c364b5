/*
 * Keeps a CustomBannerBlock's visibility in step with the home item's demoMode LiveData and sends
 * its clicks to the item's onCreateAccountClick. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads demoMode, re-registers its observer and applies the result. Clicks reach
 * onRowClick through the RowClickListener built in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;

import app.ui.listeners.RowClickListener;

/**
 * Binds a single banner block: its visibility follows the home item's bannerVisible LiveData, and
 * a click calls onCreateAccountClick. Dirty bits: 0x1 bannerVisible changed, 0x2 home item set, 0x4 full
 * rebind.
 */
public class BannerBlockBinding2 extends BannerBlockBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener rowClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public BannerBlockBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the banner at index 0, from the inflated root; no
        // includes or id-only views are declared, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BannerBlockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the count of observable local fields; slot 0 holds the demoMode
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (CustomBannerBlock) bindings[0]
        );
        this.bannerBlock.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new RowClickListener(this, 1);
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
                // Assigned, not ORed, so the -1 initial value is replaced and the first pass sees
                // only 0x4, which every mask in executeBindings includes, so all views get bound.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot id reports no change.
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change a LiveData reports; returning true tells the
            // base class a rebind is needed.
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
    public void setHomeItem(@Nullable HomeFragment HomeItem) {
        this.mHomeItem = HomeItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // homeItem
        HomeFragment homeItem = mHomeItem;
        // homeItem != null
        boolean homeItemJavaLangObjectNull = false;

        // A null home item makes the click do nothing instead of throwing; the local copy means
        // the check and the call use the same reference.
        homeItemJavaLangObjectNull = (homeItem) != (null);
        if (homeItemJavaLangObjectNull) {

            homeItem.onCreateAccountClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps bits set by a change during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.bannerVisible ? View.VISIBLE : View.GONE
        int viewModelGetVisibility = 0;
        // viewModel.bannerVisible
        LiveData<Boolean> viewModelVisible = null;
        // viewModel.bannerVisible.getValue()
        Boolean viewModelVisibleGetValue = null;
        // safeUnbox(viewModel.bannerVisible.getValue())
        boolean viewModelVisibleSafeUnbox = false;
        HomeFragment viewModel = mHomeItem;

        // Example: setHomeItem sets 0x2, and 0x2 & 0x7 is nonzero, so demoMode is re-read and
        // visibility reapplied; 0x4 is clear, so the click listener is not reattached.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelVisible = viewModel.demoMode;
            }

            // Registering null when there is no item detaches the observer from the previous
            // item's LiveData, so its changes stop marking this binding dirty.
            updateLiveDataRegistration(0, viewModelVisible);

            if (viewModelVisible != null) {
                viewModelVisibleGetValue = viewModelVisible.getValue();
            }

            // A null item, null LiveData or null value all unbox to false, which gives GONE below.
            viewModelVisibleSafeUnbox = safeUnbox(viewModelVisibleGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVisibleSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            viewModelGetVisibility = ((viewModelVisibleSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind.
            this.bannerBlock.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.bannerBlock.setVisibility(viewModelGetVisibility);
        }
    }
}
