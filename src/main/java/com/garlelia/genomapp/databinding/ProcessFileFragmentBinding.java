/*
 * Exposes the views of the processfile_fragment layout as non-null final fields and declares a
 * bindable viewModel variable, typed as WelcomeFragment, whose setter is left to a concrete
 * subclass. The static inflate methods build an instance from that layout through
 * ViewDataBinding.inflateInternal, and the short form fills in DataBindingUtil's default
 * component. The constructor only hands the component, root and local field count to
 * ViewDataBinding and stores the view arguments; it runs no binding logic of its own.
 */
package com.garlelia.genomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.welcome.WelcomeFragment;

/**
 * Being abstract, this class cannot be created directly; inflate returns whichever subclass the
 * data binding runtime maps to processfile_fragment, and every view field is set once in the
 * constructor.
 */
public abstract class ProcessFileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout fileListContainer;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView fileDateText;

  @NonNull
  public final TextView fileTypeText;

  @NonNull
  public final TextView fileCountText;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameLabel;

  @NonNull
  public final ImageView sizeIcon;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final ImageView countIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected WelcomeFragment viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects a subclass will track; the
   * remaining arguments are the layout's views in a fixed order that the subclass must follow when
   * it calls this constructor.
   */
  protected ProcessFileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView scrollView, LinearLayout fileListContainer, LinearLayout fileLayout,
      LinearLayout optionsLayout, LinearLayout progressLayout, LinearLayout resultLayout,
      RelativeLayout headerLayout, TextView titleText, TextView subtitleText, TextView statusText,
      TextView detailText, RelativeLayout footerLayout, TextView fileNameText,
      TextView fileSizeText, TextView fileDateText, TextView fileTypeText, TextView fileCountText,
      ImageView fileIcon, TextView fileNameLabel, ImageView sizeBackground, ImageView sizeIcon,
      TextView sizeText, ImageView dateBackground, ImageView dateIcon, TextView dateText,
      ImageView typeBackground, ImageView typeIcon, TextView typeText, ImageView countBackground,
      ImageView countIcon, TextView countText, ImageView actionBackground, ImageView actionIcon,
      RelativeLayout layoutContainer, RelativeLayout fileJsonContainer, TextView actionText) {
    // Java requires this call first; it records the root view and sizes the observer slots from
    // _localFieldCount before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.fileListContainer = fileListContainer;
    this.fileLayout = fileLayout;
    this.optionsLayout = optionsLayout;
    this.progressLayout = progressLayout;
    this.resultLayout = resultLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerLayout = footerLayout;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.fileDateText = fileDateText;
    this.fileTypeText = fileTypeText;
    this.fileCountText = fileCountText;
    this.fileIcon = fileIcon;
    this.fileNameLabel = fileNameLabel;
    this.sizeIcon = sizeIcon;
    this.sizeText = sizeText;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.typeIcon = typeIcon;
    this.typeText = typeText;
    this.countIcon = countIcon;
    this.countText = countText;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
  }

  /**
   * Declared abstract here, so the concrete binding decides how a new value, including null as the
   * annotation allows, reaches the views.
   */
  public abstract void setViewModel(@Nullable WelcomeFragment viewModel);

  @NonNull
  public static ProcessFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience form passes DataBindingUtil's default component, which is null unless the
    // app installed one with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcessFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.processfile_fragment under root, attaching it only when attachToRoot is
    // true, then casts the result; the cast relies on that layout being mapped to this binding
    // type.
    return (ProcessFileFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.processfile_fragment, root, attachToRoot, component);
  }
}
