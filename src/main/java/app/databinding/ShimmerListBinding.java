/*
 * Switches a marker screen between a list and a grid, driven by a MarkerFragment. Three LiveData
 * fields of the fragment supply the list adapter, the grid adapter and a flag that shows one view
 * and hides the other; the fragment's plain item-click listeners are copied to both views when the
 * view model changes. Two image views act as mode buttons: each gets a RowClickListener carrying
 * id 1 or 2, and onRowClick routes that id to showListMode or showGridMode. Observers and
 * setViewModel only set bits in mDirtyFlags under the lock, and executeBindings consumes them in
 * one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.IxleRaAdapter;
import app.adapters.MarkerAdapter;
import app.bindings.ListViewBinder;
import app.markers.MarkerFragment;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;

public class ShimmerListBinding extends MarkerListFragmentBinding implements RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two containers carry no binding tag and are found by id into slots 5 and 6; slots
        // 0 to 4 come from tags, giving the seven slots passed to mapBindings.
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.shimmer_otherview_container, 6);
    }

    private final FrameLayout rootFrame;

    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    public ShimmerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShimmerListBinding(DataBindingComponent l, View root, Object[] bindings) {
        // Three LiveData sources, local ids 0 to 2. The arguments follow the superclass
        // constructor's order, which takes slot 6 before slot 5.
        super(l, root, 3
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (GridView) bindings[3]
                , (ListView) bindings[4]
                , (RelativeLayout) bindings[6]
                , (View) bindings[5]
        );
        // Only tagged views have their tags cleared; the two containers found by id are left as
        // they are.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.gridView.setTag(null);
        this.listView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);

        // The listeners are built once here and installed only when bit 0x10 is set; ids 1 and 2
        // select the branch in onRowClick.
        secondClickListener = new RowClickListener(this, 2);

        // firstImage uses id 1, list mode; secondImage uses id 2, grid mode.
        firstClickListener = new RowClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every group mask (0x18, 0x19, 0x1a, 0x1c), so this one bit refreshes
            // every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls: 0 listVisible, 1 listData, 2 gridData.
        switch (localFieldId) {
            case 0:
                return onChangeListVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeListData((MutableLiveData<MarkerAdapter>) object, fieldId);
            case 2:
                return onChangeGridData((MutableLiveData<IxleRaAdapter>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListVisible(MutableLiveData<Boolean> ViewModelListVisible, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a new LiveData value, marks the bit and asks for a rebind; other
            // ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeListData(MutableLiveData<MarkerAdapter> ViewModelListData, int fieldId) {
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

    private boolean onChangeGridData(MutableLiveData<IxleRaAdapter> ViewModelGridData, int fieldId) {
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
    public void setViewModel(MarkerFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 re-reads every group, including the item-click listeners, which are plain fields
            // and are not observed for changes.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int arg0, View callbackArg_0) {
        // localize variables for thread safety
        MarkerFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Id 1 comes from the first image and id 2 from the second; a tap before any view model is
        // set does nothing.
        switch (arg0) {
        case 1: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.showListMode();
            }
            break;
        }
        case 2: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.showGridMode();
            }
            break;
        }
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes arriving during this pass
        // schedule the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelListVisibleViewBindingGONEViewBindingVISIBLE = 0;
        LiveData viewModelGridData = null;
        LiveData viewModelListVisible = null;
        int viewModelListVisibleViewBindingVISIBLEViewBindingGONE = 0;
        Boolean viewModelListVisibleGetValue = null;
        LiveData viewModelListData = null;
        AdapterView.OnItemClickListener viewModelGridItemClickListener = null;
        IxleRaAdapter viewModelGridDataGetValue = null;
        MarkerAdapter viewModelListDataGetValue = null;
        boolean viewModelListVisibleGetValueBoolean = false;
        AdapterView.OnItemClickListener viewModelListItemClickListener = null;

        MarkerFragment viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The listeners are ordinary fields, so they are refreshed only when the view model
            // changes (0x8) or on a full invalidate (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelGridItemClickListener = viewModel.gridItemClickListener;
                        viewModelListItemClickListener = viewModel.listItemClickListener;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelListVisible = viewModel.listVisible;

                    }
                    // A null LiveData, as when no view model is set, removes any earlier observer
                    // for id 0.
                    updateLiveDataRegistration(0, viewModelListVisible);


                    if (viewModelListVisible != null) {
                        viewModelListVisibleGetValue = (Boolean) viewModelListVisible.getValue();
                    }
                    // The two visibilities are always opposite. Example: listVisible true gives
                    // list VISIBLE and grid GONE; false or null (safeUnbox yields false) gives
                    // grid VISIBLE and list GONE.
                    viewModelListVisibleGetValueBoolean = ViewDataBinding.safeUnbox(viewModelListVisibleGetValue);
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModelListVisibleGetValueBoolean) {
                            dirtyFlags |= 0x40L | 0x100L;
                        } else {
                            dirtyFlags |= 0x20L | 0x80L;
                        }
                    }


                    // grid: listVisible ? View.GONE : View.VISIBLE
                    viewModelListVisibleViewBindingGONEViewBindingVISIBLE = (viewModelListVisibleGetValueBoolean) ? (View.GONE) : (View.VISIBLE);


                    // list: listVisible ? View.VISIBLE : View.GONE
                    viewModelListVisibleViewBindingVISIBLEViewBindingGONE = (viewModelListVisibleGetValueBoolean) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelListData = viewModel.listData;
                    }
                    // Local id 1 follows listData; with no view model or no value, the list
                    // adapter below is set to null.
                    updateLiveDataRegistration(1, viewModelListData);


                    if (viewModelListData != null) {
                        viewModelListDataGetValue = (MarkerAdapter) viewModelListData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelGridData = viewModel.gridData;
                    }
                    // Local id 2 follows gridData; with no view model or no value, the grid
                    // adapter below is set to null.
                    updateLiveDataRegistration(2, viewModelGridData);


                    if (viewModelGridData != null) {
                        viewModelGridDataGetValue = (IxleRaAdapter) viewModelGridData.getValue();
                    }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on a full invalidate, since these listeners never change after the
            // constructor.
            this.firstImage.setOnClickListener(firstClickListener);
            this.secondImage.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.gridView.setAdapter(viewModelGridDataGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.gridView.setOnItemClickListener(viewModelGridItemClickListener);
            // The grid takes its listener directly, while the list goes through ListViewBinder.
            ListViewBinder.setItemClickListener(this.listView, viewModelListItemClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.gridView.setVisibility(viewModelListVisibleViewBindingGONEViewBindingVISIBLE);
            this.listView.setVisibility(viewModelListVisibleViewBindingVISIBLEViewBindingGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // When both groups are dirty, the list's visibility has already been applied before
            // its adapter is set here.
            this.listView.setAdapter(viewModelListDataGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listVisible
        flag 1 (0x2L): viewModel.listData
        flag 2 (0x4L): viewModel.gridData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all views
    flag mapping end*/
}
