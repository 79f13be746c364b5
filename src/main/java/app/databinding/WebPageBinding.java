/*
 * Binds a TermsFragment to a WebView and a title TextView: its content LiveData supplies the HTML,
 * its description LiveData the title text, and its webViewClient field the WebView's client.
 * Changes are recorded as bits in dirtyFlags and followed by a rebind request. executeBindings
 * snapshots and clears those bits under the lock, then re-applies only the parts whose mask
 * matches. The title's font and size are applied only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.bindings.TextViewBinder;
import app.bindings.WebViewBinder;
import app.terms.TermsFragment;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlelia.genomapp.R;

public class WebPageBinding extends HtmlViewerFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: content, 0x2: description, 0x4: view model, 0x8: rebind all
  private long dirtyFlags = -1L;

  private final FrameLayout frameLayout;

  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the FrameLayout, which only this class keeps; bindings[1] is the title and
    // bindings[2] the WebView. The 2 is the number of LiveData observer slots.
    super(bindingComponent, root, 2
        , (WebView) bindings[2]
        , (TextView) bindings[1]
        );
    this.webView.setTag(null);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onChangeHtmlViewModelContent(MutableLiveData<String> content, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeHtmlViewModelDescription(MutableLiveData<String> description, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 0 is the content LiveData and slot 1 the description, matching the registrations in
   * executeBindings; a change reported with fieldId 0 sets its bit and returns true so that a
   * rebind is scheduled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeHtmlViewModelDescription((MutableLiveData) object, fieldId);
    }
    return onChangeHtmlViewModelContent((MutableLiveData) object, fieldId);
  }

  @Override
  public void setHtmlViewModel(TermsFragment HtmlViewModel) {
    // Bit 0x4 lies in masks 0xd, 0xc and 0xe, so a new view model makes the next pass fetch
    // content, client and description and move both LiveData registrations to it.
    this.mHtmlViewModel = HtmlViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> htmlViewModelContentGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> htmlViewModelDescriptionGetValue = null;
    java.lang.String htmlViewModelContentGetValue1 = null;
    TermsFragment htmlViewModel = mHtmlViewModel;
    android.webkit.WebViewClient htmlViewModelWebViewClient = null;
    java.lang.String htmlViewModelDescriptionGetValue1 = null;

    if ((dirtyFlags & 0xdL) != 0) {
            if (htmlViewModel != null) {
                // read htmlViewModel.content
                htmlViewModelContentGetValue = htmlViewModel.content;
            }
            // Runs even with a null view model, which clears slot 0 so that a previous content
            // LiveData stops triggering rebinds.
            updateLiveDataRegistration(0, htmlViewModelContentGetValue);


            if (htmlViewModelContentGetValue != null) {
                // read htmlViewModel.content.getValue()
                htmlViewModelContentGetValue1 = htmlViewModelContentGetValue.getValue();
            }
    }
    // webViewClient is a plain field, not LiveData, so it is re-read only when the view model is
    // replaced or on a full rebind.
    if ((dirtyFlags & 0xcL) != 0) {
            if (htmlViewModel != null) {
                // read htmlViewModel.webViewClient
                htmlViewModelWebViewClient = htmlViewModel.webViewClient;
            }
    }

    if ((dirtyFlags & 0xeL) != 0) {

            if (htmlViewModel != null) {
                // read htmlViewModel.description
                htmlViewModelDescriptionGetValue = htmlViewModel.description;
            }
            updateLiveDataRegistration(1, htmlViewModelDescriptionGetValue);


            if (htmlViewModelDescriptionGetValue != null) {
                // read htmlViewModel.description.getValue()
                htmlViewModelDescriptionGetValue1 = htmlViewModelDescriptionGetValue.getValue();
            }
    }
    // The client is configured before the HTML is loaded, so within one pass a new view model's
    // client is in place first.
    if ((dirtyFlags & 0xcL) != 0) {

        WebViewBinder.configureWebView(this.webView, htmlViewModelWebViewClient);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        WebViewBinder.loadHtml(this.webView, htmlViewModelContentGetValue1);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.titleView, htmlViewModelDescriptionGetValue1);
    }
    // Only bit 0x8 reaches this, so the book font and the fontSize18 dimension are applied once
    // per full rebind, not on every description change.
    if ((dirtyFlags & 0x8L) != 0) {

        TextViewBinder.applyFontAndSize(this.titleView, "book", this.titleView.getResources().getDimension(R.dimen.fontSize18));
    }
  }
}
