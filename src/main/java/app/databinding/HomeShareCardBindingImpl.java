/*
 * Shows the share card while the view model's isShareCardVisible LiveData holds true and forwards
 * card link clicks to onShareClick. mDirtyFlags holds bit 0x1 for that LiveData, 0x2 for the view
 * model and 0x4 for a full invalidation. Observers, setViewModel and invalidateAll set bits, and
 * executeBindings clears them and applies listener and visibility updates in one pass. The card is
 * the layout root, so it is the only mapped view.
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
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomShareCard;

public class HomeShareCardBindingImpl extends HomeShareCardBinding implements RowClickListener.RowClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final View.OnClickListener linkListener;

  private long mDirtyFlags = -1L;

  public HomeShareCardBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private HomeShareCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (CustomShareCard) bindings[0]
        );
    this.shareCard.setTag(null);
    setRootTag(root);
    // listeners
    linkListener = new RowClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 also sits inside the 0x7 visibility mask, so the first pass both attaches the link
        // listener and sets visibility.
        mDirtyFlags = 0x4L;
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

  @Override
  public void setViewModel(@Nullable HomeFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 reruns only the visibility section; the listener stays as attached.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLinkEnabled((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLinkEnabled(MutableLiveData<Boolean> ViewModelLinkEnabled, int fieldId) {
    // Only a whole-value change (fieldId 0) marks 0x1; anything else is reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onRowClick(int sourceId, View view) {
    // Read once so that the null check and the call act on the same instance.
    HomeFragment viewModel = this.viewModel;
    boolean viewModelNotNull = false;

    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
        viewModel.onShareClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the bits under the lock lets a change during this pass schedule its own
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeFragment viewModel = this.viewModel;
    LiveData<java.lang.Boolean> viewModelLinkEnabled = null;
    boolean viewModelLinkEnabledGetValue = false;
    java.lang.Boolean javaLangBooleanViewModelLinkEnabledGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.linkEnabled
            viewModelLinkEnabled = viewModel.isShareCardVisible;
        }
        // linkEnabled stays observed, so each change still triggers a pass that reapplies the visibility.
        this.updateLiveDataRegistration(0, viewModelLinkEnabled);


        // Before the LiveData has a value, getValue returns null, which safeUnbox turns into
        // false, so the card stays GONE. Example: value true gives VISIBLE; a value set back to
        // null gives GONE.
        if (viewModelLinkEnabled != null) {
            // read viewModel.linkEnabled.getValue()
            javaLangBooleanViewModelLinkEnabledGetValue = viewModelLinkEnabled.getValue();
        }

        // read safeUnbox(viewModel.linkEnabled.getValue())
        viewModelLinkEnabledGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelLinkEnabledGetValue);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelLinkEnabledGetValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Attached only on full invalidation, since linkListener never changes.
        this.shareCard.setOnCardLinkListener(this.linkListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // the card is shown only while linkEnabled holds true
        this.shareCard.setVisibility(viewModelLinkEnabledGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
}
