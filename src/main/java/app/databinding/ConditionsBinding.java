/*
 * Binds a ConditionListFragment view model to a layout holding a header block, a ListView and an
 * empty-state view inside a FrameLayout. Observers on five LiveData fields of the view model
 * (header text, header visibility, icon, adapter and item presence) each set one bit in
 * mDirtyFlags through onFieldChange. setViewModel sets one more bit and invalidateAll another.
 * requestRebind then leads to executeBindings, which snapshots and clears the bits, rereads only
 * the LiveData whose bit (or the view-model or full-rebind bit) is set, re-registers observers on
 * them and pushes the results to the views. Every read or write of mDirtyFlags is synchronized on
 * the binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.ConditionListAdapter;
import app.binding.CustomDetailDescriptionBlockBinding;
import app.binding.CustomImageAndTextViewBinding;
import app.bindings.ListViewBinder;
import app.conditions.ConditionListFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailDescriptionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

public class ConditionsBinding extends ListByFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout containerFrame;
    private final CustomImageAndTextView emptyView;
    /**
     * Pending-change bits, guarded by synchronized(this). The field starts at -1, but the
     * constructor's invalidateAll replaces that with only the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ConditionsBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of views to collect, and the private constructor reads indices 0 to
        // 3 from the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the count of observable local fields, matching the local ids 0 to 4
        // handled in onFieldChange and registered in executeBindings.
        super(bindingComponent, root, 5, (ListView) bindings[3], (CustomDetailDescriptionBlock) bindings[2]);
        this.listView.setTag(null);
        this.descriptionBlock.setTag(null);
        this.containerFrame = (FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        this.emptyView = (CustomImageAndTextView) bindings[1];
        this.emptyView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled before any LiveData emits.
        invalidateAll();
    }

    private boolean onChangeAdapter(MutableLiveData<ConditionListAdapter> adapter, int fieldId) {
        // Only fieldId 0 is treated as a change; any other id is ignored and reported as no
        // change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 is covered by mask 104 in executeBindings, so only the adapter is reread and
            // set on the list.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeImage(MutableLiveData<Drawable> image, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTitle(MutableLiveData<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVisibleFlag(MutableLiveData<Boolean> visibleFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeEmptyFlag(MutableLiveData<Boolean> emptyFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to the bit its handler sets: 0 header text to 1, 1 header visibility
        // to 2, 2 icon to 4, 3 adapter to 8, and 4 item presence to 16. A true return tells the
        // base class that the binding needs a rebind, and unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeVisibleFlag((MutableLiveData) object, fieldId);
            case 2:
                return onChangeImage((MutableLiveData) object, fieldId);
            case 3:
                return onChangeAdapter((MutableLiveData) object, fieldId);
            case 4:
                return onChangeEmptyFlag((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(ConditionListFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is part of every field mask in executeBindings, so a new view model rereads
            // and re-registers all five LiveData fields and the click listener.
            this.mDirtyFlags |= 32;
        }
        // Observers of this binding are told that property id 1 changed before the rebind is
        // queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives while the views
            // are being updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConditionListFragment viewModel = this.viewModel;
        Drawable viewModelIconDataGetE;
        AdapterView.OnItemClickListener viewModelOnItemClickListener;
        int emptyViewVISIBLEViewVISIBLEGONE;
        ConditionListAdapter viewModelAdapterDataGetE;
        String viewModelHeaderTextDataGetE;
        int descriptionBlockVISIBLEViewVISIBLEGONE;
        int listViewVISIBLEViewVISIBLEGONE;
        // bits 0-4: observed data fields, bit 5: view model, bit 6: full rebind
        if ((127 & dirtyFlags) != 0) {
            // Mask 97 is header-text bit 1 plus view-model bit 32 and full-rebind bit 64, and the
            // masks below follow the same pattern for their own field. Example: if only the header
            // text changes, dirtyFlags is 1, so only this branch runs and only bindText is called
            // further down.
            if ((97 & dirtyFlags) != 0) {
                LiveData viewModelHeaderTextData;
                if (viewModel != null) {
                    viewModelHeaderTextData = viewModel.headerTextData;
                } else {
                    viewModelHeaderTextData = null;
                }
                // Registering null when there is no view model releases whatever observer was held
                // at id 0, so a replaced view model leaves no old subscription.
                updateLiveDataRegistration(0, viewModelHeaderTextData);
                if (viewModelHeaderTextData != null) {
                    viewModelHeaderTextDataGetE = (String) viewModelHeaderTextData.getValue();
                } else {
                    viewModelHeaderTextDataGetE = null;
                }
            } else {
                viewModelHeaderTextDataGetE = null;
            }
            // 8 and 0 are View.GONE and View.VISIBLE. The list starts hidden and is shown only
            // when the item-presence flag is true.
            listViewVISIBLEViewVISIBLEGONE = 8;
            if ((98 & dirtyFlags) != 0) {
                LiveData viewModelHasHeader;
                if (viewModel != null) {
                    viewModelHasHeader = viewModel.hasHeader;
                } else {
                    viewModelHasHeader = null;
                }
                updateLiveDataRegistration(1, viewModelHasHeader);
                // safeUnbox turns a null view model, a null LiveData or a null value into false,
                // which hides the header block.
                boolean viewModelHasHeaderGetE = ViewDataBinding.safeUnbox(viewModelHasHeader != null ? (Boolean) viewModelHasHeader.getValue() : null);
                if ((98 & dirtyFlags) != 0) {
                    if (viewModelHasHeaderGetE) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (!viewModelHasHeaderGetE) {
                    descriptionBlockVISIBLEViewVISIBLEGONE = 8;
                } else {
                    descriptionBlockVISIBLEViewVISIBLEGONE = 0;
                }
            } else {
                // This default never reaches a view, because the descriptionBlock setter below
                // runs only under the same mask 98.
                descriptionBlockVISIBLEViewVISIBLEGONE = 0;
            }
            if ((100 & dirtyFlags) != 0) {
                LiveData viewModelIconData;
                if (viewModel != null) {
                    viewModelIconData = viewModel.iconData;
                } else {
                    viewModelIconData = null;
                }
                updateLiveDataRegistration(2, viewModelIconData);
                if (viewModelIconData != null) {
                    viewModelIconDataGetE = (Drawable) viewModelIconData.getValue();
                } else {
                    viewModelIconDataGetE = null;
                }
            } else {
                viewModelIconDataGetE = null;
            }
            if ((104 & dirtyFlags) != 0) {
                LiveData adapterData;
                if (viewModel != null) {
                    adapterData = viewModel.adapterData;
                } else {
                    adapterData = null;
                }
                updateLiveDataRegistration(3, adapterData);
                if (adapterData != null) {
                    viewModelAdapterDataGetE = (ConditionListAdapter) adapterData.getValue();
                } else {
                    viewModelAdapterDataGetE = null;
                }
            } else {
                viewModelAdapterDataGetE = null;
            }
            if ((112 & dirtyFlags) != 0) {
                LiveData viewModelHasItems;
                if (viewModel != null) {
                    viewModelHasItems = viewModel.hasItems;
                } else {
                    viewModelHasItems = null;
                }
                updateLiveDataRegistration(4, viewModelHasItems);
                // A missing value again becomes false here, so absent data shows the empty view
                // and hides the list.
                boolean viewModelHasItemsGetE = ViewDataBinding.safeUnbox(viewModelHasItems != null ? (Boolean) viewModelHasItems.getValue() : null);
                if ((112 & dirtyFlags) != 0) {
                    if (viewModelHasItemsGetE) {
                        dirtyFlags = dirtyFlags | 256 | 1024;
                    } else {
                        dirtyFlags = dirtyFlags | 128 | 512;
                    }
                }
                // Example: hasItems true gives the empty view 8 (GONE) and the list 0 (VISIBLE).
                // False gives the empty view 0, and the list keeps the 8 set above.
                emptyViewVISIBLEViewVISIBLEGONE = viewModelHasItemsGetE ? 8 : 0;
                if (viewModelHasItemsGetE) {
                    listViewVISIBLEViewVISIBLEGONE = 0;
                }
            } else {
                // Neither default is written to a view, since their setter is guarded by the same
                // mask 112.
                listViewVISIBLEViewVISIBLEGONE = 0;
                emptyViewVISIBLEViewVISIBLEGONE = 0;
            }
            // The click listener is a plain field rather than LiveData, so it is refreshed only
            // when the view model is set or on a full rebind.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                viewModelOnItemClickListener = viewModel.onItemClickListener;
            } else {
                viewModelOnItemClickListener = null;
            }
        } else {
            // No tracked bit is set, so every guarded setter below is skipped and these values go
            // unused.
            emptyViewVISIBLEViewVISIBLEGONE = 0;
            descriptionBlockVISIBLEViewVISIBLEGONE = 0;
            viewModelOnItemClickListener = null;
            viewModelHeaderTextDataGetE = null;
            viewModelIconDataGetE = null;
            listViewVISIBLEViewVISIBLEGONE = 0;
            viewModelAdapterDataGetE = null;
        }
        if ((dirtyFlags & 104) != 0) {
            // With no view model or no adapter LiveData, null is passed, which detaches any
            // previous adapter from the list.
            this.listView.setAdapter(viewModelAdapterDataGetE);
        }
        if ((96 & dirtyFlags) != 0) {
            // ListViewBinder also receives null when there is no view model.
            ListViewBinder.setItemClickListener(this.listView, viewModelOnItemClickListener);
        }
        if ((dirtyFlags & 112) != 0) {
            this.listView.setVisibility(listViewVISIBLEViewVISIBLEGONE);
            // Both visibilities are set together, so the list and the empty view switch in the
            // same pass.
            this.emptyView.setVisibility(emptyViewVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 98) != 0) {
            this.descriptionBlock.setVisibility(descriptionBlockVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 97) != 0) {
            // Runs on a header-text change; a null text is passed through unchanged.
            CustomDetailDescriptionBlockBinding.bindText(this.descriptionBlock, viewModelHeaderTextDataGetE, "");
        }
        if ((dirtyFlags & 100) != 0) {
            // The empty view's message always comes from the TXT_EMPTY_CONDITIONS string resource;
            // only the icon follows the view model.
            CustomImageAndTextViewBinding.bindImageAndTexts(this.emptyView, viewModelIconDataGetE, this.emptyView.getResources().getString(R.string.TXT_EMPTY_CONDITIONS), "");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 64 is part of every mask in
            // executeBindings, so all views are rebound.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }
}
