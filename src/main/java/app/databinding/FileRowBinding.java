/*
 * Concrete binding for a file row whose two views, the root RelativeLayout and a CustomFile, are
 * mapped but never bound to any data. It observes nothing and has no variables, so a pass only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;

public class FileRowBinding extends FileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // file_row is located by its id into slot 1, and the root takes slot 0 of the 2-slot array
        // that mapBindings fills.
        sViewsWithIds.put(R.id.file_row, 1);
    }

    public FileRowBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FileRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData slots, so onFieldChange has nothing to
        // dispatch and returns false.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomFile) bindings[1]
                );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings is true only between
            // construction or invalidateAll and the next executeBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
