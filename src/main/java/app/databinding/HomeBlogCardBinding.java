/*
 * Binds a CustomSimpleHomeCard to a HomeFragment view model. Two LiveData values drive the card's
 * extra-content flag and its visibility, and a tap is sent back to the view model. Observer
 * callbacks and setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, then reruns only the steps whose masks
 * they hit. Bit 0x1 tracks showCardExtra (id 0), 0x2 isBlogShortcut (id 1), 0x4 a new view model
 * and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public class HomeBlogCardBinding extends SimpleHomeCardBinding3 implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener clickListener;
    // runtime
    private long mDirtyFlags = -1;
    /**
     * Routes a change from a registered observable by the local field id that executeBindings gave
     * it: id 0 is showCardExtra and id 1 is isBlogShortcut. Any other id returns false and marks
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeBlogTitleData((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1 : {
                return onChangeBlogVisibleData((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for field id 0 and returns true so ViewDataBinding schedules a rebind; any
     * other field id returns false. Bit 0x1 falls in mask 0xd but not 0xe, so only the bindCard
     * step reruns.
     */
    private boolean onChangeBlogTitleData(MutableLiveData<Boolean> ObservableBoolean0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)1;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 falls inside mask 0xe but not 0xd. A change here reruns the visibility step and
     * skips the showCardExtra read and bindCard.
     */
    private boolean onChangeBlogVisibleData(MutableLiveData<Boolean> ObservableBoolean0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)2;
                }
                return true;
            }
        }
        return false;
    }

    // <editor-fold defaultstate="collapsed" desc="Data Binding Listener; Calls Listeners">
    @Override
    public final void onRowClick(int rowIndex,View view) {
        // The RowClickListener built in the constructor gets this object as its callback. rowIndex
        // is ignored because only that one listener exists, and a tap before a view model is set
        // does nothing.
        HomeFragment viewModel = mViewModel;
        boolean viewModelIsntNull = (viewModel) != null;
        if (viewModelIsntNull) {
            viewModel.onBlogClick(view);
        }
    }
    // </editor-fold>
    public HomeBlogCardBinding(
            @NonNull DataBindingComponent component,
            @NonNull View view) {
        // Maps a single view, the root card itself, with no included layouts and no id lookups,
        // then hands the array to the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1,sIncludes, sViewsWithIds));
    }
    private HomeBlogCardBinding(
            DataBindingComponent component,
            View view,
            Object[] bindings) {
        // Passes 2 as the local field count, matching observable ids 0 and 1 used with
        // updateLiveDataRegistration.
        super(component, view, 2
            , (CustomSimpleHomeCard) bindings[0]
        );
        this.cardView.setTag(null);
        setRootTag(view);
        // listeners
        clickListener  = new RowClickListener(this,1);
        // Runs last so that clickListener and the view fields are assigned before the first
        // binding pass is requested.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them in, because 0x8 alone is inside every mask
        // tested in executeBindings (0xd, 0xe and the listener check). Before this first call the
        // field holds -1, so hasPendingBindings already reports true.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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

    /**
     * Bit 0x4 lies in masks 0xd and 0xe, so a new view model re-reads and re-registers both
     * LiveData fields. The click listener, gated by 0x8 alone, is left alone.
     */
    @Override
    public void setViewModel(@Nullable HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A change that lands while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment viewModel = mViewModel;
        // Starts at 0, which equals View.VISIBLE. It becomes GONE only when isBlogShortcut reads
        // false or null.
        int viewModelIsBlogShortcutGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelShowCardExtraGetValue1;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd = 0x8|0x4|0x1 covers a full pass, a new view model or a showCardExtra
            // change. With no view model, registration is updated with null, and safeUnbox turns a
            // null value into false.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> viewModelShowCardExtra = null;
                if (viewModel != null) {
                    viewModelShowCardExtra = viewModel.showCardExtra;
                }
                updateLiveDataRegistration(0, viewModelShowCardExtra);
                viewModelShowCardExtraGetValue1 = ViewDataBinding.safeUnbox(viewModelShowCardExtra != null ? viewModelShowCardExtra.getValue() : null);
            } else {
                viewModelShowCardExtraGetValue1 = false;
            }
            // Mask 0xe = 0x8|0x4|0x2. For example, flags 0x2 skip the block above (0x2 & 0xd = 0)
            // and only recompute visibility from isBlogShortcut.
            long visibilityDirtyFlags = dirtyFlags & 0xeL;
            if (visibilityDirtyFlags != 0) {
                LiveData<Boolean> viewModelIsBlogShortcut = null;
                if (viewModel != null) {
                    viewModelIsBlogShortcut = viewModel.isBlogShortcut;
                }
                updateLiveDataRegistration(1, viewModelIsBlogShortcut);
                boolean viewModelIsBlogShortcutGetValue = ViewDataBinding.safeUnbox(viewModelIsBlogShortcut != null ? viewModelIsBlogShortcut.getValue() : null);
                if (visibilityDirtyFlags != 0) {
                    if (viewModelIsBlogShortcutGetValue) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if (!viewModelIsBlogShortcutGetValue) {
                    viewModelIsBlogShortcutGetValueViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
        } else {
            viewModelShowCardExtraGetValue1 = false;
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.cardView.setVisibility(viewModelIsBlogShortcutGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Title and message are re-read from string resources on each rebind. showCardExtra is
            // the only bound argument; the colour name and the two booleans are fixed.
            CustomSimpleHomeCard card = this.cardView;
            app.binding.CustomSimpleHomeCardBinding.bindCard(card,  card.getResources().getString(R.string.TXT_HOMECARD_BLOG_TITLE),  this.cardView.getResources().getString(R.string.TXT_HOMECARD_BLOG_MESSAGE), "lightblue",  viewModelShowCardExtraGetValue1,  true,  false);
        }
    }
}
