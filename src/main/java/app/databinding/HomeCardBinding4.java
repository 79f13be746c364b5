/*
 * Abstract data-binding base for a layout whose bound view is a CustomSimpleHomeCard; it exposes
 * that view and holds a HomeFragment in mViewModel, which each concrete subclass must set through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public abstract class HomeCardBinding4 extends ViewDataBinding {

  public final CustomSimpleHomeCard homeCard;

  protected HomeFragment mViewModel;

  protected HomeCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSimpleHomeCard homeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeCard = homeCard;
  }

  public abstract void setViewModel(HomeFragment viewModel);
}
