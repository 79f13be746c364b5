/*
 * Abstract binding for the PDF-export fragment layout. It exposes the layout's root and
 * file-selector LinearLayouts, the export button and four TextViews as final fields, and keeps a
 * PdfReportFragment in mViewModel for a subclass's setViewModel. The static inflate methods build
 * the binding from R.layout.uiexportpdf_fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;

import app.pdfreport.PdfReportFragment;

public abstract class UiExportPdfFragmentBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final CustomButton exportButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView helpText;

  public final TextView summaryText;

  public final LinearLayout fileSelectorLayout;

  protected PdfReportFragment mViewModel;

  /**
   * Called by the concrete subclass with views it has already looked up; each is stored once and
   * never reassigned.
   */
  protected UiExportPdfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, CustomButton exportButton, TextView titleText, TextView subtitleText,
      TextView helpText, TextView summaryText, LinearLayout fileSelectorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.exportButton = exportButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
    this.summaryText = summaryText;
    this.fileSelectorLayout = fileSelectorLayout;
  }

  public abstract void setViewModel(PdfReportFragment viewModel);

  public static UiExportPdfFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below, using the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; the layout is inflated under root and
   * attached to it only when attachToRoot is true.
   */
  @Deprecated
  public static UiExportPdfFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast fails with ClassCastException if the binding created for this layout is not a
    // UiExportPdfFragmentBinding.
    return (UiExportPdfFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiexportpdf_fragment, root, attachToRoot, component);
  }
}
