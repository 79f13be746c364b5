/*
 * Abstract binding for a banner layout. The constructor first passes the binding component, root
 * and count of watched fields to ViewDataBinding, then stores the CustomBannerBlock view in a
 * final field. Subclasses set the bindable HomeFragment item through setHomeItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;

public abstract class BannerBlockBinding extends ViewDataBinding {
  @NonNull
  public final CustomBannerBlock bannerBlock;

  @Bindable
  protected HomeFragment mHomeItem;

  protected BannerBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBannerBlock bannerBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBlock = bannerBlock;
  }

  public abstract void setHomeItem(@Nullable HomeFragment homeItem);
}
