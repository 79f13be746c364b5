/*
 * Exposes the CustomShareCard of its layout and a bindable HomeFragment variable. The concrete
 * subclass implements setViewModel and wires the card's visibility and link click to that view
 * model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomShareCard;

@SuppressWarnings("unchecked")
public abstract class HomeShareCardBinding extends ViewDataBinding {
  @NonNull
  public final CustomShareCard shareCard;

  /**
   * Held for subclasses, which read it on each rebind and each click.
   */
  @Bindable
  protected HomeFragment viewModel;

  protected HomeShareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomShareCard shareCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareCard = shareCard;
  }

  /**
   * A null view model drops card link clicks and hides the card.
   */
  public abstract void setViewModel(@Nullable HomeFragment viewModel);
}
