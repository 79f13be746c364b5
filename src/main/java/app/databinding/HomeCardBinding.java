/*
 * Binds a search shortcut card on the home screen: its visibility follows HomeFragment's
 * isSearchShortcut LiveData, its loading state follows showBlogRow, and a click calls the
 * fragment's onSearchClick with the clicked view. Both LiveData fields are observed in slots 0 and
 * 1, each setting its own dirty bit, while setHomeItem adds 0x4 and invalidateAll sets 0x8.
 * executeBindings clears the bits under the lock and reapplies only the parts whose masks are hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.CustomSimpleHomeCardBinding;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;
import app.ui.listeners.RowClickListener;

/**
 * Dirty bits: 0x1 isSearchShortcut, 0x2 showBlogRow, 0x4 home item set, 0x8 full rebind.
 */
public class HomeCardBinding extends SimpleHomeCardBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener rowClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public HomeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the card at index 0 is mapped; the 2 in the super call is the number of observable
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (CustomSimpleHomeCard) bindings[0]
        );
        this.homeCard.setTag(null);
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
                // 8 is 0x8, part of every mask, so the first pass also attaches the click
                // listener.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isSearchShortcut and slot 1 is showBlogRow, matching registration order in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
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
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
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

    @Override
    public void setHomeItem(@Nullable HomeFragment HomeItem) {
        this.mHomeItem = HomeItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // homeItem != null
        boolean homeItemJavaLangObjectNull = false;
        // homeItem
        HomeFragment homeItem = mHomeItem;

        // Reading mHomeItem once means a click before any item is set does nothing, and the check
        // and call see the same reference.
        homeItemJavaLangObjectNull = (homeItem) != (null);
        if (homeItemJavaLangObjectNull) {

            // The clicked view is passed on; sourceId is not consulted because there is one
            // listener.
            homeItem.onSearchClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.searchCardVisible ? View.VISIBLE : View.GONE
        int viewModelGetVisibility = 0;
        // viewModel.searchCardVisible
        LiveData<Boolean> viewModelVisible = null;
        // viewModel.searchCardVisible.getValue()
        Boolean viewModelVisibleGetValue = null;
        // safeUnbox(viewModel.searchCardVisible.getValue())
        boolean viewModelVisibleSafeUnbox = false;
        // viewModel.searchCardLoading
        LiveData<Boolean> viewModelLoading = null;
        // viewModel.searchCardLoading.getValue()
        Boolean viewModelLoadingGetValue = null;
        // safeUnbox(viewModel.searchCardLoading.getValue())
        boolean viewModelLoadingSafeUnbox = false;
        // viewModel
        HomeFragment viewModel = mHomeItem;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd means a visibility LiveData change, a new home item or a full rebind; a
            // showBlogRow-only change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelVisible = viewModel.isSearchShortcut;
                }

                // Passing null when there is no item detaches the observer from a previous item's
                // LiveData.
                updateLiveDataRegistration(0, viewModelVisible);

                if (viewModelVisible != null) {
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }

                viewModelVisibleSafeUnbox = safeUnbox(viewModelVisibleGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelVisibleSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // true gives VISIBLE; false or any null along the chain gives GONE.
                viewModelGetVisibility = ((viewModelVisibleSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelLoading = viewModel.showBlogRow;
                }

                updateLiveDataRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }

                // A missing loading value unboxes to false.
                viewModelLoadingSafeUnbox = safeUnbox(viewModelLoadingGetValue);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind.
            this.homeCard.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.homeCard.setVisibility(viewModelGetVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: showBlogRow turning true sets 0x2, which hits 0xe, so the card is rebound
            // with loading true; the title, message and color arguments are constant and are read
            // again on each such pass.
            CustomSimpleHomeCardBinding.bindCard(this.homeCard, this.homeCard.getResources().getString(R.string.TXT_HOMECARD_SEARCH_TITLE), this.homeCard.getResources().getString(R.string.TXT_HOMECARD_SEARCH_MESSAGE), "lightblue", viewModelLoadingSafeUnbox, true, false);
        }
    }
}
