/*
 * Declares the binding for the provider selector screen: the provider list, subtitle and title
 * views as non-null final fields, and a bindable mActivity variable that is set through the
 * abstract setActivity. The constructor passes the component, root and local field count to
 * ViewDataBinding and stores the three views.
 */
package com.garlelia.genomapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.modules.providerselector.ProviderSelectorActivity;

public abstract class ProviderSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView providerList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected ProviderSelectorActivity mActivity;

  protected ProviderSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView providerList, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.providerList = providerList;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setActivity(@Nullable ProviderSelectorActivity activity);
}
