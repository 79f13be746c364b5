/*
 * Abstract binding for the contact form layout. Its constructor takes the binding component, the
 * root view, the count of watched fields and nineteen view references. It passes the first three
 * to ViewDataBinding and stores each view in a public final field, so callers reach views without
 * lookups. The bindable ContactFragment view model is held in mViewModel and set through
 * setViewModel, which ContactFragmentBindingImpl implements. Both inflate overloads end in
 * inflateInternal with the uicontact_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.ContactFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCheckbox;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

public abstract class ContactFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomCheckbox subscribeCheckbox;

  @NonNull
  public final LinearLayout emailBlock;

  @NonNull
  public final TextView usernameTitle;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final CustomEditText usernameEdit;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final CustomEditText emailEdit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final CustomEditTextReadOnly emailReadOnly;

  @NonNull
  public final CustomEditTextReadOnly nameReadOnly;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final CustomButton sendButton;

  @NonNull
  public final RelativeLayout sendMessageContainer;

  @NonNull
  public final CustomSpinner spinner;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final CustomEditText nameEdit;

  @NonNull
  public final LinearLayout usernameBlock;

  @NonNull
  public final TextView footerText;

  /**
   * Only subclasses write this field. ContactFragmentBindingImpl reads it at the start of every
   * executeBindings pass and again inside each click and text-change callback, so it always acts
   * on the view model current at that moment.
   */
  @Bindable
  protected ContactFragment mViewModel;

  protected ContactFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCheckbox subscribeCheckbox, LinearLayout emailBlock, TextView usernameTitle,
      TextView usernameLabel, CustomEditText usernameEdit, TextView emailTitle,
      CustomEditText emailEdit, TextView nameTitle, CustomEditTextReadOnly emailReadOnly,
      CustomEditTextReadOnly nameReadOnly, TextView messageLabel, CustomButton sendButton,
      RelativeLayout sendMessageContainer, CustomSpinner spinner, TextView captionView,
      TextView subtitleView, CustomEditText nameEdit, LinearLayout usernameBlock, TextView footerText) {
    // Java requires the super call first. The field assignments then follow the parameter order,
    // which ContactFragmentBindingImpl fills by casting fixed slots of its mapped view array, so
    // reordering parameters means reordering those casts.
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeCheckbox = subscribeCheckbox;
    this.emailBlock = emailBlock;
    this.usernameTitle = usernameTitle;
    this.usernameLabel = usernameLabel;
    this.usernameEdit = usernameEdit;
    this.emailTitle = emailTitle;
    this.emailEdit = emailEdit;
    this.nameTitle = nameTitle;
    this.emailReadOnly = emailReadOnly;
    this.nameReadOnly = nameReadOnly;
    this.messageLabel = messageLabel;
    this.sendButton = sendButton;
    this.sendMessageContainer = sendMessageContainer;
    this.spinner = spinner;
    this.captionView = captionView;
    this.subtitleView = subtitleView;
    this.nameEdit = nameEdit;
    this.usernameBlock = usernameBlock;
    this.footerText = footerText;
  }

  /**
   * Null is accepted. In ContactFragmentBindingImpl a null view model makes every field read fall
   * back to null or false, and it turns the click and text callbacks into no-ops.
   */
  public abstract void setViewModel(@Nullable ContactFragment viewModel);

  /**
   * Convenience overload that supplies DataBindingUtil's default component. With attachToRoot true
   * the inflated layout is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for callers, yet the shorter overload still routes through it, and it is the one
   * place that names the layout resource.
   */
  @NonNull
  @Deprecated
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.uicontact_fragment, root, attachToRoot, component);
  }
}
