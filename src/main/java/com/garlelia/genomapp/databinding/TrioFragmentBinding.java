/*
 * Declares the binding for the trio_fragment layout. It keeps five of that layout's text views as
 * public fields and a TrioFragment used as the view model. Binding values to the views and setting
 * the model are left to a subclass. Callers get an instance from the static inflate methods, which
 * inflate the layout and return the binding tied to its views.
 */
package com.garlelia.genomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.features.trio.TrioFragment;

public abstract class TrioFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The subclass's setViewModel writes this field, and the subclass reads it each time bindings
   * run.
   */
  protected TrioFragment mViewModel;

  /**
   * The view list arrives in the order the subclass passes its bindings slots, so the slot order
   * decides which view each field refers to.
   */
  protected TrioFragmentBinding(Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, TextView firstText, TextView fourthText,
      TextView fifthText, ImageView image, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(@Nullable TrioFragment viewModel);

  @NonNull
  public static TrioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the application-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes the library creates a TrioFragmentBinding for R.layout.trio_fragment; any
    // other type would throw ClassCastException here.
    return (TrioFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trio_fragment, root, attachToRoot, component);
  }
}
