/*
 * Binds the help screen's views to a PdfViewerFragment. It loads the fragment's filePath into the
 * PDF view, shows or hides the content layout from the acceptanceRequired LiveData, and sends
 * back-button clicks to acceptDisclaimer. Observers and setViewModel mark bits in mDirtyFlags
 * under the object lock, and executeBindings takes and clears those bits in one step, then
 * refreshes only the views whose masks match. Bit 0x1 is the LiveData, 0x2 the view model and 0x4
 * a full rebind, which the constructor requests so the first pass also sets fonts and the click
 * listener.
 */
package com.garlelia.genomapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.barteksc.pdfviewer.PDFView;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.binding.PdfViewHelper;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.pdfreport.PdfViewerFragment;

public class HelpFragmentBinding extends PdfViewerFragmentBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private final View.OnClickListener clickListener1;
    // One bit per observed field and variable; the highest bit requests a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // Views with no binding tag are found by id instead; help_content goes into slot 5 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_content, 5);
    }


    public HelpFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a six-slot array: tagged views go to
        // their tag index and help_content goes to slot 5 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HelpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[3]
                , (PDFView) bindings[1]);

        // Clears the tags that mapBindings used to locate these views; the views themselves stay
        // in the fields.
        this.backButton.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        // Slot 0 is the layout root, which is kept only here because the superclass has no field
        // for it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pdfView.setTag(null);

        setRootTag(root);
        // Source id 1 comes back to onPositionClick, which ignores it because this is the only
        // listener.
        this.clickListener1 = new PositionClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings sets the listener and fonts as
        // well as the data.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The initial -1 and any marked bit both count as pending; there are no included bindings
        // to check.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the acceptanceRequired LiveData registered in executeBindings; other
        // ids are not observed.
        switch (localFieldId) {
            case 0: {
                return this.onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIsLoading(MutableLiveData<Boolean> object, int fieldId) {
        // LiveData reports a change with field id 0, so marking 0x1 and returning true lets the
        // framework schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PdfViewerFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // The rebind reloads the PDF (mask 0x6) and moves the LiveData observer to the new view
        // model (mask 0x7).
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x4 is part of every mask in executeBindings, so
            // pending bits add nothing.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClick(int sourceId, View target) {
        PdfViewerFragment viewModel = this.viewModel;
        // A null view model turns the click into a no-op.
        boolean bool = (viewModel != null ? 1 : 0) != 0;
        if (bool) {
            viewModel.acceptDisclaimer();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String filePath = null;
        boolean isLoading = false;
        Boolean isLoadingValue = null;
        int contentVisibility = 0;
        LiveData<Boolean> isLoadingData = null;

        // Reading and zeroing the flags together means a change that arrives during binding sets a
        // fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PdfViewerFragment viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0L) {

            if ((dirtyFlags & 0x6L) != 0L) {
                // Example: setViewModel marks 0x2, and 0x2 & 0x6 is nonzero, so the path is read
                // again; a LiveData change alone (0x1) skips this step.
                filePath = viewModel != null ? viewModel.filePath : null;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                isLoadingData = viewModel != null ? viewModel.acceptanceRequired : null;
                // Moves the observer for local field 0 to the current view model's LiveData, or
                // drops it when the model or its LiveData is null.
                updateLiveDataRegistration(0, isLoadingData);
                isLoadingValue = isLoadingData != null ? isLoadingData.getValue() : null;
                // safeUnbox turns a null value into false, so the content layout stays INVISIBLE
                // until the LiveData holds true.
                isLoading = safeUnbox(isLoadingValue);
                if ((dirtyFlags & 0x7L) != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                contentVisibility = isLoading ? View.VISIBLE : View.INVISIBLE;
            }
        }


        // Runs only on a full rebind, because the listener and fonts do not depend on the view
        // model.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.backButton.setOnClickListener(this.clickListener1);
            TextView textView = this.backButton;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size18));
            textView = this.titleText;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size18));
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Runs on a new view model or a full rebind but never on a LiveData change, so
            // toggling visibility does not reload the PDF.
            PdfViewHelper.loadPdf(this.pdfView, filePath);
        }
    }
}
