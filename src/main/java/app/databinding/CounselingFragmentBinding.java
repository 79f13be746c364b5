/*
 * Declares the typed view references and the bindable CounselingFragment variable for the
 * uicounseling_fragment layout, and inflates that layout into a concrete binding. Callers get an
 * instance through inflate, then hand it a view model with setViewModel. The subclass that
 * implements setViewModel decides how the views react. The five view fields are final and set once
 * in the constructor, so they point at the inflated views for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.counseling2.CounselingFragment;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;

@SuppressWarnings("unchecked")
public abstract class CounselingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomAlertBlock alertBlock;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  /**
   * Read by subclasses during rebinding; annotated Bindable so that replacing it can be announced
   * to observers as a property change.
   */
  @Bindable
  protected CounselingFragment viewModel;

  protected CounselingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAlertBlock alertBlock, TextView titleText, TextView subtitleText, TextView detailText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBlock = alertBlock;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable CounselingFragment viewModel);

  @NonNull
  public static CounselingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CounselingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource under root, attaching it only when attachToRoot is true,
    // and returns the binding tied to its root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.uicounseling_fragment, root, attachToRoot, component);
  }
}
