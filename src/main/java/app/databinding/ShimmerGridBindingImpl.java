/*
 * Binds a grid layout that has two shimmer placeholders to a GenesListFragment. The grid takes its
 * adapter from the fragment's adapterLiveData, observed in slot 0, and its item click listener
 * from a plain field. setGeneListModel, invalidateAll and adapter changes set bits in dirtyFlags
 * and schedule executeBindings. That pass clears the bits and reapplies only the grid settings
 * whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapters.TelviRelAdapter;
import app.genes.GenesListFragment;

import com.garlelia.genomapp.R;

public class ShimmerGridBindingImpl extends GeneListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The shimmer containers are found by id rather than by tag, and are stored at indices 3
        // and 2 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_otherview_container, 3);
        sViewsWithIds.put(R.id.shimmer_view_container, 2);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public ShimmerGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: 0 is the root FrameLayout, 1 the grid, and 2 and 3 the shimmer
        // containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShimmerGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed slot, for adapterLiveData; the shimmer views receive no bound
        // values here.
        super(bindingComponent, root, 1
            , (android.widget.GridView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.geneGrid.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the adapter value, 0x2 means the model was replaced and 0x4 is a full rebind.
     * After construction, every read and write of this field holds the lock on this.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdapter((androidx.lifecycle.MutableLiveData<TelviRelAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapter(androidx.lifecycle.MutableLiveData<TelviRelAdapter> Adapter, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setGeneListModel(GenesListFragment GeneListModel) {
        this.geneListModel = GeneListModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags under the lock keeps any bit set during this pass for
            // the next pass.
            this.dirtyFlags = 0;
        }
        GenesListFragment geneListModel = this.geneListModel;
        androidx.lifecycle.MutableLiveData<TelviRelAdapter> geneListModelAdapter = null;
        TelviRelAdapter geneListModelAdapterValue = null;
        android.widget.AdapterView.OnItemClickListener geneListModelItemClickListener = null;

        // Mask 0x7 includes the adapter bit, so a new adapter value reaches the grid without
        // touching the click listener.
        if ((dirtyFlags & 0x7L) != 0) {
                geneListModelAdapter = ((geneListModel != null) ? geneListModel.adapterLiveData : null);

                // Moves slot 0 onto the current model's LiveData. A null model clears the slot and
                // leaves the grid with a null adapter.
                updateLiveDataRegistration(0, geneListModelAdapter);

                geneListModelAdapterValue = ((geneListModelAdapter != null) ? geneListModelAdapter.getValue() : null);
        }
        // itemClickListener is read only when the model is replaced or on a full rebind (mask
        // 0x6). Reassigning that field later has no effect until setGeneListModel or invalidateAll
        // runs again. For example, an adapter change alone gives dirtyFlags 0x1, and 0x1 & 0x6 is
        // 0.
        if ((dirtyFlags & 0x6L) != 0) {
                geneListModelItemClickListener = ((geneListModel != null) ? geneListModel.itemClickListener : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.geneGrid.setAdapter(geneListModelAdapterValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.geneGrid.setOnItemClickListener(geneListModelItemClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): geneListModel.adapterLiveData
        flag 1 (0x2L): geneListModel
        flag 2 (0x4L): null
    flag mapping end*/
}
