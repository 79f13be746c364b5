/*
 * Binds a WebViewerActivity variable to a layout made of a root RelativeLayout and one WebView,
 * loading the activity's url and applying its webViewClient to that WebView. State lives in a bit
 * set of dirty flags guarded by synchronizing on the binding: setActivity sets bit 0x1,
 * invalidateAll sets bit 0x2, and each asks for a rebind. When the rebind runs, executeBindings
 * takes and clears the flags under the lock, then passes both values to WebViewBinder.
 */
package com.garlelia.genomapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.WebViewBinder;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

public class WebViewerActivityBinding extends WebViewerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public WebViewerActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's two bound views into an array: slot 0 is the root RelativeLayout,
        // slot 1 the WebView handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebViewerActivityBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-bits value with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x2 alone still falls inside the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable WebViewerActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // ORed so that a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // id of the activity binding variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so a setActivity that arrives meanwhile sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityUrl = null;
        android.webkit.WebViewClient activityWebViewClient = null;
        com.garlelia.genomapp.modules.webviewer.WebViewerActivity activity = this.activity;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no activity both values stay null and are still passed on below.
                if (activity != null) {
                    // read activity.url
                    activityUrl = activity.url;
                    // read activity.webViewClient
                    activityWebViewClient = activity.webViewClient;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            WebViewBinder.loadUrl(this.webView, activityUrl);
            WebViewBinder.configureWebView(this.webView, activityWebViewClient);
        }
    }
}
