/*
 * Keeps a three-view list layout in step with a HomeFragment: its categoryAdapterState LiveData
 * supplies the RecyclerView adapter, and its cardCount LiveData decides whether the bottom
 * container is shown. The setter and the LiveData callbacks record changes as bits in dirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the object lock,
 * then re-reads only the sources whose bits are set. The two LiveData objects sit in observer
 * slots 0 and 1, and onFieldChange maps each slot back to its bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StringListAdapter;

import com.garlelia.genomapp.modules.home.HomeFragment;

public class HomeListBinding extends HomeFragmentBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: adapter state, 0x2: card count, 0x4: fragment, 0x8: rebind all
  private long dirtyFlags = -1L;

  public HomeListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HomeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of LiveData observer slots, matching indices 0 and 1 passed to
    // updateLiveDataRegistration.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (LinearLayout) bindings[2]
        );
    this.topContainer.setTag(null);
    this.blocksList.setTag(null);
    this.bottomContainer.setTag(null);
    setRootTag(root);
    // The first pass runs even before a fragment is set; it then binds a null adapter and computes
    // GONE for the bottom container.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough here because bit 0x8 lies in both masks, 0xd and 0xe, so
        // every bound view is refreshed.
        dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onChangeHomeFragmentCategoryAdapterState(MutableLiveData<StringListAdapter> categoryAdapterState, int fieldId) {
    // LiveData change callbacks arrive with fieldId 0; returning true lets the base class schedule
    // a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeHomeFragmentCardCount(MutableLiveData<Integer> cardCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeHomeFragmentCardCount((MutableLiveData) object, fieldId);
    }
    return onChangeHomeFragmentCategoryAdapterState((MutableLiveData) object, fieldId);
  }

  @Override
  public void setViewModel(HomeFragment HomeFragment) {
    // Bit 0x4 lies in both masks, so a new fragment makes the next pass fetch both LiveData
    // objects from it and re-register them.
    this.mHomeFragment = HomeFragment;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a change that arrives while bindings
    // run sets fresh bits and causes another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer homeFragmentCardCountGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> usageSectionPagerCountVarDataHomeFragmentCardCount = null;
    androidx.lifecycle.LiveData<app.adapters.StringListAdapter> datacategoryAdapterState = null;
    int homeFragmentCardCountGetValueViewVISIBLEViewGONE = 0;
    HomeFragment homeFragment = mHomeFragment;
    app.adapters.StringListAdapter categoryAdapterStateGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xdL) != 0) {

                if (homeFragment != null) {
                    // read homeFragment.categoryAdapterState
                    datacategoryAdapterState = homeFragment.categoryAdapterState;
                }
                // Called even when the fragment is null, so the observer on a previous adapter
                // LiveData is dropped instead of left attached.
                updateLiveDataRegistration(0, datacategoryAdapterState);


                if (datacategoryAdapterState != null) {
                    // read homeFragment.categoryAdapterState.getValue()
                    categoryAdapterStateGetValue = datacategoryAdapterState.getValue();
                }
        }
        // The count must exceed 1 for the container to show: safeUnbox turns null into 0, so a
        // count of 2 yields 0 (View.VISIBLE), while 1, 0 or null yield 8 (View.GONE).
        if ((dirtyFlags & 0xeL) != 0) {

                if (homeFragment != null) {
                    // read homeFragment.cardCount
                    usageSectionPagerCountVarDataHomeFragmentCardCount = homeFragment.cardCount;
                }
                updateLiveDataRegistration(1, usageSectionPagerCountVarDataHomeFragmentCardCount);


                if (usageSectionPagerCountVarDataHomeFragmentCardCount != null) {
                    // read homeFragment.cardCount.getValue()
                    homeFragmentCardCountGetValue = usageSectionPagerCountVarDataHomeFragmentCardCount.getValue();
                }


                // read safeUnbox(homeFragment.cardCount.getValue())
                homeFragmentCardCountGetValueViewVISIBLEViewGONE = safeUnbox(homeFragmentCardCountGetValue);
                // read safeUnbox(homeFragment.cardCount.getValue()) > 1
                boolean homeFragmentCardCountGetValueViewVISIBLEViewGONEJavaLangObjectNull = (homeFragmentCardCountGetValueViewVISIBLEViewGONE) > (1);
                if((dirtyFlags & 0xeL) != 0) {
                    if(homeFragmentCardCountGetValueViewVISIBLEViewGONEJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read safeUnbox(homeFragment.cardCount.getValue()) > 1 ? 0 : 8
                homeFragmentCardCountGetValueViewVISIBLEViewGONE = ((homeFragmentCardCountGetValueViewVISIBLEViewGONEJavaLangObjectNull) ? (0) : (8));
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // With no fragment or a null LiveData value this passes null, which removes any adapter
        // the list had.
        this.blocksList.setAdapter(categoryAdapterStateGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.bottomContainer.setVisibility(homeFragmentCardCountGetValueViewVISIBLEViewGONE);
    }
  }
}
