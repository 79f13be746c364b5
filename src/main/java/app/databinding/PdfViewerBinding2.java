/*
 * Shows a PDF in the PDFView by passing PdfViewerFragment.fileName to PdfViewBinder.showPdf.
 * fileName is a plain field that is not observed, so it is read only on a pass scheduled by
 * setViewModel (bit 0x1) or invalidateAll (bit 0x2). A later change to fileName has no effect
 * until one of those is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.PdfViewBinder;
import pdf.export.PdfViewerFragment;

public class PdfViewerBinding2 extends PdfViewerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout container;

    public PdfViewerBinding2(DataBindingComponent bindingComponent, View root) {

        // Two slots: 0 the root FrameLayout, 1 the PDFView handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PdfViewerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.github.barteksc.pdfviewer.PDFView) bindings[1]
                );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.pdfView.setTag(null);
        setRootTag(root);
        // This first pass runs before any setViewModel, so showPdf receives a null file name then.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(PdfViewerFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with property id 1, then schedules a pass that
        // re-reads fileName.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFileName = null;
        PdfViewerFragment viewModel = mViewModel;

        // 0x3 covers both bits; with no model set, viewModelFileName stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.fileName
                    viewModelFileName = viewModel.fileName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // showPdf runs on every pass, and passes repeat only on setViewModel or invalidateAll.
            PdfViewBinder.showPdf(this.pdfView, viewModelFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
