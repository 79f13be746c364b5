/*
 * Binds an onboarding pager screen: the ViewPager2 gets its adapter, selected page and page-change
 * callback from the OnboardingFragment, and a LinearLayout container is shown only when there is
 * more than one page. Three LiveData fields, pagerAdapterLive, selectedPageLive and pageCountLive,
 * are observed in local slots 0 to 2, and each change ORs its own dirty bit. setViewModel adds 0x8
 * and invalidateAll sets 0x10. executeBindings takes the bits under the lock, recomputes only the
 * values whose masks are hit, then pushes them to the views through ViewPagerBinder.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.TabPagerAdapter;
import app.bindings.ViewPagerBinder;
import app.onboarding2.OnboardingFragment;

/**
 * Dirty bits: 0x1 adapter LiveData changed, 0x2 current page changed, 0x4 page count changed, 0x8
 * view model set, 0x10 full rebind.
 */
public class CarouselBinding extends SlideViewerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root FrameLayout at 0, the ViewPager2 at 1 and the
        // LinearLayout at 2; the separate 3 in the super call counts observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[2]
            , (ViewPager2) bindings[1]
        );
        this.container.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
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
                // 16 is 0x10, the full-rebind bit that every mask below includes, so the first
                // pass binds everything.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings: 0 adapter, 1
        // current page, 2 page count.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<TabPagerAdapter>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPage((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPageCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<TabPagerAdapter> ViewModelItems, int fieldId) {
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
    private boolean onChangeViewModelCurrentPage(androidx.lifecycle.MutableLiveData<Integer> ViewModelCurrentPage, int fieldId) {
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
    private boolean onChangeViewModelPageCount(androidx.lifecycle.MutableLiveData<Integer> ViewModelPageCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OnboardingFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.items
        LiveData<TabPagerAdapter> viewModelItems = null;
        // viewModel.pageCount
        LiveData<Integer> viewModelPageCount = null;
        // viewModel.items.getValue()
        TabPagerAdapter viewModelItemsGetValue = null;
        // viewModel
        OnboardingFragment viewModel = mViewModel;
        // viewModel.pageChangeCallback
        ViewPager2.OnPageChangeCallback viewModelPageChangeCallback = null;
        // viewModel.currentPage
        LiveData<Integer> viewModelCurrentPage = null;
        // safeUnbox(viewModel.currentPage.getValue())
        int viewModelCurrentPageSafeUnbox = 0;
        // safeUnbox(viewModel.pageCount.getValue()) > 1 ? View.VISIBLE : View.GONE
        int viewModelPageCountVisibility = 0;

        // 0x1f covers every input bit; with none set the pass changes nothing.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The callback is a plain field, not LiveData, so it is re-read only when the view
            // model is replaced or on a full rebind (0x18 = 0x8 | 0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelPageChangeCallback = viewModel.pageChangeListener;
                }
            }
            // 0x19 means an adapter change, a new view model or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelItems = viewModel.pagerAdapterLive;
                }

                updateLiveDataRegistration(0, viewModelItems);

                // A missing model or unset LiveData yields a null adapter, which is handed to
                // ViewPagerBinder as is.
                viewModelItemsGetValue = (viewModelItems != null) ? viewModelItems.getValue() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    viewModelCurrentPage = viewModel.selectedPageLive;
                }

                updateLiveDataRegistration(1, viewModelCurrentPage);

                // A missing page value unboxes to 0, so page index 0 is requested.
                viewModelCurrentPageSafeUnbox = safeUnbox(viewModelCurrentPage != null ? viewModelCurrentPage.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    viewModelPageCount = viewModel.pageCountLive;
                }

                updateLiveDataRegistration(2, viewModelPageCount);

                // the page indicator is only shown for more than one page
                boolean viewModelHasSeveralPages = safeUnbox(viewModelPageCount != null ? viewModelPageCount.getValue() : null) > 1;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelHasSeveralPages) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Example: a count of 3 gives VISIBLE; a count of 1, 0 or null (unboxed to 0)
                // gives GONE.
                viewModelPageCountVisibility = ((viewModelHasSeveralPages) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view update runs only when its own mask is hit and reuses the value computed above,
        // so an unrelated change never touches this view.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.container.setVisibility(viewModelPageCountVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Within one pass this runs before setCurrentPage, so a new adapter and a new page
            // index arrive in that order.
            ViewPagerBinder.setPagerAdapter(this.viewPager, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewPagerBinder.setCurrentPage(this.viewPager, viewModelCurrentPageSafeUnbox);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs each time the view model is set or the binding fully rebinds; handling of a
            // callback added earlier is left to ViewPagerBinder.
            ViewPagerBinder.addPageChangeCallback(this.viewPager, viewModelPageChangeCallback);
        }
    }
}
