/*
 * Binds the in-app products screen to a UiInAppProductsActivity, showing a free plan card with
 * fixed text and a paid plan card whose title and price come from the activity's buyAllText and
 * priceText LiveData. Setting the activity or a LiveData change sets bits in mDirtyFlags and
 * schedules executeBindings, which re-registers both LiveData and rebinds the paid card. A tap on
 * the free card reaches onRowClick with position 1 and continues to onboarding; a tap on the paid
 * card arrives with position 2 and starts a purchase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.UiInAppProductsActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCardSubsPlan;

import app.binding.CustomCardSubsPlanBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.listeners.RowClickListener;

public class InAppProductsBindingImpl extends UiInAppProductsActivityBinding implements RowClickListener.RowClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Bit 1 tracks priceText, bit 2 buyAllText, bit 4 a new activity and bit 8 the one-time setup
     * requested by invalidateAll.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final CustomCardSubsPlan planFree;
    private final CustomCardSubsPlan planPaid;

    public InAppProductsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of view slots: index 0 is the root LinearLayout, 1 the free plan
        // card and 2 the paid plan card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InAppProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared once mapBindings has located each view.
        this.mboundView0.setTag((Object) null);
        this.planFree = (CustomCardSubsPlan) bindings[1];
        this.planFree.setTag((Object) null);
        this.planPaid = (CustomCardSubsPlan) bindings[2];
        this.planPaid.setTag((Object) null);
        setRootTag(root);
        // The numbers passed here are the positions onRowClick receives, which is how one callback
        // tells the two cards apart.
        this.mCallback2 = new RowClickListener(this, 1);
        this.mCallback3 = new RowClickListener(this, 2);
        invalidateAll();
    }

    @Override // app.ui.listeners.RowClickListener.RowClickCallback
    public final void onRowClick(int position, View view) {
        // Any position other than 1 or 2 is ignored, as is any tap before an activity is set.
        if (position != 1) {
            if (position == 2) {
                UiInAppProductsActivity uiInAppProductsActivity = this.mActivity;
                if (uiInAppProductsActivity != null ? true : false) {
                    uiInAppProductsActivity.startPurchase();
                    return;
                }
                return;
            }
            return;
        }
        UiInAppProductsActivity uiInAppProductsActivity2 = this.mActivity;
        if (uiInAppProductsActivity2 != null ? true : false) {
            uiInAppProductsActivity2.continueToOnboarding();
        }
    }

    @Override // app.databinding.UiInAppProductsActivityBinding
    public void setActivity(UiInAppProductsActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 was registered with priceText and id 1 with buyAllText in executeBindings;
        // any other id is not observed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangePaidLiveData((MutableLiveData) object, fieldId);
        }
        return onChangeFreeLiveData((MutableLiveData) object, fieldId);
    }

    private boolean onChangeFreeLiveData(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePaidLiveData(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        LiveData<String> liveData;
        LiveData<String> liveData2;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiInAppProductsActivity activity = this.mActivity;
        String title = null;
        String price = null;
        // Both LiveData are handled together: a change to either re-registers and re-reads both,
        // since they feed the same paid card.
        if ((dirtyFlags & 15) != 0) {
            if (activity != null) {
                liveData2 = activity.priceText;
            } else {
                liveData2 = null;
            }
            updateLiveDataRegistration(0, liveData2);
            if (activity != null) {
                liveData = activity.buyAllText;
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(1, liveData);
            // A missing activity or unset LiveData leaves title and price null, and they are
            // passed to bindPlan as they are.
            price = liveData2 != null ? liveData2.getValue() : null;
            if (liveData != null) {
                title = liveData.getValue();
            }
        }
        // Bit 8 alone drives the free card and both listeners, so the free card's resource-based
        // label and price are bound once and a later activity change does not rebind them.
        if ((dirtyFlags & 8) != 0) {
            this.planFree.setOnClickListener(this.mCallback2);
            CustomCardSubsPlan customCardSubsPlan = this.planFree;
            CustomCardSubsPlanBinding.bindPlan(customCardSubsPlan, false, customCardSubsPlan.getResources().getString(R.string.TXT_REGISTRATION_FREEREPORTS), this.planFree.getResources().getString(R.string.TXT_FREE), AppCompatResources.getDrawable(this.planFree.getContext(), R.drawable.ui_decorator_background_5));
            this.planPaid.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 15) != 0) {
            CustomCardSubsPlan customCardSubsPlan2 = this.planPaid;
            // Example: if priceText changes the flags become 1; 1 & 15 is nonzero so the paid card
            // is rebound, while 1 & 8 is zero so the free card is left untouched.
            CustomCardSubsPlanBinding.bindPlan(customCardSubsPlan2, false, title, price, AppCompatResources.getDrawable(customCardSubsPlan2.getContext(), R.drawable.ui_decorator_background_5));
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
            // Replaces any pending bits with 8, which is part of both masks in executeBindings (8
            // and 15), so a full pass follows.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
