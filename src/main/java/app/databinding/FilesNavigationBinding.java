/*
 * Binds a three-button tab bar to a FilesTabsFragment. Three Boolean LiveData values from the
 * fragment set each button's selected state, and each button click calls the fragment's matching
 * show method. Views are found by tag, plus two by view id through sViewsWithIds. LiveData changes
 * and setViewModel set dirty bits and request a rebind; executeBindings clears the bits and
 * updates only the affected buttons. invalidateAll sets the refresh bit, which also attaches the
 * click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSelectorButton;

import app.bindings.ViewSelectionBinder;
import app.files.FilesTabsFragment;
import app.ui.listeners.RowClickListener;

public class FilesNavigationBinding extends FilesFragmentBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_navigation, 4);
        sViewsWithIds.put(R.id.files_container, 5);
    }

    @NonNull
    private final FrameLayout contentFrame2;
    @Nullable
    private final View.OnClickListener secondListener;
    @Nullable
    private final View.OnClickListener thirdListener;
    @Nullable
    private final View.OnClickListener firstListener;
    /**
     * Bits 1, 2 and 4 mark LiveData slots 0, 1 and 2, bit 8 a new view model and bit 16 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public FilesNavigationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views: 0 is the root frame, 1 to 3 the selector buttons, 4 and 5 the views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FilesNavigationBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots observed here.
        super(bindingComponent, root, 3, (CustomSelectorButton) bindings[1], (FrameLayout) bindings[5],
                (CustomSelectorButton) bindings[2], (CustomSelectorButton) bindings[3], (LinearLayout) bindings[4]);
        this.firstButton.setTag(null);
        this.contentFrame2 = (FrameLayout) bindings[0];
        this.contentFrame2.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.setRootTag(root);
        // Ids 1 to 3 pick the tab in onRowClick.
        this.secondListener = new RowClickListener(this, 2);
        this.thirdListener = new RowClickListener(this, 3);
        this.firstListener = new RowClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 0 is registered to firstTabSelected in executeBindings.
     */
    private boolean onChangeFirstEnabled(androidx.lifecycle.MutableLiveData<Boolean> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is registered to thirdTabSelected, not secondTabSelected, so bit 2 refreshes the
     * third button.
     */
    private boolean onChangeSecondEnabled(androidx.lifecycle.MutableLiveData<Boolean> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is registered to secondTabSelected, so bit 4 refreshes the second button.
     */
    private boolean onChangeThirdEnabled(androidx.lifecycle.MutableLiveData<Boolean> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeSecondEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeThirdEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 8 sits in all three per-tab masks, so a new fragment re-reads and re-registers all three
     * selection values.
     */
    @Override
    public void setViewModel(@Nullable FilesTabsFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each click reaches the fragment only when one is set; unknown row ids do nothing.
     */
    @Override
    public final void onRowClick(int rowId, View sender) {
        switch (rowId) {
            case 1:
                FilesTabsFragment viewModel1 = this.viewModel;
                boolean viewModelIsNotNull1 = viewModel1 != null;
                if (viewModelIsNotNull1) {
                    viewModel1.showFirstTab();
                }
                break;
            case 2:
                FilesTabsFragment viewModel2 = this.viewModel;
                boolean viewModelIsNotNull2 = viewModel2 != null;
                if (viewModelIsNotNull2) {
                    viewModel2.showSecondTab();
                }
                break;
            case 3:
                FilesTabsFragment viewModel3 = this.viewModel;
                boolean viewModelIsNotNull3 = viewModel3 != null;
                if (viewModelIsNotNull3) {
                    viewModel3.showThirdTab();
                }
                break;
        }
    }

    /**
     * Masks are 16 + 8 plus one slot bit: 25 for the first tab, 26 for the third and 28 for the
     * second; 31 covers all five bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FilesTabsFragment viewModel = this.viewModel;
        LiveData<Boolean> secondSelectedLiveData = null;
        boolean secondSelected = false;
        LiveData<Boolean> firstSelectedLiveData = null;
        boolean thirdSelected = false;
        LiveData<Boolean> thirdSelectedLiveData = null;
        boolean firstSelected = false;
        if ((dirtyFlags & 31) != 0) {
            // Shared temporary reused for each tab's raw Boolean before unboxing.
            Boolean firstSelectedValue;
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    firstSelectedLiveData = viewModel.firstTabSelected;
                }
                this.updateLiveDataRegistration(0, firstSelectedLiveData);
                firstSelectedValue = firstSelectedLiveData != null ? firstSelectedLiveData.getValue() : null;
                // A null value or missing fragment unboxes to false, so the button shows as not
                // selected.
                firstSelected = ViewDataBinding.safeUnbox(firstSelectedValue);
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    thirdSelectedLiveData = viewModel.thirdTabSelected;
                }
                this.updateLiveDataRegistration(1, thirdSelectedLiveData);
                firstSelectedValue = thirdSelectedLiveData != null ? thirdSelectedLiveData.getValue() : null;
                thirdSelected = ViewDataBinding.safeUnbox(firstSelectedValue);
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    secondSelectedLiveData = viewModel.secondTabSelected;
                }
                this.updateLiveDataRegistration(2, secondSelectedLiveData);
                firstSelectedValue = secondSelectedLiveData != null ? secondSelectedLiveData.getValue() : null;
                secondSelected = ViewDataBinding.safeUnbox(firstSelectedValue);
            }
        }
        if ((dirtyFlags & 25) != 0) {
            ViewSelectionBinder.setSelectedState(this.firstButton, firstSelected);
        }
        // Click listeners are attached only on a full refresh, which invalidateAll in the
        // constructor triggers.
        if ((dirtyFlags & 16) != 0) {
            this.firstButton.setOnClickListener(this.firstListener);
            this.secondButton.setOnClickListener(this.secondListener);
            this.thirdButton.setOnClickListener(this.thirdListener);
        }
        if ((dirtyFlags & 28) != 0) {
            ViewSelectionBinder.setSelectedState(this.secondButton, secondSelected);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewSelectionBinder.setSelectedState(this.thirdButton, thirdSelected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the refresh bit, which every mask above includes.
            mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
