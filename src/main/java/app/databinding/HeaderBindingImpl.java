/*
 * Binds a header layout that holds one styled title. The public constructor has
 * ViewDataBinding.mapBindings collect two views into an array. The private constructor casts them
 * by slot, with 0 the container passed up and 1 the title, and ends with invalidateAll. That call
 * sets bit 0x2 and requests a rebind; when executeBindings sees the bit, it gives the title the
 * medium style at the fontSize32 dimension. With a local field count of 0 no LiveData is observed,
 * so later passes only follow invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.TextViewBinder;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;

public class HeaderBindingImpl extends HomeSectionBinding3  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView titleText;

    /**
     * Pending-work bits, of which only 0x2 is ever tested; the invalidateAll at the end of the
     * constructor replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    public HeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(@Nullable HomeFragment ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so an invalidateAll arriving mid-pass
        // sets a fresh bit for the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBinder.applyFontAndSize(this.titleText, "medium", this.titleText.getResources().getDimension(R.dimen.fontSize32));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
