/*
 * Binds one home-screen card to a HomeFragment. The card's title, description, decorator and click
 * listener are set once, and the card is shown or hidden from the fragment's isSearchCardVisible
 * LiveData. A change only sets bits in mDirtyFlags under the binding's lock. The next pass of
 * executeBindings takes and clears those bits, then redraws only the parts whose mask matches.
 * Clicks go through mCallback to onRowClick, which passes them to the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;

import app.binding.CustomHomeCardBinding;
import app.ui.listeners.RowClickListener;
import app.ui.listeners.RowClickListener.RowClickCallback;
import androidx.appcompat.content.res.AppCompatResources;

public class BloodCalculatorCardBinding extends HomeCardBinding6 implements RowClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a change of the LiveData in slot 0, 0x2 a new view model and 0x4 a full
     * rebind; the constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener mCallback;

    public BloodCalculatorCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for exactly one view, which arrives as bindings[0], the card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BloodCalculatorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for the visibility LiveData.
        super(bindingComponent, root, 1
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard) bindings[0]
            );
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new RowClickListener(this, 1);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> object, int fieldId) {
        // Slot 0 is registered to viewModel.isSearchCardVisible in executeBindings, so this runs
        // when that LiveData's value changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garlelia.genomapp.modules.home.HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read visibility from the new view model but leaves
            // the card's text and listener as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * position is ignored. Every click on the card goes to onBloodCalculatorClick.
     */
    @Override
    public final void onRowClick(int position, View view) {
        // localize variables for thread safety
        com.garlelia.genomapp.modules.home.HomeFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click is dropped without error.
        if (viewModelJavaLangObjectNull) {




            viewModel.onBloodCalculatorClick(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsSearchCardVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSearchCardVisible = null;
        java.lang.Boolean viewModelIsSearchCardVisibleJavaLangObjectNull = null;
        com.garlelia.genomapp.modules.home.HomeFragment viewModel = mViewModel;
        boolean viewModelIsSearchCardVisibleBoolean = false;

        // Example: after setViewModel alone dirtyFlags is 0x2, so 0x2 & 0x7 is nonzero and
        // visibility is recomputed, while 0x2 & 0x4 is zero and the text block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSearchCardVisible
                    viewModelIsSearchCardVisible = viewModel.isSearchCardVisible;
                }
                // Points slot 0 at the current view model's LiveData; with no view model it passes
                // null, so the old LiveData no longer drives this card.
                updateLiveDataRegistration(0, viewModelIsSearchCardVisible);


                if (viewModelIsSearchCardVisible != null) {
                    // read viewModel.isSearchCardVisible.getValue()
                    viewModelIsSearchCardVisibleJavaLangObjectNull = viewModelIsSearchCardVisible.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value hides the card.
                viewModelIsSearchCardVisibleBoolean = ViewDataBinding.safeUnbox(viewModelIsSearchCardVisibleJavaLangObjectNull);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSearchCardVisibleBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read ViewModel.isSearchCardVisible ? View.VISIBLE : View.GONE
            viewModelIsSearchCardVisibleViewVISIBLEViewGONE = (viewModelIsSearchCardVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Only a full rebind sets the title, description, drawable and listener, since none of
        // them depends on the view model.
        if ((dirtyFlags & 0x4L) != 0) {
            CustomHomeCardBinding.bindLinkListener(this.card, mCallback);
            CustomHomeCardBinding.bindCard(this.card, card.getResources().getString(R.string.TXT_CALCULATOR_BLOOD_TITLE), card.getResources().getString(R.string.TXT_CALCULATOR_BLOOD_DESCRIPTION), "", AppCompatResources.getDrawable(card.getContext(), R.drawable.ui_decorator_card_4), false, true, "blue_grey", true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.card.setVisibility(viewModelIsSearchCardVisibleViewVISIBLEViewGONE);
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, but 0x4 lies inside the 0x7 mask, so visibility is
            // recomputed along with the fixed content.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
