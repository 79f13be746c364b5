/*
 * Binds the file-processing screen to a WelcomeFragment2: four LiveData on the fragment feed three
 * text views and the spinner's items, each change setting its own bit in mDirtyFlags and
 * scheduling executeBindings. Bits 1, 2, 4 and 8 mark changes to subtitleText, headerText,
 * titleText and progressItems, bit 16 a new view model and bit 32 the one-time setup from
 * invalidateAll. executeBindings clears the flags, re-registers and reads only the LiveData whose
 * bit, 16 or 32 is set, then updates only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomSpinnerBinding;
import app.bindings.TextViewBinder;
import app.fileprocess.WelcomeFragment2;
import uikit.ProgressSpinnerItem;

public class ProcessFileTaskFragmentBindingImpl extends ProcessFileTaskFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public ProcessFileTaskFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six view slots: 0 is the root FrameLayout, 1 to 5 the text views and spinner in the
        // order the super call reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProcessFileTaskFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, local ids 0 to 3.
        super(bindingComponent, root, 4, (CustomSpinner) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.spinner.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.boldText.setTag((Object) null);
        this.lightText.setTag((Object) null);
        this.bodyText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.databinding.ProcessFileTaskFragmentBinding
    public void setViewModel(WelcomeFragment2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask that reads a LiveData, so a new view model causes all four
            // to be re-registered against the new fragment.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow executeBindings: 0 subtitleText, 1 headerText, 2 titleText, 3
        // progressItems; the id, not the handler name, says which field changed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeItemsLiveData((MutableLiveData) object, fieldId);
                }
                return onChangeBodyText((MutableLiveData) object, fieldId);
            }
            return onChangeSubtitle((MutableLiveData) object, fieldId);
        }
        return onChangeSpinnerText((MutableLiveData) object, fieldId);
    }

    private boolean onChangeSpinnerText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsLiveData(MutableLiveData<List<ProgressSpinnerItem>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        LiveData<List<ProgressSpinnerItem>> liveData;
        LiveData<String> liveData2;
        LiveData<String> liveData3;
        LiveData<String> liveData4;
        long dirtyFlags;
        // Flags are taken and zeroed under the lock so a change during this pass sets bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = null;
        List<ProgressSpinnerItem> items = null;
        String headerText = null;
        String titleValue = null;
        WelcomeFragment2 viewModel = this.mViewModel;
        // Each mask is one change bit plus 16 and 32: 49 = 1+16+32 for subtitleText, 50 = 2+16+32
        // for headerText, 52 = 4+16+32 for titleText and 56 = 8+16+32 for progressItems.
        if ((63 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    liveData4 = viewModel.subtitleText;
                } else {
                    liveData4 = null;
                }
                // Registering with local id 0 routes later subtitleText changes to onFieldChange
                // with that id.
                updateLiveDataRegistration(0, liveData4);
                if (liveData4 != null) {
                    title = liveData4.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    liveData3 = viewModel.headerText;
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(1, liveData3);
                if (liveData3 != null) {
                    headerText = liveData3.getValue();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    liveData2 = viewModel.titleText;
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(2, liveData2);
                if (liveData2 != null) {
                    titleValue = liveData2.getValue();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.progressItems;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    items = liveData.getValue();
                }
            }
        }
        // A null view model or unset LiveData passes null items to bindValues.
        if ((dirtyFlags & 56) != 0) {
            CustomSpinnerBinding.bindValues(this.spinner, items);
        }
        // Bit 32 is set only by invalidateAll, so spinner visibility, loading state and the four
        // fonts and sizes are applied on the setup pass; bodyText gets only this styling and no
        // text in this class.
        if ((dirtyFlags & 32) != 0) {
            CustomSpinnerBinding.bindVisibleAndLoad(this.spinner, true);
            TextViewBinder.applyFontAndSize(this.titleText, "book", this.titleText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.boldText, "bold", this.boldText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.lightText, "light", this.lightText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.bodyText, "book", this.bodyText.getResources().getDimension(R.dimen.fontSize32));
        }
        // Example: subtitleText changes and the flags are 1; 1 & 49 is nonzero so titleText gets
        // the subtitle, while 1 & 52, 1 & 50 and 1 & 56 are zero and the other views are left
        // alone.
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // boldText shows the fragment's titleText LiveData and lightText its headerText, not the
        // views of the same names.
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.boldText, titleValue);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.lightText, headerText);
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
            // Assigns 32 rather than OR-ing it; since 32 is in every mask, the next pass refreshes
            // every view anyway.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }
}
