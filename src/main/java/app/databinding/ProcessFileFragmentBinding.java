/*
 * Holds direct references to the views of the uiprocessfile_fragment layout, plus a
 * WelcomeFragment used as view model. The binding logic is left to a concrete subclass that
 * implements setViewModel. The inflate methods load that layout through the data binding runtime
 * and return the result as this type, and callers then set the view model on it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.fileprocess.WelcomeFragment;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList;

public abstract class ProcessFileFragmentBinding extends ViewDataBinding {
  public final CustomAlertBlock alertBlock;

  public final CustomDropdownList dropdownList;

  public final CustomButton primaryButton;

  public final CustomButton secondaryButton;

  public final CustomButton cancelButton;

  public final CustomButton confirmButton;

  public final TextView titleText2;

  public final TextView subtitleText2;

  public final ImageView leadingIcon;

  public final LinearLayout primaryContainer;

  public final LinearLayout secondaryContainer;

  public final ImageView trailingIcon;

  public final TextView statusText;

  public final TextView messageText;

  public final ImageView closeIcon;

  public final TextView secondaryLabel;

  public final TextView footerText;

  public final TextView counterText;

  public final LinearLayout footerContainer;

  public final TextView detailText;

  /**
   * Protected so that a subclass's setViewModel can store the fragment; nothing in this class
   * assigns it.
   */
  protected WelcomeFragment viewModel;

  /**
   * The views come in a different order from the field declarations, and many parameters share a
   * type (TextView, CustomButton, ImageView, LinearLayout), so a subclass that swaps two
   * same-typed arguments still compiles but wires the wrong view to a field.
   */
  protected ProcessFileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText2, TextView subtitleText2, ImageView leadingIcon,
      LinearLayout primaryContainer, LinearLayout secondaryContainer, ImageView trailingIcon,
      TextView statusText, CustomAlertBlock alertBlock, CustomButton primaryButton,
      TextView messageText, CustomDropdownList dropdownList, ImageView closeIcon,
      CustomButton secondaryButton, TextView secondaryLabel, CustomButton cancelButton,
      TextView footerText, CustomButton confirmButton, TextView counterText,
      LinearLayout footerContainer, TextView detailText) {
    // _localFieldCount sets how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBlock = alertBlock;
    this.dropdownList = dropdownList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText2 = titleText2;
    this.subtitleText2 = subtitleText2;
    this.leadingIcon = leadingIcon;
    this.primaryContainer = primaryContainer;
    this.secondaryContainer = secondaryContainer;
    this.trailingIcon = trailingIcon;
    this.statusText = statusText;
    this.messageText = messageText;
    this.closeIcon = closeIcon;
    this.secondaryLabel = secondaryLabel;
    this.footerText = footerText;
    this.counterText = counterText;
    this.footerContainer = footerContainer;
    this.detailText = detailText;
  }

  public abstract void setViewModel(WelcomeFragment viewModel);

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root,
   * as with LayoutInflater.
   */
  public static ProcessFileFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProcessFileFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and creates its binding; the cast assumes that this
    // layout maps to a subclass of this class.
    return (ProcessFileFragmentBinding) inflateInternal(inflater, com.garlelia.genomapp.R.layout.uiprocessfile_fragment, root, attachToRoot, component);
  }
}
