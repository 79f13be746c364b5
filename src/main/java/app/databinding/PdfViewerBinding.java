/*
 * Gives typed access to the PDFView of the PDF viewer layout and declares a PdfViewerFragment view
 * model that subclasses set. The static inflate methods create the binding from
 * R.layout.uipdfviewer_fragment, with the three-argument form passing the library's default
 * binding component to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.garlelia.genomapp.R;

import pdf.export.PdfViewerFragment;

public abstract class PdfViewerBinding extends ViewDataBinding {

    @NonNull
    public final PDFView pdfView;
    protected PdfViewerFragment mViewModel;

    protected PdfViewerBinding(@Nullable Object dataBindingComponent, @NonNull View root, int fieldId, @NonNull PDFView pdfView) {
        super(dataBindingComponent, root, fieldId);
        this.pdfView = pdfView;
    }

    /**
     * Usual entry point; container may be null, and attachToParent decides whether the inflated
     * root is added to it.
     */
    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<PdfViewerBinding>inflateInternal(inflater, R.layout.uipdfviewer_fragment, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable PdfViewerFragment viewModel);
}
