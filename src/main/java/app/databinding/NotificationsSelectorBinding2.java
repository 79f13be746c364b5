/*
 * Declares typed references for the notification settings layout, namely two CustomSwitch
 * controls, four text views and two relative-layout blocks, plus a bindable NotificationsFragment
 * variable, and inflates that layout into a binding. Callers inflate, then pass the fragment
 * through setViewModel; the concrete subclass binds switch states and clicks to it. Every view
 * field is final and set once by the constructor, which forwards the observer-slot count to the
 * base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.NotificationsFragment;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSwitch;

@SuppressWarnings("unchecked")
public abstract class NotificationsSelectorBinding2 extends ViewDataBinding {
  @NonNull
  public final CustomSwitch pushSwitch;

  @NonNull
  public final CustomSwitch emailSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleBlock;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RelativeLayout emailBlock;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView bottomText;

  /**
   * Bindable so that its replacement can be announced; subclasses read it during rebinds and click
   * handling.
   */
  @Bindable
  protected NotificationsFragment viewModel;

  protected NotificationsSelectorBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSwitch pushSwitch, CustomSwitch emailSwitch, TextView titleText,
      RelativeLayout titleBlock, TextView detailText, RelativeLayout emailBlock,
      TextView footerText, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushSwitch = pushSwitch;
    this.emailSwitch = emailSwitch;
    this.titleText = titleText;
    this.titleBlock = titleBlock;
    this.detailText = detailText;
    this.emailBlock = emailBlock;
    this.footerText = footerText;
    this.bottomText = bottomText;
  }

  public abstract void setViewModel(@Nullable NotificationsFragment viewModel);

  @NonNull
  public static NotificationsSelectorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsSelectorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates uinotificationsselector_fragment into root when attachToRoot is true, and otherwise
    // returns it unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.uinotificationsselector_fragment, root, attachToRoot, component);
  }
}
