/*
 * Holds the typed references for the files_fragment layout, namely three selector buttons, a
 * content frame and a list layout, plus a bindable FilesTabsFragment variable, and inflates that
 * layout into a binding. A caller inflates through one of the static methods, then supplies the
 * variable with setViewModel, whose behaviour lives in the concrete subclass. The view fields are
 * final and assigned once in the constructor. The observer-slot count is forwarded unchanged to
 * the base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.files.FilesTabsFragment;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSelectorButton;

@SuppressWarnings("unchecked")
public abstract class FilesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomSelectorButton firstButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CustomSelectorButton secondButton;

  @NonNull
  public final CustomSelectorButton thirdButton;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Bindable so that observers can be told when it is replaced; subclasses read it while
   * rebinding.
   */
  @Bindable
  protected FilesTabsFragment viewModel;

  protected FilesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSelectorButton firstButton, FrameLayout contentFrame, CustomSelectorButton secondButton,
      CustomSelectorButton thirdButton, LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.contentFrame = contentFrame;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.listLayout = listLayout;
  }

  public abstract void setViewModel(@Nullable FilesTabsFragment viewModel);

  @NonNull
  public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates files_fragment under root, attaching it only when attachToRoot is true, and returns
    // the binding for its root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.files_fragment, root, attachToRoot, component);
  }
}
