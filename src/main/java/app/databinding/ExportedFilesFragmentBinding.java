/*
 * Abstract binding for the exported-files screen. It holds the title text, export button and file
 * list views in final fields, set once by the constructor after the base ViewDataBinding is
 * initialized. A subclass stores the bindable PdfListFragment view model through setViewModel, and
 * both inflate overloads end in inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;

import pdflist.PdfListFragment;

public abstract class ExportedFilesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomButton exportButton;

  @NonNull
  public final ListView filesList;

  @Bindable
  protected PdfListFragment mViewModel;

  protected ExportedFilesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, CustomButton exportButton, ListView filesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.exportButton = exportButton;
    this.filesList = filesList;
  }

  public abstract void setViewModel(@Nullable PdfListFragment viewModel);

  /**
   * Supplies DataBindingUtil's default component. attachToRoot decides whether the inflated layout
   * is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static ExportedFilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for callers, yet it is still the path the shorter overload takes, and it names the
   * exportedfiles_fragment layout.
   */
  @NonNull
  @Deprecated
  public static ExportedFilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.exportedfiles_fragment, root, attachToRoot, component);
  }
}
