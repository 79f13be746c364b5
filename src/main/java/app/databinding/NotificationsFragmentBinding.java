/*
 * Holds the views of the notifications screen in final fields set once at construction, with a
 * protected NotificationsFragment reference that a concrete subclass receives through
 * setViewModel. The static inflate methods build an instance from
 * R.layout.uinotifications_fragment, the two-argument-plus-flag form delegating to the
 * four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;
import app.notifications.NotificationsFragment;

public abstract class NotificationsFragmentBinding extends ViewDataBinding {

  protected NotificationsFragment viewModel;

  public final ListView list;

  public final CustomBannerBlock banner;

  public final RelativeLayout container;

  public final View divider;

  protected NotificationsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView list, CustomBannerBlock banner, RelativeLayout container,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.banner = banner;
    this.container = container;
    this.divider = divider;
  }

  /**
   * Uses the process-wide default DataBindingComponent, so it gives the same result as the
   * four-argument form called with that default.
   */
  public static NotificationsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.uinotifications_fragment, root, attachToRoot, component);
  }

  public abstract void setViewModel(NotificationsFragment viewModel);
}
