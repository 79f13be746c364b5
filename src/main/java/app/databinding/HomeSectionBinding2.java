/*
 * Binds a home-screen section of title, container and RecyclerView to a HomeFragment. The
 * recycler's adapter comes from the conditionsAdapterState LiveData, and the container's
 * visibility comes from the hasConditions LiveData. Each source sets its own bit in mDirtyFlags.
 * executeBindings tests a separate mask for each view, so a change to one LiveData redraws only
 * the views that depend on it. The title font is applied only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;

import app.adapters.CategoryAdapter;
import app.bindings.TextViewBinder;

public class HomeSectionBinding2 extends HomeListBinding2  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 adapter LiveData changed, 0x2 hasConditions changed, 0x4 new view model, 0x8 full
     * rebind; the constructor's invalidateAll replaces -1 with 0x8.
     */
    private long mDirtyFlags = -1;
    private final TextView titleText;

    public HomeSectionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views: bindings[0] is the container, [1] the title and [2] the
        // recycler, cast in that order below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the adapter LiveData, 1 for hasConditions.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match those passed to updateLiveDataRegistration in
        // executeBindings, or a change would dirty the wrong view.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((MutableLiveData<CategoryAdapter>) object, fieldId);
            case 1 :
                // Slot 1 holds viewModel.hasConditions, so this handler serves the visibility
                // source.
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(MutableLiveData<CategoryAdapter> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garlelia.genomapp.modules.home.HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both the 0xd and 0xe masks, so a new view model refreshes both the
            // adapter and the container's visibility.
            mDirtyFlags |= 0x4L;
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
        com.garlelia.genomapp.modules.home.HomeFragment viewModel = mViewModel;
        int viewModelHasConditionsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<CategoryAdapter> viewModelConditionsAdapterState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasConditions = null;
        CategoryAdapter viewModelConditionsAdapterStateJavaLangObjectNull = null;
        CategoryAdapter viewModelConditionsAdapterStateGetValue = null;
        boolean viewModelHasConditionsBoolean = false;
        java.lang.Boolean viewModelHasConditionsJavaLangObjectNull = null;

        // 0xf is the union of the four input bits; nothing is read unless at least one of them is
        // set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: the adapter is refreshed on an adapter change, a new view model
            // or a full rebind, but not when only hasConditions changes.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.conditionsAdapterState
                        viewModelConditionsAdapterState = viewModel.conditionsAdapterState;
                    }
                    // Repoints slot 0 at the current view model's LiveData; with no view model it
                    // gets null, so the old source stops being observed.
                    updateLiveDataRegistration(0, viewModelConditionsAdapterState);


                    if (viewModelConditionsAdapterState != null) {
                        // read viewModel.conditionsAdapterState.getValue()
                        viewModelConditionsAdapterStateJavaLangObjectNull = viewModelConditionsAdapterState.getValue();
                    }


                    viewModelConditionsAdapterStateGetValue = viewModelConditionsAdapterStateJavaLangObjectNull;
            }
            // 0xe is 0x2|0x4|0x8. Example: hasConditions posts true and dirtyFlags becomes 0x2;
            // 0x2 & 0xd is 0, so the adapter is kept, and 0x2 & 0xe is 2, so the container turns
            // VISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.hasConditions
                        viewModelHasConditions = viewModel.hasConditions;
                    }
                    updateLiveDataRegistration(1, viewModelHasConditions);


                    if (viewModelHasConditions != null) {
                        // read viewModel.hasConditions.getValue()
                        viewModelHasConditionsJavaLangObjectNull = viewModelHasConditions.getValue();
                    }


                    // A null view model, LiveData or value unboxes to false and hides the
                    // container with GONE.
                    viewModelHasConditionsBoolean = ViewDataBinding.safeUnbox(viewModelHasConditionsJavaLangObjectNull);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelHasConditionsBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read ViewModel.hasConditions ? View.VISIBLE : View.GONE
                viewModelHasConditionsViewVISIBLEViewGONE = (viewModelHasConditionsBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // getDimension returns pixels, already scaled for screen density, before the value
            // reaches applyFontAndSize.
            TextViewBinder.applyFontAndSize(this.titleText, "book", titleText.getResources().getDimension(R.dimen.fontSize24));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.container.setVisibility(viewModelHasConditionsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value, from a missing view model or an empty LiveData, detaches the
            // recycler's current adapter.
            this.recycler.setAdapter(viewModelConditionsAdapterStateGetValue);
        }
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
            // Only 0x8 is set, but it lies in both masks, so the first pass binds font, visibility
            // and adapter together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
