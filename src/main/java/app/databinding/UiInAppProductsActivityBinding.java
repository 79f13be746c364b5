/*
 * Abstract binding for the in-app products activity layout; it holds the UiInAppProductsActivity
 * in mActivity for a subclass's setActivity and passes no view fields to the base. The inflate
 * methods build it from R.layout.uiinappproducts_activity.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.UiInAppProductsActivity;

public abstract class UiInAppProductsActivityBinding extends ViewDataBinding {

  protected UiInAppProductsActivity mActivity;

  protected UiInAppProductsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(UiInAppProductsActivity activity);

  /**
   * Delegates to the overload below, using the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static UiInAppProductsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiInAppProductsActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached, so the
    // caller has to place the binding's root view itself.
    return (UiInAppProductsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiinappproducts_activity, null, false, component);
  }
}
