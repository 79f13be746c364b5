/*
 * Exposes the views of the registration_activity layout as non-null final fields: the name, email
 * and password inputs, their labels and error texts, the confirm label and error, the icons and
 * the submit view. It also declares a bindable activity variable that is set through the abstract
 * setActivity. The static inflate methods create the binding from that layout through
 * ViewDataBinding.inflateInternal. The constructor only passes the component, root and local field
 * count to ViewDataBinding and stores the views.
 */
package com.garlelia.genomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.mandatory.RegistrationActivity;

public abstract class RegistrationActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView confirmLabel;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final TextView confirmError;

  @NonNull
  public final ImageView visibilityIcon;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView submitButton;

  @Bindable
  protected RegistrationActivity activity;

  protected RegistrationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RelativeLayout contentLayout, ImageView backButton, ImageView logoImage,
      ImageView helpImage, EditText emailInput, TextView emailLabel, TextView nameLabel,
      TextView passwordLabel, TextView confirmLabel, TextView noticeText, EditText nameInput,
      TextView nameError, TextView emailError, TextView passwordError, TextView confirmError,
      ImageView visibilityIcon, EditText passwordInput, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.helpImage = helpImage;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.nameLabel = nameLabel;
    this.passwordLabel = passwordLabel;
    this.confirmLabel = confirmLabel;
    this.noticeText = noticeText;
    this.nameInput = nameInput;
    this.nameError = nameError;
    this.emailError = emailError;
    this.passwordError = passwordError;
    this.confirmError = confirmError;
    this.visibilityIcon = visibilityIcon;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
  }

  public abstract void setActivity(@Nullable RegistrationActivity activity);

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root has no parent and the
    // XML root's layout params are not applied; the caller attaches it, for example with
    // setContentView(binding.getRoot()).
    return (RegistrationActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.registration_activity, null, false, component);
  }
}
