/*
 * Binds a CustomCardSubsPlan to a HomeFragment view model. buyPrice and buyButtonText fill the
 * plan card, showBuyButton shows or hides it, and a tap calls onBuyClick. Observer callbacks and
 * setViewModel only set bits in mDirtyFlags. executeBindings snapshots and clears those bits under
 * the lock and reruns the steps whose masks they hit. Bit 0x1 is buyPrice (id 0), 0x2
 * buyButtonText (id 1), 0x4 showBuyButton (id 2), 0x8 a new view model and 0x10 a full
 * invalidation.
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

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCardSubsPlan;

public class SubsPlanCardBinding extends CardSubsPlanBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener clickListener;
    // runtime
    private long mDirtyFlags = -1;
    /**
     * Routes by the local field id given in executeBindings. Any id outside 0 to 2 returns false
     * and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangePlanTitleData((MutableLiveData<String>) object, fieldId);
            }
            case 1 : {
                return onChangePlanMessageData((MutableLiveData<String>) object, fieldId);
            }
            case 2 : {
                return onChangePlanVisibleData((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Bit 0x1 (buyPrice) and bit 0x2 both fall in mask 0x1b, so either change re-reads both
     * strings and rebinds the whole plan.
     */
    private boolean onChangePlanTitleData(MutableLiveData<String> ObservableField0, int fieldId) {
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
     * Bit 0x2 (buyButtonText). Since 0x2 & 0x1c is 0, visibility is not recomputed.
     */
    private boolean onChangePlanMessageData(MutableLiveData<String> ObservableField0, int fieldId) {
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
    /**
     * Bit 0x4 (showBuyButton) falls only in mask 0x1c, the visibility step.
     */
    private boolean onChangePlanVisibleData(MutableLiveData<Boolean> ObservableBoolean0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= (long)4;
                }
                return true;
            }
        }
        return false;
    }

    // <editor-fold defaultstate="collapsed" desc="Data Binding Listener; Calls Listeners">
    @Override
    public final void onRowClick(int rowIndex,View view) {
        // Only the RowClickListener built with index 1 points here, so rowIndex is ignored.
        // Without a view model a tap does nothing.
        HomeFragment viewModel = mViewModel;
        boolean viewModelIsntNull = (viewModel) != null;
        if (viewModelIsntNull) {
            viewModel.onBuyClick();
        }
    }
    // </editor-fold>
    public SubsPlanCardBinding(
            @NonNull DataBindingComponent component,
            @NonNull View view) {
        // One mapped view, the root plan card, with no includes and no id lookups.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1,sIncludes, sViewsWithIds));
    }
    private SubsPlanCardBinding(
            DataBindingComponent component,
            View view,
            Object[] bindings) {
        // 3 local fields, one for each observable id from 0 to 2.
        super(component, view, 3
            , (CustomCardSubsPlan) bindings[0]
        );
        this.subsPlanView.setTag(null);
        setRootTag(view);
        // listeners
        clickListener  = new RowClickListener(this,1);
        // Runs last so clickListener is set before the first pass attaches it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // 0x10 alone triggers every step, because it lies inside 0x1b, 0x1c and the listener
        // check.
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Bit 0x8 lies in 0x1b and 0x1c. A new view model rebinds the text and visibility and
     * re-registers all three LiveData, but keeps the click listener.
     */
    @Override
    public void setViewModel(@Nullable HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelShowBuyButtonGetValueViewVISIBLEViewGONE;
        // Snapshots and clears the flags under the lock, so changes during the pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment viewModel = mViewModel;
        String viewModelBuyButtonTextGetValue = null;
        String viewModelBuyPriceGetValue;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Price and button text are read together because bindPlan needs both. A missing view
            // model or LiveData gives null strings.
            if ((dirtyFlags & 0x1bL) != 0) {
                LiveData<String> viewModelBuyPrice;
                LiveData<String> viewModelBuyButtonText;
                if (viewModel != null) {
                    viewModelBuyPrice = viewModel.buyPrice;
                    viewModelBuyButtonText = viewModel.buyButtonText;
                } else {
                    viewModelBuyPrice = null;
                    viewModelBuyButtonText = null;
                }
                updateLiveDataRegistration(0, viewModelBuyPrice);
                updateLiveDataRegistration(1, viewModelBuyButtonText);
                viewModelBuyPriceGetValue = viewModelBuyPrice != null ? viewModelBuyPrice.getValue() : null;
                viewModelBuyButtonTextGetValue = viewModelBuyButtonText != null ? viewModelBuyButtonText.getValue() : null;
            } else {
                viewModelBuyPriceGetValue = null;
                viewModelBuyButtonTextGetValue = null;
            }
            // Mask 0x1c: safeUnbox maps null to false, so the card is GONE until showBuyButton is
            // true. For example, flags 0x4 skip the text read (0x4 & 0x1b = 0) and only
            // setVisibility runs.
            long visibilityDirtyFlags = dirtyFlags & 0x1cL;
            if (visibilityDirtyFlags != 0) {
                LiveData<Boolean> viewModelShowBuyButton = null;
                if (viewModel != null) {
                    viewModelShowBuyButton = viewModel.showBuyButton;
                }
                updateLiveDataRegistration(2, viewModelShowBuyButton);
                boolean viewModelShowBuyButtonGetValue = ViewDataBinding.safeUnbox(viewModelShowBuyButton != null ? viewModelShowBuyButton.getValue() : null);
                if (visibilityDirtyFlags != 0) {
                    if (viewModelShowBuyButtonGetValue) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                viewModelShowBuyButtonGetValueViewVISIBLEViewGONE = viewModelShowBuyButtonGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelShowBuyButtonGetValueViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelShowBuyButtonGetValueViewVISIBLEViewGONE = 0;
            viewModelBuyPriceGetValue = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.subsPlanView.setVisibility(viewModelShowBuyButtonGetValueViewVISIBLEViewGONE);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.subsPlanView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The background drawable is fetched from resources on each rebind, and the first
            // argument is always false.
            CustomCardSubsPlan plan = this.subsPlanView;
            app.binding.CustomCardSubsPlanBinding.bindPlan(plan,  false,  viewModelBuyButtonTextGetValue,  viewModelBuyPriceGetValue,  AppCompatResources.getDrawable(plan.getContext(), R.drawable.ui_decorator_background_5));
        }
    }
}
