/*
 * Concrete binding for the option row layout with no variables and no observed data: the
 * constructor maps the five views, and each rebind only clears the pending flag. sViewsWithIds
 * tells mapBindings which layout ids go to which slots, so the static initializer's table must
 * match the indices the constructor reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomOption;

public class OptionBlockBindingImpl extends OptionBlockBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public OptionBlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OptionBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the static table, not field order: 0 is the root, 1 option_block, 2
        // option, 3 option_without_arrow (stored as optionText) and 4 separator; the 0 means no
        // observable fields.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (CustomOption) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3], (View) bindings[4]);
        this.mDirtyFlags = -1L;
        this.optionRoot.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flag and hasPendingBindings turns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // Setting bit 1 keeps hasPendingBindings true until the scheduled pass clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.option_block, 1);
        sViewsWithIds.put(R.id.option, 2);
        sViewsWithIds.put(R.id.option_without_arrow, 3);
        sViewsWithIds.put(R.id.separator, 4);
    }
}
