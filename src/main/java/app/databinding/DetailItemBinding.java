/*
 * Fills a list screen from five LiveData fields of a SettingsFragment. The RecyclerView gets the
 * adapter from adapterLive, and titleText gets its text and visibility from filterState and
 * filterEnabled. subtitleText gets its text and visibility from queryState and searchEnabled. Each
 * LiveData sits in its own observed slot and its own dirty bit, so a change rebinds only the views
 * that depend on it. setViewModel and invalidateAll set bits that every group tests, and only
 * invalidateAll also reapplies the fonts. Rebinds are scheduled with requestRebind and applied
 * later in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;

import app.filelist.FileAdapter;
import app.bindings.ListViewBinder;
import app.bindings.TextViewBinder;
import app.settings2.SettingsFragment;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 searchEnabled, 0x2 filterState, 0x4 adapterLive, 0x8 filterEnabled, 0x10
 * queryState, 0x20 view model replaced, 0x40 full invalidate; 0x7f covers all seven.
 */
public class DetailItemBinding extends CustomListFragmentBinding {

    /**
     * No included layouts and no id-only views, so mapBindings locates every view by its binding
     * tag position alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout container;

    public DetailItemBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings walks the view tree into a 4-slot array: 0 container, 1 subtitleText, 2
        // titleText, 3 recyclerView. The casts in the private constructor depend on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 gives one observer slot to each LiveData registered in
        // executeBindings, ids 0 to 4.
        super(bindingComponent, root, 5
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.recyclerView.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // This sets only 0x40, which every mask in executeBindings includes, so the first pass
        // binds all views and applies the fonts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone already triggers every group that the
            // older bits would.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 searchEnabled, 1
        // filterState, 2 adapterLive, 3 filterEnabled, 4 queryState. A true return tells the
        // library to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onObservedItemChanged((androidx.lifecycle.MutableLiveData<FileAdapter>) object, fieldId);
            case 3 :
                return onFlagChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0: the whole value changed
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 0 is searchEnabled, so bit 0x1 rebinds only subtitle visibility; any
                    // fieldId other than 0 is ignored.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 1 is filterState, so bit 0x2 rebinds only the title text.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onObservedItemChanged(androidx.lifecycle.MutableLiveData<FileAdapter> liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 2 is adapterLive, so bit 0x4 reruns only the RecyclerView setup.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 3 is filterEnabled, so bit 0x8 rebinds only title visibility.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 4 is queryState, so bit 0x10 rebinds only the subtitle text.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(SettingsFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 appears in all five LiveData masks, so a new model re-reads and re-registers
            // every LiveData. It is absent from 0x40, so the fonts are not reapplied.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding with property id 1, then schedules a pass instead of
        // binding right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsFragment viewModel = mViewModel;
        java.lang.Boolean viewModelSearchEnabledGetValue = null;
        java.lang.String viewModelFilterStateGetValue = null;
        LiveData<java.lang.Boolean> viewModelSearchEnabled = null;
        java.lang.String viewModelQueryStateGetValue = null;
        FileAdapter viewModelAdapterLiveGetValue = null;
        int androidXMicrosoftXBindXViewIsBooleanTrue = 0;
        LiveData<java.lang.String> viewModelFilterState = null;
        LiveData<FileAdapter> viewModelAdapterLive = null;
        int androidXMicrosoftXBindXViewIsBooleanTrueViewModelFilterEnabled1 = 0;
        LiveData<java.lang.Boolean> viewModelFilterEnabled = null;
        LiveData<java.lang.String> viewModelQueryState = null;
        java.lang.Boolean viewModelFilterEnabledGetValue = null;
        boolean androidXMicrosoftXBindXViewIsBooleanTrueViewModelSearchEnabled = false;
        boolean androidXMicrosoftXBindXViewIsBooleanTrueViewModelFilterEnabled = false;

        // Outer guard over all seven pending bits; bits above 0x40 are only ever set in this local
        // copy.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.searchEnabled
                if (viewModel != null) {
                    viewModelSearchEnabled = viewModel.searchEnabled;
                }
                // Points slot 0's observer at the current LiveData; a null model passes null,
                // which drops the previous observer.
                updateLiveDataRegistration(0, viewModelSearchEnabled);


                if (viewModelSearchEnabled != null) {
                    // read viewModel.searchEnabled.getValue()
                    viewModelSearchEnabledGetValue = viewModelSearchEnabled.getValue();
                }

                // safeUnbox maps a null Boolean to false, so a missing model, LiveData or value
                // hides the subtitle. For example, TRUE gives VISIBLE and null gives GONE.
                androidXMicrosoftXBindXViewIsBooleanTrueViewModelSearchEnabled = ViewDataBinding.safeUnbox(viewModelSearchEnabledGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidXMicrosoftXBindXViewIsBooleanTrueViewModelSearchEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                androidXMicrosoftXBindXViewIsBooleanTrue = ((androidXMicrosoftXBindXViewIsBooleanTrueViewModelSearchEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.filterState
                if (viewModel != null) {
                    viewModelFilterState = viewModel.filterState;
                }
                // Re-registering on every pass that tests 0x62 lets a replaced model's filterState
                // be observed instead of the old one.
                updateLiveDataRegistration(1, viewModelFilterState);


                if (viewModelFilterState != null) {
                    // read viewModel.filterState.getValue()
                    viewModelFilterStateGetValue = viewModelFilterState.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.adapterLive
                if (viewModel != null) {
                    viewModelAdapterLive = viewModel.adapterLive;
                }
                updateLiveDataRegistration(2, viewModelAdapterLive);


                if (viewModelAdapterLive != null) {
                    // read viewModel.adapterLive.getValue()
                    viewModelAdapterLiveGetValue = viewModelAdapterLive.getValue();
                }
            }


            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.filterEnabled
                if (viewModel != null) {
                    viewModelFilterEnabled = viewModel.filterEnabled;
                }
                updateLiveDataRegistration(3, viewModelFilterEnabled);


                if (viewModelFilterEnabled != null) {
                    // read viewModel.filterEnabled.getValue()
                    viewModelFilterEnabledGetValue = viewModelFilterEnabled.getValue();
                }

                // Same null-to-false rule as searchEnabled: titleText is shown only when
                // filterEnabled holds TRUE.
                androidXMicrosoftXBindXViewIsBooleanTrueViewModelFilterEnabled = ViewDataBinding.safeUnbox(viewModelFilterEnabledGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidXMicrosoftXBindXViewIsBooleanTrueViewModelFilterEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                androidXMicrosoftXBindXViewIsBooleanTrueViewModelFilterEnabled1 = ((androidXMicrosoftXBindXViewIsBooleanTrueViewModelFilterEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.queryState
                if (viewModel != null) {
                    viewModelQueryState = viewModel.queryState;
                }
                updateLiveDataRegistration(4, viewModelQueryState);


                if (viewModelQueryState != null) {
                    // read viewModel.queryState.getValue()
                    viewModelQueryStateGetValue = viewModelQueryState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs when 0x4, 0x20 or 0x40 is set; the adapter value is passed on as read, which is
            // null when the model or LiveData is missing.
            ListViewBinder.setupRecyclerView(this.recyclerView, viewModelAdapterLiveGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Example: filterState changes, onFieldChange sets 0x2, and the next pass matches only
            // the 0x62 group. It reads the new string and sets it here, while recycler, fonts and
            // both visibilities stay untouched.
            TextViewBindingAdapter.setText(this.titleText, viewModelFilterStateGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.titleText.setVisibility(androidXMicrosoftXBindXViewIsBooleanTrueViewModelFilterEnabled1);
        }
        // Only invalidateAll sets 0x40, so both fonts are applied on the first pass and on later
        // full invalidations only.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBinder.applyFontAndSize(this.titleText, "light", this.titleText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.subtitleText, "book", this.subtitleText.getResources().getDimension(R.dimen.fontSize18));
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelQueryStateGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // subtitleText visibility follows searchEnabled, while its text follows queryState.
            this.subtitleText.setVisibility(androidXMicrosoftXBindXViewIsBooleanTrue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
