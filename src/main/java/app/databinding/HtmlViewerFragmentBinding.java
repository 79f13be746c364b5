/*
 * Holds the web view and title view of the HTML viewer layout for a generated subclass, and
 * inflates that layout through the data binding library. inflateFragmentWith passes
 * R.layout.uihtml_viewer_fragment to inflateInternal, while setting the TermsFragment model is
 * left to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.terms.TermsFragment;

import com.garlelia.genomapp.R;

public abstract class HtmlViewerFragmentBinding extends ViewDataBinding {

    public final WebView webView;

    public final TextView titleView;

    /**
     * Nothing in this class assigns or reads this field.
     */
    protected TermsFragment mHtmlViewModel;

    protected HtmlViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , WebView webView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.titleView = titleView;
    }

    /**
     * Same as inflateFragmentWith, with the component taken from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static HtmlViewerFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateFragmentWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HtmlViewerFragmentBinding inflateFragmentWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<HtmlViewerFragmentBinding>inflateInternal(inflater, R.layout.uihtml_viewer_fragment
                , root, attachToRoot, component);
    }

    /**
     * Implemented by the subclass, which decides how the TermsFragment reaches the views.
     */
    public abstract void setHtmlViewModel(TermsFragment htmlViewModel);

}
