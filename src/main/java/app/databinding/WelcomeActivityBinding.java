/*
 * Declares the binding for the uiwelcome_activity layout: a typed reference to its CustomButton
 * and a bindable UiWelcomeActivity variable, which a concrete subclass wires through setActivity.
 * Unlike the fragment bindings, inflation takes no parent, so the returned root is not attached
 * anywhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiWelcomeActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;

@SuppressWarnings("unchecked")
public abstract class WelcomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton continueButton;

  /**
   * Bindable so that replacing the activity can be announced to observers.
   */
  @Bindable
  protected UiWelcomeActivity activity;

  protected WelcomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }

  public abstract void setActivity(@Nullable UiWelcomeActivity activity);

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so no parent's layout parameters are applied
    // and the caller must attach the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.uiwelcome_activity, null, false, component);
  }
}
