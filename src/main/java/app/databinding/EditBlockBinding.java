/*
 * Binds a file-list screen to a MultifileFragment view model: seven LiveData sources on the view
 * model feed button texts, button and list visibility, a RecyclerView adapter and an empty-state
 * view, and three buttons send clicks back to the view model. Observers report changes through
 * onFieldChange, which maps each local slot to one bit of dirtyFlags; setViewModel and
 * invalidateAll set their own bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock, re-reads only the sources whose masks match, and writes only the views
 * those sources feed. Clicks reach onRowClick through RowClickListener instances that each carry a
 * fixed id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.filelist.FileAdapter;
import app.binding.CustomImageAndTextViewBinding;
import app.bindings.ListViewBinder;
import app.files.MultifileFragment;
import app.ui.listeners.RowClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

/**
 * Extends AllFilesBinding, which holds the bound views and the viewModel field this class reads.
 * It also acts as the callback for its own three RowClickListener instances.
 */
public class EditBlockBinding extends AllFilesBinding implements RowClickListener.RowClickCallback {
    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers the edit_block view id under index 6, so mapBindings puts that view in slot 6 of
     * the array the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garlelia.genomapp.R.id.edit_block, 6);
    }

    /**
     * One bit per change source: 0x1 iconDrawable, 0x2 titleText, 0x4 adapterLiveData, 0x8
     * emptyMessage, 0x10 analyzeLabel, 0x20 multifileAvailable, 0x40 analyzeEnabled, 0x80 a new
     * view model, 0x100 a full refresh. The read masks built from these bits, such as 0x189 for
     * icon plus empty message, all carry 0x80 and 0x100, so either of those bits forces every
     * read. The value -1 sets every bit until the constructor's invalidateAll leaves only 0x100.
     */
    private long dirtyFlags = -1L;
    /**
     * bindings[0], the root FrameLayout of the layout.
     */
    private final android.widget.FrameLayout rootLayout;
    /**
     * bindings[4]; it shows the icon and messages when analyzeEnabled is not true, and the file
     * list shows otherwise.
     */
    @NonNull
    private final CustomImageAndTextView emptyFilesView;
    /**
     * Carries id 3 and is set on addButton, so a click ends in refreshFiles.
     */
    @NonNull
    private final View.OnClickListener editClickListener;
    /**
     * Carries id 1 and is set on shareButton, so a click ends in toggleEditMode.
     */
    @NonNull
    private final View.OnClickListener firstClickListener;
    /**
     * Carries id 2 and is set on deleteButton, so a click ends in deleteCurrentFile.
     */
    @NonNull
    private final View.OnClickListener secondClickListener;

    /**
     * mapBindings walks the inflated tree and collects 7 views, indices 0 to 6, for the private
     * constructor.
     */
    public EditBlockBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each on...Changed handler follows the same rule: a fieldId other than 0 is ignored and gives
     * false. Otherwise the handler sets its source's bit under the lock and returns true, which
     * tells the base class that a rebind is due. This handler marks iconDrawable with 0x1.
     */
    private boolean onIconChanged(MutableLiveData<Drawable> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * 0x4 falls in the 0x184 mask, which hands a new adapter to the RecyclerView.
     */
    private boolean onAdapterChanged(MutableLiveData<FileAdapter> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * 0x2 falls in the 0x182 mask, and that value becomes shareButton's text.
     */
    private boolean onTitleChanged(MutableLiveData<String> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * 0x8 shares the 0x189 mask with the icon, so a change to either rebinds the whole empty-state
     * view.
     */
    private boolean onEmptyMessageChanged(MutableLiveData<String> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * 0x10 falls in the 0x190 mask, which sets addButton's text.
     */
    private boolean onAnalyzeLabelChanged(MutableLiveData<String> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * 0x20 sits only in 0x1e0, so it recomputes the share and delete button visibilities but not
     * the list's.
     */
    private boolean onMultifileAvailableChanged(MutableLiveData<Boolean> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * 0x40 sits in both 0x1c0 and 0x1e0, so it drives the list and empty view and also the share
     * and delete buttons.
     */
    private boolean onAnalyzeEnabledChanged(MutableLiveData<Boolean> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Routes a change from a local slot, the number given to updateLiveDataRegistration in
     * executeBindings, to its handler: 0 icon, 1 title, 2 adapter, 3 empty message, 4 analyze
     * label, 5 multifile flag, 6 analyze flag. The casts hold because each slot is only registered
     * with the matching LiveData type, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onIconChanged((MutableLiveData<Drawable>) object, fieldId);
            case 1 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onAdapterChanged((MutableLiveData<FileAdapter>) object, fieldId);
            case 3 :
                return onEmptyMessageChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onAnalyzeLabelChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onMultifileAvailableChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onAnalyzeEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x80, so the next pass re-reads all seven sources from the new view model and
     * re-registers each slot. The click listeners, tied to 0x100, stay as they are.
     */
    @Override
    public void setViewModel(@Nullable MultifileFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Each id matches a listener from the constructor: 3 calls refreshFiles, 1 calls
     * toggleEditMode and 2 calls deleteCurrentFile. The view model is read once into a local; with
     * none set, or with an unknown id, the click does nothing, and the clicked view is not used.
     */
    @Override
    public final void onRowClick(int callbackId, android.view.View view) {
        switch(callbackId) {
            case 2: {

                final MultifileFragment viewModel = this.viewModel;
                final boolean viewModelNull = (viewModel) != (null);
                if (viewModelNull) {
                    viewModel.deleteCurrentFile();
                }
                break;
            }
            case 1: {

                final MultifileFragment viewModel = this.viewModel;
                final boolean viewModelNull = (viewModel) != (null);
                if (viewModelNull) {

                    viewModel.toggleEditMode();
                }
                break;
            }
            case 3: {

                final MultifileFragment viewModel = this.viewModel;
                final boolean viewModelNull = (viewModel) != (null);
                if (viewModelNull) {

                    viewModel.refreshFiles();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that lands during this pass
        // sets a fresh bit and triggers another pass instead of being lost. Bits added further
        // down go into this local copy only and steer just this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAnalyzeEnabled = null;
        java.lang.String viewModelTitleTextGet = null;
        FileAdapter viewModelAdapterLiveDataGet = null;
        java.lang.String viewModelAnalyzeLabelGet = null;
        androidx.lifecycle.MutableLiveData<FileAdapter> viewModelAdapterLiveData = null;
        int viewModelAnalyzeEnabledViewGONEViewVISIBLEViewGONE = 0;
        int listVisible = 0;
        int deleteVisibility = 0;
        boolean viewModelAnalyzeEnabledGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmptyMessage = null;
        java.lang.String viewModelEmptyMessageGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMultifileAvailable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        int viewModelAnalyzeEnabledViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelIconDrawableGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAnalyzeLabel = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> viewModelIconDrawable = null;
        boolean viewModelAnalyzeEnabledJavaLangObjectNull = false;
        java.lang.Boolean viewModelAnalyzeEnabledGet1 = null;
        boolean viewModelMultifileAvailableViewGONEViewVISIBLE = false;
        boolean viewModelMultifileAvailableViewVISIBLEViewGONE = false;
        java.lang.Boolean viewModelMultifileAvailableGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAnalyzeEnabled1 = null;
        MultifileFragment viewModel = this.viewModel;

        // 0x1ff covers every source bit plus 0x80 and 0x100; with none of them set, all reads are
        // skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Icon and empty message are read together because the empty-state view takes both in
            // one call. Re-registering slots 0 and 3 points them at the current view model's
            // LiveData, so later changes come back through onFieldChange.
            if ((dirtyFlags & 0x189L) != 0) {

                    viewModelIconDrawable = null;
                    viewModelEmptyMessage = null;
                    if ((viewModel) != (null)) {
                        viewModelIconDrawable = viewModel.iconDrawable;
                        viewModelEmptyMessage = viewModel.emptyMessage;
                    }
                updateLiveDataRegistration(0, viewModelIconDrawable);
                updateLiveDataRegistration(3, viewModelEmptyMessage);


                    if (viewModelIconDrawable != null) {
                        viewModelIconDrawableGet = viewModelIconDrawable.getValue();
                    }
                    if (viewModelEmptyMessage != null) {
                        viewModelEmptyMessageGet = viewModelEmptyMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {



                    viewModelTitleText = null;
                    if ((viewModel) != (null)) {
                        viewModelTitleText = viewModel.titleText;
                    }
                updateLiveDataRegistration(1, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        viewModelTitleTextGet = viewModelTitleText.getValue();
                    }
            }
            // The adapter is passed to ListViewBinder as read, which is null while the LiveData
            // holds no value.
            if ((dirtyFlags & 0x184L) != 0) {



                    viewModelAdapterLiveData = null;
                    if ((viewModel) != (null)) {
                        viewModelAdapterLiveData = viewModel.adapterLiveData;
                    }
                updateLiveDataRegistration(2, viewModelAdapterLiveData);


                    if (viewModelAdapterLiveData != null) {
                        viewModelAdapterLiveDataGet = viewModelAdapterLiveData.getValue();
                    }
            }
            // This label ends up as addButton's text.
            if ((dirtyFlags & 0x190L) != 0) {



                    viewModelAnalyzeLabel = null;
                    if ((viewModel) != (null)) {
                        viewModelAnalyzeLabel = viewModel.analyzeLabel;
                    }
                updateLiveDataRegistration(4, viewModelAnalyzeLabel);


                    if (viewModelAnalyzeLabel != null) {
                        viewModelAnalyzeLabelGet = viewModelAnalyzeLabel.getValue();
                    }
            }
            // Runs on a change to multifileAvailable or analyzeEnabled, because the share and
            // delete visibilities depend on both.
            if ((dirtyFlags & 0x1e0L) != 0) {


                    viewModelMultifileAvailable = null;
                    if ((viewModel) != (null)) {
                        viewModelMultifileAvailable = viewModel.multifileAvailable;
                    }
                updateLiveDataRegistration(5, viewModelMultifileAvailable);



                    if (viewModelMultifileAvailable != null) {                        viewModelMultifileAvailableGet = viewModelMultifileAvailable.getValue();
                    }
                // safeUnbox turns a null or unset value into false, so a missing view model or an
                // empty LiveData counts as not multifile.
                viewModelMultifileAvailableViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelMultifileAvailableGet);

                // Records the outcome as a derived bit in the local copy: 0x100000 for true,
                // 0x80000 for false.
                if((dirtyFlags & 0x1e0L) != 0) {
                    if(viewModelMultifileAvailableViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }




                // A second derived bit, 0x800 for true and 0x1000 for false. Because 0x100000 and
                // 0x1000 together form the 0x101000 test below, one of them is always set once
                // this block has run.
                if((dirtyFlags & 0x1e0L) != 0) {
                    if(viewModelMultifileAvailableViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // The negated flag decides whether deleteButton may show.
                    viewModelMultifileAvailableViewGONEViewVISIBLE = viewModelMultifileAvailableViewVISIBLEViewGONE? false : true;
            }
            // Runs on analyzeEnabled, a new view model or a full refresh.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    viewModelAnalyzeEnabled = null;
                    if ((viewModel) != (null)) {
                        viewModelAnalyzeEnabled = viewModel.analyzeEnabled;
                    }
                updateLiveDataRegistration(6, viewModelAnalyzeEnabled);



                    if (viewModelAnalyzeEnabled != null) {
                        viewModelAnalyzeEnabledGet1 = viewModelAnalyzeEnabled.getValue();
                    }
                // A null or unset value counts as false here too.
                viewModelAnalyzeEnabledGet = ViewDataBinding.safeUnbox(viewModelAnalyzeEnabledGet1);

                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelAnalyzeEnabledGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // The list and the empty view are set opposite each other. With analyzeEnabled
                    // true the list is VISIBLE and the empty view GONE; with false or null it is
                    // the reverse.
                    viewModelAnalyzeEnabledViewGONEViewVISIBLEViewGONE = viewModelAnalyzeEnabledGet? android.view.View.GONE : android.view.View.VISIBLE;
                    listVisible = viewModelAnalyzeEnabledGet? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }



        // Runs whenever the multifile block ran. A multifileAvailable change alone skips the 0x1c0
        // block, so analyzeEnabled is read again here, into its own local, for the button logic
        // below. Slot 6 is registered again with the same LiveData.
        if ((dirtyFlags & 0x101000L) != 0) {




                    viewModelAnalyzeEnabled1 = null;
                    if ((viewModel) != (null)) {
                        viewModelAnalyzeEnabled1 = viewModel.analyzeEnabled;
                    }
                updateLiveDataRegistration(6, viewModelAnalyzeEnabled1);



                    // Without a LiveData it falls back to the value from the 0x1c0 block, which is
                    // then null as well, so the flag ends up false.
                    if (viewModelAnalyzeEnabled1 != null) {                        viewModelAnalyzeEnabledJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelAnalyzeEnabled1.getValue());
                    }
                else {                    viewModelAnalyzeEnabledJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelAnalyzeEnabledGet1);
                }

                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelAnalyzeEnabledJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        if ((dirtyFlags & 0x1e0L) != 0) {

                    // Worked cases: multifileAvailable true with analyzeEnabled true gives
                    // shareButton VISIBLE and deleteButton GONE; multifileAvailable false with
                    // analyzeEnabled true gives the reverse; analyzeEnabled false hides both. At
                    // most one of the two buttons shows at a time.
                    deleteVisibility = viewModelMultifileAvailableViewGONEViewVISIBLE? (viewModelAnalyzeEnabledJavaLangObjectNull? android.view.View.VISIBLE : android.view.View.GONE) : android.view.View.GONE;
                    viewModelAnalyzeEnabledViewVISIBLEViewGONE = viewModelMultifileAvailableViewVISIBLEViewGONE? (viewModelAnalyzeEnabledJavaLangObjectNull? android.view.View.VISIBLE : android.view.View.GONE) : android.view.View.GONE;
        }
        // Writes start here, after all reads, and each uses the same mask as the read that feeds
        // it.
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.addButton, viewModelAnalyzeLabelGet);
        }
        // Listeners are attached only on a full refresh, which the constructor always requests.
        // Since the listener fields are final, the same objects are set each time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.addButton.setOnClickListener(editClickListener);
            this.shareButton.setOnClickListener(firstClickListener);
            this.deleteButton.setOnClickListener(secondClickListener);
        }
        // shareButton shows the view model's titleText.
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.shareButton, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {

            this.shareButton.setVisibility(viewModelAnalyzeEnabledViewVISIBLEViewGONE);
            this.deleteButton.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            ListViewBinder.setupRecyclerView(this.filesList, viewModelAdapterLiveDataGet);
        }
        // filesList and emptyFilesView always get opposite visibilities.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.filesList.setVisibility(listVisible);
            this.emptyFilesView.setVisibility(viewModelAnalyzeEnabledViewGONEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x189L) != 0) {

            // The first text is a fixed string resource; the icon and the second text come from
            // the view model and may be null.
            CustomImageAndTextViewBinding.bindImageAndTexts(this.emptyFilesView, viewModelIconDrawableGet, emptyFilesView.getResources().getString(R.string.TXT_EMPTY_FILES), viewModelEmptyMessageGet);
        }
    }
    /**
     * True while any stored bit is set, including the -1 start value before the constructor's
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them. This drops nothing, because
                // 0x100 is in every read mask and in the listener block, so the next pass rebinds
                // every view and reattaches the listeners.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    /**
     * bindings holds the views found by mapBindings, indexed by slot: 0 is the root FrameLayout
     * and 4 the empty-state view, while 1, 2, 3, 5 and 6 go to the base class. The 7 passed to
     * super is the number of observed slots, matching onFieldChange's cases 0 to 6.
     */
    private EditBlockBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 7
            , (CustomButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (CustomButton) bindings[1]
            , (CustomButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.addButton.setTag(null);
        this.shareButton.setTag(null);
        this.deleteButton.setTag(null);
        this.filesList.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyFilesView = (CustomImageAndTextView) bindings[4];
        this.emptyFilesView.setTag(null);
        // Links the root view to this binding.
        setRootTag(view);
        // Ids 3, 1 and 2 are the values onRowClick switches on.
        this.editClickListener = new RowClickListener(this, 3);
        this.firstClickListener = new RowClickListener(this, 1);
        this.secondClickListener = new RowClickListener(this, 2);
        // Runs last, once every final field is assigned, to queue the first full bind.
        invalidateAll();
    }
}
