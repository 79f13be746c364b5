/*
 * Abstract binding for the onboarding slide viewer layout. It holds a LinearLayout container and a
 * ViewPager2 in final fields, set once after the base ViewDataBinding constructor runs. A subclass
 * stores the bindable OnboardingFragment view model through setViewModel, and both inflate
 * overloads end in inflateInternal with the uislideviewer_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.onboarding2.OnboardingFragment;

import com.garlelia.genomapp.R;

public abstract class SlideViewerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected OnboardingFragment mViewModel;

  protected SlideViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable OnboardingFragment viewModel);

  /**
   * Supplies DataBindingUtil's default component. With attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static SlideViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.uislideviewer_fragment, root, attachToRoot, component);
  }
}
