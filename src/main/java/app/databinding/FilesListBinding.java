/*
 * Binds the exported-files screen to a PdfListFragment. A ListView shows the fragment's adapter
 * and item-click listener, a CustomImageAndTextView placeholder with an icon and two fixed strings
 * is shown instead when there are no files, and an export button's visibility and clicks follow
 * the fragment. Four LiveData fields occupy observable slots 0 to 3 and each sets its own dirty
 * bit on change, while setViewModel adds 0x10 and invalidateAll sets 0x20. executeBindings clears
 * the bits under the lock, recomputes only what the hit masks need, then applies each view update
 * in its own masked block; export clicks come back through onRowClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.FileListAdapter;
import app.binding.CustomImageAndTextViewBinding;
import app.bindings.ListViewBinder;
import app.bindings.TextViewBinder;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;
import app.ui.listeners.RowClickListener;
import pdflist.PdfListFragment;

/**
 * Dirty bits: 0x1 showEmpty, 0x2 placeholderIcon, 0x4 adapterData, 0x8 hasFiles, 0x10 view model
 * set, 0x20 full rebind.
 */
public class FilesListBinding extends ExportedFilesFragmentBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CustomImageAndTextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FilesListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped (root 0, title 1, list 2, placeholder 3, button 4), while the 4 in
        // the super call counts observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (CustomButton) bindings[4]
            , (ListView) bindings[2]
        );
        this.titleView.setTag(null);
        this.exportButton.setTag(null);
        this.filesList.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The placeholder is kept as a field because both its visibility and its icon and texts
        // are bound in executeBindings.
        this.mboundView1 = (CustomImageAndTextView) bindings[3];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new RowClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 32 is 0x20, present in every mask, so the first pass binds everything, including
                // the one-time title font and button listener.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow registration order in executeBindings: 0 showEmpty, 1 placeholderIcon, 2
        // adapterData, 3 hasFiles.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExportButtonVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<FileListAdapter>) object, fieldId);
            case 3 :
                return onChangeViewModelHasFiles((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExportButtonVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelExportButtonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyIcon(androidx.lifecycle.MutableLiveData<Drawable> ViewModelEmptyIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<FileListAdapter> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasFiles(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasFiles, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PdfListFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PdfListFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Reading mViewModel once means the check and the call use the same reference; a click
        // before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onConditionClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set by changes during this pass for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        PdfListFragment viewModel = mViewModel;
        // viewModel.showEmpty
        LiveData<Boolean> viewModelExportButtonVisible = null;
        // viewModel.showEmpty ? View.VISIBLE : View.GONE
        int viewModelExportButtonVisibility = 0;
        // viewModel.placeholderIcon
        LiveData<Drawable> viewModelEmptyIcon = null;
        // viewModel.placeholderIcon.getValue()
        Drawable viewModelEmptyIconGetValue = null;
        // viewModel.adapterData
        LiveData<FileListAdapter> viewModelItems = null;
        // viewModel.adapterData.getValue()
        FileListAdapter viewModelItemsGetValue = null;
        // viewModel.hasFiles
        LiveData<Boolean> viewModelHasFiles = null;
        // viewModel.hasFiles ? View.VISIBLE : View.GONE
        int viewModelFilesListVisibility = 0;
        // viewModel.hasFiles ? View.GONE : View.VISIBLE
        int viewModelEmptyViewVisibility = 0;
        // viewModel.itemClickListener
        AdapterView.OnItemClickListener viewModelItemClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means a showEmpty change, a new view model or a full rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // The export button's visibility is driven by the fragment's showEmpty field.
                    viewModelExportButtonVisible = viewModel.showEmpty;
                }

                updateLiveDataRegistration(0, viewModelExportButtonVisible);

                boolean viewModelExportButtonVisibleSafeUnbox = safeUnbox(viewModelExportButtonVisible != null ? viewModelExportButtonVisible.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelExportButtonVisibleSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // true gives VISIBLE; false, a null LiveData or a null value unbox to false and
                // give GONE.
                viewModelExportButtonVisibility = ((viewModelExportButtonVisibleSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    viewModelEmptyIcon = viewModel.placeholderIcon;
                }

                updateLiveDataRegistration(1, viewModelEmptyIcon);

                // A null icon is passed on to the placeholder binder as is.
                viewModelEmptyIconGetValue = (viewModelEmptyIcon != null) ? viewModelEmptyIcon.getValue() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelItems = viewModel.adapterData;
                }

                updateLiveDataRegistration(2, viewModelItems);

                viewModelItemsGetValue = (viewModelItems != null) ? viewModelItems.getValue() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    viewModelHasFiles = viewModel.hasFiles;
                }

                updateLiveDataRegistration(3, viewModelHasFiles);

                // A null model, LiveData or value counts as having no files.
                boolean viewModelHasFilesSafeUnbox = safeUnbox(viewModelHasFiles != null ? viewModelHasFiles.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelHasFilesSafeUnbox) {
                            dirtyFlags |= 0x200L | 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x400L;
                    }
                }
                // Example: hasFiles true gives list VISIBLE and placeholder GONE; false or null
                // gives the reverse, so exactly one of the two is shown.
                viewModelEmptyViewVisibility = ((viewModelHasFilesSafeUnbox) ? (View.GONE) : (View.VISIBLE));
                viewModelFilesListVisibility = ((viewModelHasFilesSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            // itemClickListener is a plain field, not LiveData, so it is re-read only when the
            // view model is replaced or on a full rebind; with no view model it stays null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelItemClickListener = viewModel.itemClickListener;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Font, size and click listener never change, so they are applied only under the
            // full-rebind bit 0x20.
            TextViewBinder.applyFontAndSize(this.titleView, "book", this.titleView.getResources().getDimension(R.dimen.fontSize20));
            this.exportButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.exportButton.setVisibility(viewModelExportButtonVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setAdapter receives null when the model or LiveData is missing.
            this.filesList.setAdapter(viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            ListViewBinder.setItemClickListener(this.filesList, viewModelItemClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Both visibilities come from the same hasFiles value and are set together, so they
            // cannot disagree.
            this.filesList.setVisibility(viewModelFilesListVisibility);
            this.mboundView1.setVisibility(viewModelEmptyViewVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Reruns when the icon changes, the view model is replaced or on a full rebind; the
            // two strings are read from resources again each time.
            CustomImageAndTextViewBinding.bindImageAndTexts(this.mboundView1, viewModelEmptyIconGetValue, this.mboundView1.getResources().getString(R.string.TXT_EMPTY_FILES), this.mboundView1.getResources().getString(R.string.TXT_EMPTY_FILES_MESSAGE));
        }
    }
}
