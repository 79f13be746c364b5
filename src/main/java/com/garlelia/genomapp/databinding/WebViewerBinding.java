/*
 * Declares the binding for a layout that holds one WebView, with an activity field that a subclass
 * fills through setActivity.
 */
package com.garlelia.genomapp.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

public abstract class WebViewerBinding extends ViewDataBinding {

  @NonNull
  public final WebView webView;

  /**
   * Written by the subclass's setActivity; it may hold null.
   */
  protected WebViewerActivity activity;

  protected WebViewerBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setActivity(@Nullable WebViewerActivity activity);
}
