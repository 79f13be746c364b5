/*
 * Keeps two genetic-counseling type blocks in step with a CounselingFragment view model and sends
 * their clicks back to it. The constructor maps the inflated views, builds one RowClickListener
 * per block and calls invalidateAll, which schedules the first executeBindings pass. Four LiveData
 * slots (DTC price, DTC options, chat options, chat price), the view model and a full invalidation
 * each own a bit in mDirtyFlags. Observers and setViewModel set bits; executeBindings reads and
 * clears them, then updates only the block whose inputs changed. Fonts and click listeners are
 * applied only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomGeneticCounselingTypeBlockBinding;
import app.bindings.TextViewBinder;
import app.counseling2.CounselingFragment;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGeneticCounselingTypeBlock;

import java.util.List;

public class CounselingFragmentBindingImpl extends CounselingFragmentBinding implements RowClickListener.RowClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The alert block is located by its view id rather than by a binding tag, which is why its tag
    // is not cleared in the constructor; mapBindings puts it in slot 7.
    sViewsWithIds.put(R.id.calculator_alert_block, 7);
  }

  private final FrameLayout rootLayout;

  private final CustomGeneticCounselingTypeBlock firstTypeBlock;

  private final CustomGeneticCounselingTypeBlock secondTypeBlock;

  private final View.OnClickListener firstClickListener;

  private final View.OnClickListener secondClickListener;

  /**
   * Bits: 0x1 dtcPrice, 0x2 dtcOptions, 0x4 chatOptions, 0x8 chatPrice, 0x10 view model, 0x20 full
   * invalidation. Every method that reads or writes it does so while holding this object's
   * monitor.
   */
  private long mDirtyFlags = -1L;

  public CounselingFragmentBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots cover the root plus seven bound views; sViewsWithIds tells mapBindings where to
    // put the view that is found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CounselingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of LiveData observer slots shared by updateLiveDataRegistration and
    // onFieldChange. Array indices follow the layout's binding tags, so titleText comes from slot
    // 2 and footerText from slot 1.
    super(bindingComponent, root, 4
        , (CustomAlertBlock) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    // The binding tags are no longer needed once mapping is done; clearing them leaves each view's
    // tag free.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.footerText.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstTypeBlock = (CustomGeneticCounselingTypeBlock) bindings[4];
    this.firstTypeBlock.setTag(null);
    this.secondTypeBlock = (CustomGeneticCounselingTypeBlock) bindings[5];
    this.secondTypeBlock.setTag(null);
    // Marks the root view so the binding can later be looked up from it.
    setRootTag(root);
    // listeners
    firstClickListener = new RowClickListener(this, 1);
    // The integers 1 and 2 are the source ids that onRowClick switches on to tell the two blocks
    // apart.
    secondClickListener = new RowClickListener(this, 2);
    // Runs last so that every field executeBindings uses is set before the first pass is
    // requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x20 lies inside every mask tested in executeBindings, so this
        // one bit already forces every section to run.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a pass is still owed, including the constructor's initial full
        // invalidation until the first pass runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CounselingFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 sits in both 0x33 and 0x3c, so a new view model rebinds both type blocks but leaves
      // fonts and listeners alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
    // Returning true makes the base class schedule a rebind; false ignores the event.
    switch (localFieldId) {
      case 0 :
        return onChangeDtcPrice((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeDtcOptions((MutableLiveData<List<String>>) object, fieldId);
      case 2 :
        return onChangeChatOptions((MutableLiveData<List<String>>) object, fieldId);
      case 3 :
        return onChangeChatPrice((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDtcPrice(MutableLiveData<String> ViewModelDtcPrice, int fieldId) {
    // Only fieldId 0, the whole-value change that LiveData observers report, counts. Any other id
    // leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDtcOptions(MutableLiveData<List<String>> ViewModelDtcOptions, int fieldId) {
    // Sets 0x2, which only the 0x33 mask covers, so only the first type block is rebound.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChatOptions(MutableLiveData<List<String>> ViewModelChatOptions, int fieldId) {
    // 0x4 belongs to the 0x3c mask alone, so a chat-options update rebinds just the second block.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChatPrice(MutableLiveData<String> ViewModelChatPrice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onRowClick(int sourceId, View view) {
    // Copies the field once so that the null check and the call see the same instance, even if
    // setViewModel runs in between.
    CounselingFragment viewModel = this.viewModel;
    boolean viewModelNotNull = false;

    // Source id 1 is the first type block's listener and 2 is the second's. Any other id, or a
    // null view model, makes the click a no-op.
    switch(sourceId) {
        case 1: {
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                viewModel.openDtcCounseling();
            }
            break;
        }
        case 2: {
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                viewModel.openChatCounseling();
            }
            break;
        }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and reset under the lock, so a change arriving during this pass sets
      // fresh bits and requests its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CounselingFragment viewModel = this.viewModel;
    java.lang.String dtcPriceGetValue = null;
    java.util.List<java.lang.String> dtcOptionsGetValue = null;
    java.util.List<java.lang.String> chatOptionsGetValue = null;
    java.lang.String chatPriceGetValue = null;
    float titleTextAndroidDimenFontSize18 = 0f;
    float subtitleTextAndroidDimenFontSize18 = 0f;
    float detailTextAndroidDimenFontSize18 = 0f;
    float footerTextAndroidDimenFontSize20 = 0f;

    // Example: a chatPrice update leaves dirtyFlags at 0x8. The 0x33 test fails, so the DTC values
    // stay null and are not used below. The 0x3c test passes, so both chat values are re-read.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x33L) != 0) {
            LiveData<java.lang.String> viewModelDtcPrice = null;
            LiveData<java.util.List<java.lang.String>> viewModelDtcOptions = null;
            if (viewModel != null) {
                // read viewModel.dtcPrice
                viewModelDtcPrice = viewModel.dtcPrice;
                // read viewModel.dtcOptions
                viewModelDtcOptions = viewModel.dtcOptions;
            }
            // With a null view model these calls receive null and drop any observer in that slot,
            // so an old view model's LiveData no longer triggers passes.
            updateLiveDataRegistration(0, viewModelDtcPrice);
            updateLiveDataRegistration(1, viewModelDtcOptions);
            if (viewModelDtcPrice != null) {
                // getValue returns null before the LiveData is first set, and that null is passed
                // on to bindValues as it is.
                dtcPriceGetValue = viewModelDtcPrice.getValue();
            }
            if (viewModelDtcOptions != null) {
                dtcOptionsGetValue = viewModelDtcOptions.getValue();
            }
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            LiveData<java.util.List<java.lang.String>> viewModelChatOptions = null;
            LiveData<java.lang.String> viewModelChatPrice = null;
            if (viewModel != null) {
                // read viewModel.chatOptions
                viewModelChatOptions = viewModel.chatOptions;
                // read viewModel.chatPrice
                viewModelChatPrice = viewModel.chatPrice;
            }
            updateLiveDataRegistration(2, viewModelChatOptions);
            updateLiveDataRegistration(3, viewModelChatPrice);
            if (viewModelChatOptions != null) {
                chatOptionsGetValue = viewModelChatOptions.getValue();
            }
            if (viewModelChatPrice != null) {
                chatPriceGetValue = viewModelChatPrice.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x20L) != 0) {
            // Dimensions resolve to pixel floats from the view's current resources. Reading them
            // only on full invalidation keeps ordinary data updates from touching text styling.
            titleTextAndroidDimenFontSize18 = this.titleText.getResources().getDimension(R.dimen.fontSize18);
            subtitleTextAndroidDimenFontSize18 = this.subtitleText.getResources().getDimension(R.dimen.fontSize18);
            detailTextAndroidDimenFontSize18 = this.detailText.getResources().getDimension(R.dimen.fontSize18);
            footerTextAndroidDimenFontSize20 = this.footerText.getResources().getDimension(R.dimen.fontSize20);
    }

    if ((dirtyFlags & 0x20L) != 0) {
        TextViewBinder.applyFontAndSize(this.titleText, "light", titleTextAndroidDimenFontSize18);
        TextViewBinder.applyFontAndSize(this.subtitleText, "light", subtitleTextAndroidDimenFontSize18);
        TextViewBinder.applyFontAndSize(this.detailText, "book", detailTextAndroidDimenFontSize18);
        TextViewBinder.applyFontAndSize(this.footerText, "book", footerTextAndroidDimenFontSize20);


        // The listeners are final and never change, so attaching them once per full invalidation
        // is enough.
        this.firstTypeBlock.setOnClickListener(firstClickListener);

        this.secondTypeBlock.setOnClickListener(secondClickListener);

    }
    if ((dirtyFlags & 0x33L) != 0) {
        {
            // Uses the values read in the 0x33 section above. The same mask guards both, so the
            // values here are the ones just read.
            CustomGeneticCounselingTypeBlockBinding.bindValues(this.firstTypeBlock, dtcPriceGetValue, dtcOptionsGetValue);

        }
    }
    if ((dirtyFlags & 0x3cL) != 0) {
        {
            // The second block gets the chat price and options; a null view model sends null for
            // both.
            CustomGeneticCounselingTypeBlockBinding.bindValues(this.secondTypeBlock, chatPriceGetValue, chatOptionsGetValue);

        }
    }
  }
}
