/*
 * Binds a home-screen glossary card to a HomeFragment model. Two LiveData strings are pushed
 * together into the card through CustomSimpleHomeCardBinding.bindCard, and a LiveData Boolean
 * shows or hides it. Observers and setViewModel only raise bits in mDirtyFlags under the lock and
 * request a rebind. executeBindings snapshots the bits, re-reads the affected LiveData,
 * re-registers slots 0 to 2 and writes to the card. Clicks go through a RowClickListener built
 * with this binding and forward to the model's onGlossaryClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CustomSimpleHomeCardBinding;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;
import app.ui.listeners.RowClickListener;

public class HomeCardDetailBinding extends SimpleHomeCardBinding2 implements RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener mCallback1;

    public HomeCardDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One-entry array with no id lookup: bindings[0] is the card, which the superclass
        // receives as its only view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HomeCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots are reserved, one for each LiveData read in executeBindings.
        super(bindingComponent, root, 3
            , (CustomSimpleHomeCard) bindings[0]
            );
        // initialize components
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new RowClickListener(this, 1);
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
            // 0x10 is part of every mask in executeBindings, so this one bit forces a complete
            // refresh, including the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 is glossaryDefinition, 1 is glossaryTerm and 2
        // is isGlossaryCardVisible. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Only fieldId 0 counts. Both 0x1 and 0x2 fall under the 0x1b mask, so either string
        // changing rebinds the card with both values.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Enabled, int fieldId) {
        // 0x4 falls only under 0x1c, so a visibility change leaves the card's texts alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HomeFragment ViewModel) {
        // Stored before the 0x8 bit is set, so the pass reads the new model. 0x8 is in both data
        // masks, so all three slots are re-registered against it.
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set by a change during the pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String glossaryDefinitionGet = null;
        java.lang.Boolean glossaryCardVisibleGet = null;
        com.garlelia.genomapp.modules.home.HomeFragment viewModel = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isGlossaryCardVisible = null;
        int isGlossaryCardVisibleViewVISIBLEViewGONE = 0;
        java.lang.String glossaryTermGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> glossaryDefinition = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> glossaryTerm = null;
        boolean isGlossaryCardVisibleJavaLangBooleanFalse = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Definition and term are read as a pair because bindCard takes both. A null model
            // registers null in both slots and leaves both strings null.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.glossaryDefinition
                        glossaryDefinition = viewModel.glossaryDefinition;
                        // read viewModel.glossaryTerm
                        glossaryTerm = viewModel.glossaryTerm;
                    }
                    updateLiveDataRegistration(0, glossaryDefinition);
                    updateLiveDataRegistration(1, glossaryTerm);


                    if (glossaryDefinition != null) {
                        // read viewModel.glossaryDefinition.getValue()
                        glossaryDefinitionGet = glossaryDefinition.getValue();
                    }
                    if (glossaryTerm != null) {
                        // read viewModel.glossaryTerm.getValue()
                        glossaryTermGet = glossaryTerm.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGlossaryCardVisible
                        isGlossaryCardVisible = viewModel.isGlossaryCardVisible;
                    }
                    updateLiveDataRegistration(2, isGlossaryCardVisible);


                    if (isGlossaryCardVisible != null) {
                        // read viewModel.isGlossaryCardVisible.getValue()
                        glossaryCardVisibleGet = isGlossaryCardVisible.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing model or unset value
                    // hides the card: null gives GONE and TRUE gives VISIBLE.
                    isGlossaryCardVisibleJavaLangBooleanFalse = ViewDataBinding.safeUnbox(glossaryCardVisibleGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(isGlossaryCardVisibleJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    isGlossaryCardVisibleViewVISIBLEViewGONE = (isGlossaryCardVisibleJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener never changes, so it is set only on full rebinds.
            this.card.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.card.setVisibility(isGlossaryCardVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Term and definition go in with fixed style arguments. Either string is null when the
            // model or its value is missing.
            CustomSimpleHomeCardBinding.bindCard(this.card, glossaryTermGet, glossaryDefinitionGet, "lightblue", true, false, false);
        }
    }

    @Override
    public final void onRowClick(int index, View rowView) {
        // The index is not checked, because this binding builds a single listener. With no model
        // set, the click is dropped.
        com.garlelia.genomapp.modules.home.HomeFragment viewModel = mModel;
        if((viewModel) != (null)){
            viewModel.onGlossaryClick(rowView);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
