/*
 * Keeps the comparison screen's views in step with a ConflictsListFragment model: two LiveData
 * strings fill headerText and detailText, and a LiveData ConflictAdapter feeds conflictList.
 * Changes arrive through onFieldChange or setViewModel. These only set bits in mDirtyFlags under
 * the object lock and ask for a rebind. executeBindings later snapshots and clears those bits,
 * re-reads only the affected LiveData, re-registers observers on them and writes to the views.
 * Fonts, sizes and the comparison-file component are set only on a full rebind, since their inputs
 * are constants.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ConflictAdapter;
import app.binding.CustomComparisonFileBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.TextViewBinder;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.fragments.ConflictsListFragment;

/**
 * Binds the comparison screen to ConflictsListFragment. The dirty bits are: 0x1 for slot 0
 * (firstLabel), 0x2 for slot 1 (secondLabel), 0x4 for slot 2 (adapter), 0x8 for the view model and
 * 0x10 for a full rebind.
 */
public class ComparisonFileBinding extends ConflictsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts. sViewsWithIds lets mapBindings find R.id.container_home by id
     * and store it at index 9, which is the LinearLayout handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_home, 9);
    }
    // views
    private final android.widget.FrameLayout container;
    private final com.garlelia.genomapp.uilibrary.componentslibrary.CustomComparisonFile comparisonFile;

    public ComparisonFileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree from root into a 10-entry array, and the private
        // constructor casts fixed entries of that array, so each index must match the view type it
        // is cast to.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ComparisonFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots are reserved, one for each case in onFieldChange; the remaining
        // arguments are the views the superclass keeps as fields.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ListView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // initialize components
        this.headerText.setTag(null);
        // Each mapped view's tag is reset to null once mapBindings has located it.
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        this.conflictList.setTag(null);
        // container (index 0) and comparisonFile (index 7) are private to this class; only
        // comparisonFile is written later, during a full rebind.
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.comparisonFile = (com.garlelia.genomapp.uilibrary.componentslibrary.CustomComparisonFile) bindings[7];
        this.comparisonFile.setTag(null);
        this.emptyText.setTag(null);
        this.actionText.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then marks a full rebind,
        // so the first executeBindings pass fills every view.
        setRootTag(root);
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
            // 0x10 alone is enough: every mask in executeBindings includes 0x10, so all three
            // values are re-read and the constant styling is applied again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAdapter((androidx.lifecycle.MutableLiveData<ConflictAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstLabel(androidx.lifecycle.MutableLiveData<java.lang.String> FirstLabel, int fieldId) {
        // Only fieldId 0 counts as a change. A true result lets the base class schedule a rebind,
        // and the 0x1 bit makes executeBindings refresh headerText alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondLabel(androidx.lifecycle.MutableLiveData<java.lang.String> SecondLabel, int fieldId) {
        // Same rule for slot 1: the 0x2 bit selects the 0x1a blocks, which refresh detailText
        // only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapter(androidx.lifecycle.MutableLiveData<ConflictAdapter> Adapter, int fieldId) {
        // Slot 2 sets 0x4, which selects the 0x1c blocks and swaps the list adapter.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ConflictsListFragment ViewModel) {
        // The model is stored before the bit is set, so the queued pass reads the new model. 0x8
        // is in every data mask, so all three LiveData slots are re-read and re-registered against
        // it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondLabelGet = null;
        java.lang.String firstLabelGet = null;
        ConflictsListFragment viewModel = mViewModel;
        ConflictAdapter adapterGet = null;
        androidx.lifecycle.MutableLiveData<ConflictAdapter> adapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> firstLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> secondLabel = null;

        // Read phase, with no view writes. Each sub-block runs when its own slot, the model or a
        // full rebind is dirty. For example, 0x1 alone matches 0x19 but neither 0x1a nor 0x1c.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstLabel
                        firstLabel = viewModel.firstLabel;
                    }
                    // With a null model, null is registered, which drops the previous observer for
                    // slot 0 and leaves firstLabelGet null.
                    updateLiveDataRegistration(0, firstLabel);


                    if (firstLabel != null) {
                        // read viewModel.firstLabel.getValue()
                        firstLabelGet = firstLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondLabel
                        secondLabel = viewModel.secondLabel;
                    }
                    updateLiveDataRegistration(1, secondLabel);


                    if (secondLabel != null) {
                        // read viewModel.secondLabel.getValue()
                        secondLabelGet = secondLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        adapter = viewModel.adapter;
                    }
                    updateLiveDataRegistration(2, adapter);


                    if (adapter != null) {
                        // read viewModel.adapter.getValue()
                        adapterGet = adapter.getValue();
                    }
            }
        }
        // The write phase reuses the read masks, so a view is written only when its value was just
        // read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, firstLabelGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Constant styling runs only when 0x10 is set, that is after invalidateAll, so later
            // data changes never reapply fonts.
            TextViewBinder.applyFontAndSize(this.headerText, "book", this.headerText.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.nameText, "light", this.nameText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.detailText, "book", this.detailText.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.statusText, "light", this.statusText.getResources().getDimension(R.dimen.fontSize16));
            // The comparison component gets fixed arguments, and the two comparison-file strings
            // are passed twice. Since none of them depend on the model, it is bound only on full
            // rebinds.
            CustomComparisonFileBinding.bindFile(this.comparisonFile, true, "", null, this.comparisonFile.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.comparisonFile.getResources().getString(R.string.TXT_COMPARISON_FILE2), this.comparisonFile.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.comparisonFile.getResources().getString(R.string.TXT_COMPARISON_FILE2));
            TextViewBinder.applyFontAndSize(this.emptyText, "book", this.emptyText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.actionText, "book", this.actionText.getResources().getDimension(R.dimen.fontSize20));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.detailText, secondLabelGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // When the model or the LiveData value is missing, null is passed to setAdapter.
            this.conflictList.setAdapter(adapterGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
