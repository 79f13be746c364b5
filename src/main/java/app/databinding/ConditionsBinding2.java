/*
 * Keeps the conditions fragment layout in step with a ConditionsFragment view model. Each of four
 * observed LiveData slots sets its own dirty bit when it changes, and executeBindings then updates
 * only the views whose bits are set. Replacing the view model or invalidating everything sets bits
 * that the data checks all include, so every view refreshes; only a full invalidation installs the
 * title and icon click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.ConditionListAdapter;
import app.bindings.ListViewBinder;
import app.conditions2.ConditionsFragment;

import com.garlelia.genomapp.R;

/**
 * Binds uiconditions_fragment to ConditionsFragment: the title, the filter options shown while
 * expanded, the list adapter and its item clicks, and the footer (empty state) shown instead of the
 * list while the list is marked empty-filtered; a tap on the title or the sort icon toggles the options. Dirty bits: 0x1 title, 0x2 expanded, 0x4
 * filterActive, 0x8 adapter, 0x10 view model replaced, 0x20 full rebind.
 */
public class ConditionsBinding2 extends ConditionsFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two shimmer views have ids but no bindings; indexes 5 and 6 are where mapBindings
        // places them in the bindings array.
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.shimmer_otherview_container, 6);
    }
    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback1;
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 0x20 before any binding
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ConditionsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ConditionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching the ids 0 to 3 passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4, (LinearLayout) bindings[4], (ListView) bindings[3], (ImageView) bindings[2],
                (TextView) bindings[1], (RelativeLayout) bindings[6], (View) bindings[5], (RelativeLayout) bindings[7]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.conditionList.setTag(null);
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The listener reads mViewModel at tap time, so a later setViewModel takes effect without
        // reinstalling it, and a tap with no view model does nothing.
        mCallback1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConditionsFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleFilterVisibility();
                }
            }
        };
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(ConditionsFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from slots 0 to 3 marks anything; slot n sets bit 1 << n, so a
        // filterActive change in slot 2 sets 0x4. Returning false means no rebind is needed.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change arriving while views are
            // written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConditionsFragment viewModel = mViewModel;
        String title = null;
        boolean expanded = false;
        boolean filterActive = false;
        ConditionListAdapter adapter = null;
        AdapterView.OnItemClickListener itemClickListener = null;
        // Example: a title change sets 0x1; 0x1 & 0x31 is nonzero, so only the title is re-read,
        // while 0x1 & 0x32 is zero and the expanded state is left alone.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<String> data = viewModel != null ? viewModel.titleLiveData : null;
            updateLiveDataRegistration(0, data);
            title = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<Boolean> data = viewModel != null ? viewModel.expandedLiveData : null;
            updateLiveDataRegistration(1, data);
            // safeUnbox turns a null or unset value into false, so the options panel stays hidden
            // until the LiveData holds true.
            expanded = safeUnbox(data != null ? data.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<Boolean> data = viewModel != null ? viewModel.filterActiveLiveData : null;
            updateLiveDataRegistration(2, data);
            filterActive = safeUnbox(data != null ? data.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<ConditionListAdapter> data = viewModel != null ? viewModel.adapterLiveData : null;
            updateLiveDataRegistration(3, data);
            adapter = data != null ? data.getValue() : null;
        }
        // The item click listener is a plain field, not LiveData, so it is re-read only when the
        // view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            itemClickListener = viewModel.itemClickListener;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.rootLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Footer and list always get opposite visibilities, so exactly one of them is shown.
            this.footerLayout.setVisibility(filterActive ? View.VISIBLE : View.GONE);
            this.conditionList.setVisibility(filterActive ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.conditionList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ListViewBinder.setItemClickListener(this.conditionList, itemClickListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            this.iconView.setOnClickListener(mCallback1);
        }
    }
}
