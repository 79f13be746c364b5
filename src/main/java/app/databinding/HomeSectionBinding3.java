/*
 * Exposes one LinearLayout container as a final field, plus a protected HomeFragment reference
 * that a concrete subclass fills through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;

public abstract class HomeSectionBinding3 extends ViewDataBinding {

  protected HomeFragment viewModel;

  public final LinearLayout container;

  protected HomeSectionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(HomeFragment viewModel);
}
