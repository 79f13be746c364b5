/*
 * Loads WebViewerActivity.url into the WebView and configures the view with the activity's
 * webViewClient through WebViewBinder. Both are plain fields that are not observed, read only on a
 * pass scheduled by setActivity (bit 0x1) or invalidateAll (bit 0x2). Changing url or
 * webViewClient later has no effect until setActivity or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

import app.bindings.WebViewBinder;

public class WebViewerBinding2 extends WebViewerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout container;

    public WebViewerBinding2(DataBindingComponent bindingComponent, View root) {

        // Two slots: 0 the root RelativeLayout, 1 the WebView handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WebViewerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.webkit.WebView) bindings[1]
                );
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // The first pass can come before setActivity, in which case both binder calls receive
        // null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setActivity(WebViewerActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with property id 1, then schedules a pass that
        // re-reads url and webViewClient.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewClient activityWebViewClient = null;
        java.lang.String activityUrl = null;
        WebViewerActivity activity = mActivity;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both fields are read together from the same activity, so a pass never mixes
                // values from two activities.
                if (activity != null) {
                    // read activity.webViewClient
                    activityWebViewClient = activity.webViewClient;
                    // read activity.url
                    activityUrl = activity.url;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On every pass loadUrl runs before configureWebView, and each receives the values
            // read above, or null when no activity is set.
            WebViewBinder.loadUrl(this.webView, activityUrl);
            WebViewBinder.configureWebView(this.webView, activityWebViewClient);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
