/*
 * Observes one LiveData of the fragment, showNotificationsBlock, in observation slot 0 and uses
 * dirtyFlags to decide what to refresh. A change to that LiveData, a call to setHomeFragment or a
 * call to invalidateAll sets bits and schedules executeBindings. That pass clears the bits and
 * recomputes the block's visibility. On a full rebind only, it also attaches the link listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.CustomAlertBlockBinding;

/**
 * Binds the home alert block to a HomeFragment. It is shown only while showNotificationsBlock is true, and
 * its link opens the history through onRowClick id 1.
 */
public class HomeAlertBindingImpl extends HomeAlertBinding implements app.ui.listeners.RowClickListener.RowClickCallback {

    /**
     * There are no included layouts and no views located by id, because the alert block is the
     * root itself, held in bindings[0].
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener clickListener1;

    /**
     * Only one view slot is mapped: the root alert block.
     */
    public HomeAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HomeAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData slot, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock) bindings[0]
            );
        this.alertBlock.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new app.ui.listeners.RowClickListener(this, 1);
        // The listener is built before invalidateAll, because the first pass runs with bit 0x4 set
        // and attaches the listener to the alert block.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the LiveData, 0x2 the fragment and 0x4 a full rebind. After construction, every
     * read and write of this field holds the lock on this.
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
                return onChangeShowNotificationsBlock((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowNotificationsBlock(androidx.lifecycle.MutableLiveData<Boolean> ShowNotificationsBlock, int fieldId) {
        // Only fieldId 0 marks the LiveData as changed. Other ids are ignored and return false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHomeFragment(com.garlelia.genomapp.modules.home.HomeFragment HomeFragment) {
        // Bit 0x2 is part of mask 0x7, so a new fragment re-registers slot 0 on its LiveData and
        // recomputes visibility. A null fragment unregisters the slot and hides the alert.
        this.homeFragment = HomeFragment;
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
            // Copying and clearing the flags under the lock keeps any bit set during this pass for
            // a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.garlelia.genomapp.modules.home.HomeFragment homeFragment = this.homeFragment;
        int alertVisibility = 0;
        androidx.lifecycle.MutableLiveData<Boolean> homeFragmentShowNotificationsBlock = null;
        boolean showNotificationsBlock = false;

        // Runs when showNotificationsBlock changed (0x1), the fragment was replaced (0x2), or on a full
        // rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
                homeFragmentShowNotificationsBlock = (((homeFragment) != null) ? homeFragment.showNotificationsBlock : null);

                // Observes the current fragment's LiveData in slot 0 and drops the previous
                // fragment's observer.
                updateLiveDataRegistration(0, homeFragmentShowNotificationsBlock);

                showNotificationsBlock = safeUnbox(((homeFragmentShowNotificationsBlock) != null) ? (homeFragmentShowNotificationsBlock).getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(showNotificationsBlock) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the alert is shown only while showNotificationsBlock is true
                alertVisibility = ((showNotificationsBlock) ? 0 : 8);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The link listener is attached only on a full rebind. It reads homeFragment when
            // clicked, so replacing the fragment needs no new listener.
            CustomAlertBlockBinding.bindLinkClick(this.alertBlock,clickListener1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.alertBlock.setVisibility(alertVisibility);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onRowClick(int sourceId, View rootView) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garlelia.genomapp.modules.home.HomeFragment homeFragment = this.homeFragment;
                boolean homeFragmentJavaLangObjectNull = false;

                homeFragmentJavaLangObjectNull = (homeFragment != null);
                // A click with no fragment set is ignored; otherwise the clicked view is passed on
                // to onNotificationsSettingsClick.
                if (homeFragmentJavaLangObjectNull) {
                    homeFragment.onNotificationsSettingsClick(rootView);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): homeFragment.showNotificationsBlock
        flag 1 (0x2L): homeFragment
        flag 2 (0x4L): null
        flag 3 (0x8L): homeFragment.showNotificationsBlock is false
        flag 4 (0x10L): homeFragment.showNotificationsBlock is true
    flag mapping end*/
}
