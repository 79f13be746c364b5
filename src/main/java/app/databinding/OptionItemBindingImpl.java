/*
 * Binding for a layout with a RelativeLayout root and one TextView; it observes no data, so a
 * binding pass only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;

public class OptionItemBindingImpl extends RelativeLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id option at slot 1 of the bindings array; the constructor reads the
        // root container from slot 0.
        sViewsWithIds.put(R.id.option, 1);
    }
    private long mDirtyFlags = -1L;

    public OptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the bindings array size, one slot each for the root container and the option
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is ever registered for observation, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        rootContainer.setTag(null);
        setRootTag(root);
        // rebind invalidate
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views; clearing the flags is what makes
            // hasPendingBindings return false after the pass.
            mDirtyFlags = 0;
        }
    }
}
