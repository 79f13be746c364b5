/*
 * Abstract base for the PDF viewer layout binding. It holds the back button, content layout, title
 * text and PDF view, which subclasses such as HelpFragmentBinding fill from their bindings array,
 * plus the view model that setViewModel stores. The static inflate methods inflate
 * pdfviewer_fragment through the data binding library and cast the result to this type, so the
 * layout's generated binding must be a subclass of it.
 */
package com.garlelia.genomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.pdfreport.PdfViewerFragment;

public abstract class PdfViewerFragmentBinding extends ViewDataBinding {
    public final TextView backButton;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final PDFView pdfView;
    /**
     * Read by subclasses while binding and handling clicks; set through setViewModel.
     */
    protected PdfViewerFragment viewModel;

    protected PdfViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView backButton, RelativeLayout contentLayout, LinearLayout rootLayout,
                                       TextView titleText, PDFView pdfView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.pdfView = pdfView;
    }

    public abstract void setViewModel(PdfViewerFragment viewModel);

    public static PdfViewerFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdfViewerFragmentBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
                                                           boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return (PdfViewerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pdfviewer_fragment, root, attachToRoot, component);
    }

}
