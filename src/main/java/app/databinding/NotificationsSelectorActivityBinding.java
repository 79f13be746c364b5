/*
 * Abstract binding for the notification selector activity layout. It keeps push and email
 * switches, their titles and containing blocks, a save title and button, and footer text, each in
 * a final field assigned once after the base ViewDataBinding is built. A subclass sets the
 * bindable UiNotificationsSelectorActivity through setActivity. Unlike the fragment bindings,
 * inflation takes no parent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiNotificationsSelectorActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSwitch;

public abstract class NotificationsSelectorActivityBinding extends ViewDataBinding {
  @NonNull
  public final CustomSwitch pushSwitch;

  @NonNull
  public final CustomSwitch emailSwitch;

  @NonNull
  public final TextView pushTitle;

  @NonNull
  public final RelativeLayout pushBlock;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final RelativeLayout emailBlock;

  @NonNull
  public final TextView saveTitle;

  @NonNull
  public final CustomButton saveButton;

  @NonNull
  public final TextView footerText;

  /**
   * This bindable holds the activity rather than a view model. It is null until setActivity stores
   * one.
   */
  @Bindable
  protected UiNotificationsSelectorActivity mActivity;

  protected NotificationsSelectorActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSwitch pushSwitch, CustomSwitch emailSwitch, TextView pushTitle,
      RelativeLayout pushBlock, TextView emailTitle, RelativeLayout emailBlock, TextView saveTitle,
      CustomButton saveButton, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushSwitch = pushSwitch;
    this.emailSwitch = emailSwitch;
    this.pushTitle = pushTitle;
    this.pushBlock = pushBlock;
    this.emailTitle = emailTitle;
    this.emailBlock = emailBlock;
    this.saveTitle = saveTitle;
    this.saveButton = saveButton;
    this.footerText = footerText;
  }

  public abstract void setActivity(@Nullable UiNotificationsSelectorActivity activity);

  /**
   * Supplies DataBindingUtil's default component.
   */
  @NonNull
  public static NotificationsSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned binding's root has no
   * parent and no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static NotificationsSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.uinotificationsselector_activity, null, false, component);
  }
}
