/*
 * Binds a home card to fixed genetic counseling title and text, a decorator drawable and styling.
 * It shows or hides the card from HomeFragment.isFeatureVisible and routes link clicks to the
 * fragment's onGeneticCounselingClick. Bit 0x1 marks the observed LiveData, 0x2 a new model and
 * 0x4 a full invalidate. The fixed content and the click listener are bound only on 0x4, while
 * visibility is rebound whenever any of the three is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;

import androidx.appcompat.content.res.AppCompatResources;
import app.binding.CustomHomeCardBinding;
import app.ui.listeners.RowClickListener;

public class GeneticCounselingCardBinding extends HomeCardBinding2 implements RowClickListener.RowClickCallback{

    /**
     * A single RowClickListener with source id 1 is built once; each click comes back through
     * onRowClick.
     */
    private final View.OnClickListener mOnClickListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public GeneticCounselingCardBinding(DataBindingComponent bindingComponent, View root) {

        // One slot: bindings[0] is the CustomHomeCard root, reused as homeCard.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GeneticCounselingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the one observer slot used for isFeatureVisible.
        super(bindingComponent, root, 1
                , (CustomHomeCard) bindings[0]
        );

        this.homeCard.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so the listener exists by the time the first scheduled
        // pass binds it.
        mOnClickListener = new RowClickListener(this, 1);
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
            // 4 is bit 0x4, the only bit that binds the card content and listener; it also falls
            // inside 0x7, so visibility is bound too.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, isFeatureVisible, whatever its handler's name says.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            // 0: the whole value changed
            case 0: {
                synchronized(this) {
                    // Bit 0x1 makes the next pass re-read isFeatureVisible and reapply only the
                    // card's visibility.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 re-reads visibility from the new model and re-registers its LiveData; texts
            // and listener are not rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidXMicrosoftXBindXVisibility = 0;
        HomeFragment viewModel = mViewModel;
        java.lang.Boolean viewModelIsFeatureVisibleGetValue = null;
        boolean androidXMicrosoftXBindXViewIsBooleanTrueViewModelIsFeatureVisible = false;
        LiveData<java.lang.Boolean> viewModelIsFeatureVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.isFeatureVisible
                viewModelIsFeatureVisible = viewModel.isFeatureVisible;
            }
            // Moves slot 0's observer to the current model's LiveData; with no model, null is
            // passed and the old observer is dropped.
            updateLiveDataRegistration(0, viewModelIsFeatureVisible);


            if (viewModelIsFeatureVisible != null) {
                // read viewModel.isFeatureVisible.getValue()
                viewModelIsFeatureVisibleGetValue = viewModelIsFeatureVisible.getValue();
            }

            // A null Boolean unboxes to false, so the card is GONE until isFeatureVisible holds
            // TRUE.
            androidXMicrosoftXBindXViewIsBooleanTrueViewModelIsFeatureVisible = ViewDataBinding.safeUnbox(viewModelIsFeatureVisibleGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidXMicrosoftXBindXViewIsBooleanTrueViewModelIsFeatureVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            androidXMicrosoftXBindXVisibility = ((androidXMicrosoftXBindXViewIsBooleanTrueViewModelIsFeatureVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bound only on bit 0x4. The title and text come from string resources and the
            // drawable from the card's context, and the remaining arguments are fixed values.
            CustomHomeCardBinding.bindLinkListener(this.homeCard, mOnClickListener);
            CustomHomeCardBinding.bindCard(this.homeCard, this.homeCard.getResources().getString(R.string.TXT_GENETIC_COUNSELING_TITLE),
                    this.homeCard.getResources().getString(R.string.TXT_GENETIC_COUNSELING_AD),
                    "",
                    AppCompatResources.getDrawable(this.homeCard.getContext(), R.drawable.ui_decorator_2),
                    false, true, "beige", false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied on every pass where 0x1, 0x2 or 0x4 is set.
            this.homeCard.setVisibility(androidXMicrosoftXBindXVisibility);
        }
    }

    @Override
    public final void onRowClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so the most recently set HomeFragment receives the
        // click. A click before any model is set is dropped, and sourceId is not consulted.
        HomeFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onGeneticCounselingClick(callbackArg_0);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
