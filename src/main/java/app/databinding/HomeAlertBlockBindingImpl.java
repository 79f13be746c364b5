/*
 * Binds a lone alert block whose root view is the block itself, so no container view is mapped.
 * State lives in mDirtyFlags: bit 0x1 for the observed LiveData, 0x2 for the view model and 0x4
 * for a full invalidation. The constructor and invalidateAll set 0x4, while setViewModel and the
 * LiveData observer add their own bits. executeBindings consumes all the bits at once.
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

import app.binding.CustomAlertBlockBinding;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;

/**
 * Shows or hides the alert block from HomeFragment.showGenderBlock and routes its link click to
 * onEditProfileClick.
 */
public class HomeAlertBlockBindingImpl extends HomeAlertBlockBinding implements RowClickListener.RowClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There are no included layouts and no id-only views; the single bound view is the root, at
    // slot 0.
    sViewsWithIds = null;
  }

  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public HomeAlertBlockBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private HomeAlertBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (CustomAlertBlock) bindings[0]
        );
    this.alertBlock.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new RowClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in both the 0x4 and 0x7 masks, so the first pass attaches the link listener and
        // sets visibility.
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
      // Reruns the visibility section (mask 0x7) but not the listener section, which needs 0x4.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
    // fieldId 0 is the whole-value change; 0x1 requests a visibility-only rebind.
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
    HomeFragment viewModel = this.viewModel;
    boolean viewModelNotNull = false;

    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
        // The clicked view is forwarded as received.
        viewModel.onEditProfileClick(view);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and zeroed under the lock, so updates that arrive during the pass
      // schedule a new one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeFragment viewModel = this.viewModel;
    LiveData<java.lang.Boolean> viewModelVisible = null;
    boolean viewModelVisibleGetValue = false;
    java.lang.Boolean javaLangBooleanViewModelVisibleGetValue = null;
    int viewModelVisible1 = 0;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.visible
            viewModelVisible = viewModel.showGenderBlock;
        }
        // Slot 0 ties the LiveData to onFieldChange case 0. Passing null, when the view model is
        // null, removes the observer.
        this.updateLiveDataRegistration(0, viewModelVisible);


        // A null LiveData or a null value unboxes to false, so the block stays hidden until
        // showGenderBlock holds true. Example: value null gives false and View.GONE; value true
        // gives View.VISIBLE.
        if (viewModelVisible != null) {
            // read viewModel.visible.getValue()
            javaLangBooleanViewModelVisibleGetValue = viewModelVisible.getValue();
        }

        // read safeUnbox(viewModel.visible.getValue())
        viewModelVisibleGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelVisibleGetValue);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelVisibleGetValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read safeUnbox(viewModel.visible.getValue()) ? View.VISIBLE : View.GONE
        viewModelVisible1 = ((viewModelVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Runs only on full invalidation; the listener object is final, so rebinding it on each
        // data change would change nothing.
        CustomAlertBlockBinding.bindLinkClick(this.alertBlock, (android.view.View.OnClickListener)clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // GONE rather than INVISIBLE, so a hidden block takes no layout space.
        this.alertBlock.setVisibility(viewModelVisible1);
    }
  }
}
