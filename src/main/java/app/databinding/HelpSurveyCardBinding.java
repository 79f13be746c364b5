/*
 * Binds the help-survey home card to a HomeFragment. Two LiveData<Boolean> values on the fragment
 * decide whether the card is visible and which flag goes with the card's title, message and
 * colour. Observer callbacks and setViewModel only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, and re-reads only the sources
 * whose bits are set. The card's click listener is a RowClickListener built with this binding as
 * its callback, and onRowClick forwards to the view model's onSurveyClick when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;
import app.binding.CustomSimpleHomeCardBinding;
import app.ui.listeners.RowClickListener;

public class HelpSurveyCardBinding extends HomeCardBinding3 implements
        RowClickListener.RowClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings looks only for the tagged card.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    private final View.OnClickListener mCallback58;

    /**
     * Public entry point: mapBindings fills a one-slot array whose slot 0 is the card, and the
     * private constructor passes that slot on to the base class.
     */
    public HelpSurveyCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HelpSurveyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable ids, matching ids 0 and 1 used by onFieldChange
        // and executeBindings.
        super(bindingComponent, root, 2
            , (CustomSimpleHomeCard) bindings[0]
            );
        // Clears the tag the layout put on the card so mapBindings could find it.
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new RowClickListener(this, 1);
        // Marks everything dirty as the last step, so the first pass sets the click listener and
        // reads both LiveData values.
        invalidateAll();
    }
    /**
     * Marks every binding as dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone stands for everything, because each mask tested in executeBindings
            // (0xd, 0xe, 0xf and 0x8) contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0 is
        // isSurveyShortcut and 1 is showSurveyRow. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                return onVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onSurveyStatusChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(MutableLiveData<Boolean> object, int fieldId) {
        // fieldId 0 means the whole value changed. Only then is bit 0x1 set and true returned,
        // which makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSurveyStatusChanged(MutableLiveData<Boolean> object, int fieldId) {
        // Same rule as the visibility handler, but for bit 0x2, which is read by the 0xe block.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HomeFragment ViewModel) {
        // The field is stored before the bit is set, so the pass that follows reads from the new
        // view model. Bit 0x4 is in both the 0xd and 0xe masks, so both sources are fetched and
        // registered again.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Applies the view model's survey state to the card.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being set then leaves a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowSurveyRowValue = false;
        int viewModelIsSurveyShortcutViewVISIBLEViewGONE = 0;
        Boolean viewModelShowSurveyRowJavaLangBooleanTrue = null;
        HomeFragment viewModel = this.viewModel;
        Boolean viewModelIsSurveyShortcutJavaLangBooleanTrue = null;
        boolean viewModelIsSurveyShortcutValue = false;
        MutableLiveData<Boolean> viewModelShowSurveyRow = null;
        MutableLiveData<Boolean> viewModelIsSurveyShortcut = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, meaning isSurveyShortcut changed, the view model was replaced,
            // or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSurveyShortcut
                        viewModelIsSurveyShortcut = viewModel.isSurveyShortcut;
                    }
                    // Registered even when null, because a null source drops the observer kept
                    // from an earlier view model; later changes arrive in onFieldChange as id 0.
                    updateLiveDataRegistration(0, viewModelIsSurveyShortcut);


                    // A missing source and a null value both become false through safeUnbox. For
                    // example, if getValue() returns null, the result is false and the card gets
                    // View.GONE.
                    if (viewModelIsSurveyShortcut != null) {
                        // read viewModel.isSurveyShortcut.getValue()
                        viewModelIsSurveyShortcutJavaLangBooleanTrue = viewModelIsSurveyShortcut.getValue();
                    }


                    // read ViewModel.isSurveyShortcut.getValue())
                    viewModelIsSurveyShortcutValue = ViewDataBinding.safeUnbox(viewModelIsSurveyShortcutJavaLangBooleanTrue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsSurveyShortcutValue){
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read ViewModel.isSurveyShortcut.getValue()) ? View.VISIBLE : View.GONE

                    viewModelIsSurveyShortcutViewVISIBLEViewGONE = viewModelIsSurveyShortcutValue ? View.VISIBLE : View.GONE;
            }
            // 0xe is 0x2|0x4|0x8, meaning showSurveyRow changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSurveyRow
                        viewModelShowSurveyRow = viewModel.showSurveyRow;
                    }
                    // Id 1 sends later showSurveyRow changes to onSurveyStatusChanged; passing
                    // null drops the earlier observer, as above.
                    updateLiveDataRegistration(1, viewModelShowSurveyRow);


                    if (viewModelShowSurveyRow != null) {
                        // read viewModel.showSurveyRow.getValue()
                        viewModelShowSurveyRowJavaLangBooleanTrue = viewModelShowSurveyRow.getValue();
                    }


                    // read ViewModel.showSurveyRow.getValue())
                    viewModelShowSurveyRowValue = ViewDataBinding.safeUnbox(viewModelShowSurveyRowJavaLangBooleanTrue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full invalidate: mCallback58 is final, so partial passes have nothing
            // new to set.
            this.card.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: isSurveyShortcut holding true gives View.VISIBLE, while false or null gives
            // View.GONE.
            this.card.setVisibility(viewModelIsSurveyShortcutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Title and message are looked up from string resources on every pass of this block;
            // only the fourth argument varies, carrying showSurveyRow's value (false when it is
            // null).
            CustomSimpleHomeCardBinding.bindCard(this.card,this.card.getResources().getString(R.string.TXT_HOMECARD_HELPSURVEY_TITLE),this.card.getResources().getString(R.string.TXT_HOMECARD_HELPSURVEY_MESSAGE),"lightblue",viewModelShowSurveyRowValue,true,false);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onRowClick(int position, View v) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeFragment viewModel = this.viewModel;


        // The field is read once into a local, so a concurrent setViewModel(null) cannot clear it
        // between the check and the call. With no view model the click is dropped, and position is
        // never used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSurveyClick(v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSurveyShortcut
        flag 1 (0x2L): viewModel.showSurveyRow
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): everything (set by invalidateAll)
        flag 4 (0x10L): viewModel.isSurveyShortcut is false
        flag 5 (0x20L): viewModel.isSurveyShortcut is true
    flag mapping end*/
}
