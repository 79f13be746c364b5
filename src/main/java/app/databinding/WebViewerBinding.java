/*
 * Exposes the WebView of the web viewer layout and a nullable WebViewerActivity field; setActivity
 * is left to subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

public abstract class WebViewerBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;
    @Nullable
    protected WebViewerActivity mActivity;

    protected WebViewerBinding(@Nullable Object dataBindingComponent, @NonNull View root, int fieldId, @NonNull WebView webView) {
        super(dataBindingComponent, root, fieldId);
        this.webView = webView;
    }

    public abstract void setActivity(@Nullable WebViewerActivity activity);
}
