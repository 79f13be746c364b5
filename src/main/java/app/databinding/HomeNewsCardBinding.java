/*
 * Shows or hides a single home card from a Boolean LiveData on a HomeFragment view model and sends
 * the card's two click targets back to that view model. Observer notifications and setViewModel
 * set dirty bits and schedule executeBindings, which re-registers the observer and updates
 * visibility. Texts, colour and listeners are bound only on a full rebind. Two RowClickListener
 * instances created in the constructor carry ids 1 and 2, which onRowClick uses to choose between
 * onDismissNews and onRebrandingNewsClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomSimpleHomeCardBinding;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

/**
 * Binds one home card. Dirty bits: 1 means the showNewsCard LiveData changed, 2 means the view
 * model was replaced, and 4 means a full rebind. The card stays hidden unless that LiveData holds
 * true.
 */
public class HomeNewsCardBinding extends HomeCardBinding5 implements RowClickListener.RowClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    /**
     * Attached through bindCloseListener with id 1, so its clicks reach onDismissNews.
     */
    private final View.OnClickListener onCardActionListener;
    /**
     * Set as the card's own click listener with id 2, so its clicks reach onRebrandingNewsClick.
     */
    private final View.OnClickListener onCardClickListener;

    public HomeNewsCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HomeNewsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CustomSimpleHomeCard) bindings[0]);
        this.card.setTag(null);
        setRootTag(root);
        this.onCardClickListener = new RowClickListener(this, 2);
        this.onCardActionListener = new RowClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeShowLiveData(MutableLiveData<Boolean> showLiveData, int fieldId) {
        // Only fieldId 0 counts as a change of the observed LiveData.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeShowLiveData((MutableLiveData) object, fieldId);
    }

    @Override
    public void setViewModel(HomeFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int rowClick, View callbackArg_0) {
        boolean z = false;
        HomeFragment viewModel;
        // These ids match the ones given to the two RowClickListener instances in the constructor.
        // With no view model, or an unknown id, the click is ignored.
        switch (rowClick) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    // The clicked view is passed through to the view model.
                    viewModel.onDismissNews(callbackArg_0);
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.onRebrandingNewsClick(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showLiveDataJavaLangBooleanNotNullUnboxedShowLiveDataJavaLangBooleanE;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeFragment viewModel = this.viewModel;
        int cardRootViewVISIBLEViewVISIBLEGONE = 0;
        // bit 0: visibility data, bit 1: view model, bit 2: full rebind
        if ((7 & dirtyFlags) != 0) {
            LiveData showLiveData;
            if (viewModel != null) {
                showLiveData = viewModel.showNewsCard;
            } else {
                showLiveData = null;
            }
            // Passing null when there is no view model drops the observer held at id 0.
            updateLiveDataRegistration(0, showLiveData);
            // safeUnbox maps a null view model, LiveData or value to false, so the card becomes
            // GONE (8) rather than VISIBLE (0).
            showLiveDataJavaLangBooleanNotNullUnboxedShowLiveDataJavaLangBooleanE = ViewDataBinding.safeUnbox(showLiveData != null ? (Boolean) showLiveData.getValue() : null);
            if ((7 & dirtyFlags) != 0) {
                if (showLiveDataJavaLangBooleanNotNullUnboxedShowLiveDataJavaLangBooleanE) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (showLiveDataJavaLangBooleanNotNullUnboxedShowLiveDataJavaLangBooleanE) {
                cardRootViewVISIBLEViewVISIBLEGONE = 0;
            } else {
                cardRootViewVISIBLEViewVISIBLEGONE = 8;
            }
        }
        // Only invalidateAll sets bit 4, so the listeners and the card's texts are bound once per
        // full rebind, not on every visibility change.
        if ((dirtyFlags & 4) != 0) {
            CustomSimpleHomeCardBinding.bindCloseListener(this.card, this.onCardActionListener);
            this.card.setOnClickListener(this.onCardClickListener);
            // Title and message come from string resources, while the colour and the three boolean
            // flags are fixed.
            CustomSimpleHomeCardBinding.bindCard(this.card, this.card.getResources().getString(R.string.TXT_HOMECARD_NEWS_TITLE), this.card.getResources().getString(R.string.TXT_HOMECARD_NEWS_MESSAGE), "darkblue", false, true, true);
        }
        if ((dirtyFlags & 7) != 0) {
            // The default of 0 above never reaches the view, since this setter runs under the same
            // mask 7 as the branch that computes the value.
            this.card.setVisibility(cardRootViewVISIBLEViewVISIBLEGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough because mask 7 includes it, so visibility is recomputed as
            // well.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
