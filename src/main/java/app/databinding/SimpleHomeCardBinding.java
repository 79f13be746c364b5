/*
 * Abstract binding for a simple home card layout. The constructor stores the CustomSimpleHomeCard
 * view once in a final field, after the base ViewDataBinding is set up. Subclasses set the
 * bindable HomeFragment item through setHomeItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public abstract class SimpleHomeCardBinding extends ViewDataBinding {
  @NonNull
  public final CustomSimpleHomeCard homeCard;

  @Bindable
  protected HomeFragment mHomeItem;

  protected SimpleHomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSimpleHomeCard homeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeCard = homeCard;
  }

  public abstract void setHomeItem(@Nullable HomeFragment homeItem);
}
