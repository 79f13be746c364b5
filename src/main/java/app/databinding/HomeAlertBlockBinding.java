/*
 * Exposes the single CustomAlertBlock of its layout and a bindable HomeFragment variable; the
 * concrete subclass implements setViewModel and decides how the block reacts to it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;

@SuppressWarnings("unchecked")
public abstract class HomeAlertBlockBinding extends ViewDataBinding {
  @NonNull
  public final CustomAlertBlock alertBlock;

  /**
   * Read by the subclass on each rebind to find the LiveData that drives the block.
   */
  @Bindable
  protected HomeFragment viewModel;

  protected HomeAlertBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAlertBlock alertBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBlock = alertBlock;
  }

  public abstract void setViewModel(@Nullable HomeFragment viewModel);
}
