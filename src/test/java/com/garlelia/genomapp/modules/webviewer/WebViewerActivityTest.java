/*
 * Starts the web viewer with a url extra, checks that its WebView loaded that url through the
 * activity's own client, then calls that client's onPageFinished and checks that no loading dialog
 * is left on screen.
 */
package com.garlelia.genomapp.modules.webviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.Sandbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The web viewer loads the page of its url extra; the loading dialog goes when the page has finished. */
@RunWith(RobolectricTestRunner.class)
public class WebViewerActivityTest {
    @Test
    public void loadsTheUrlExtra() throws Exception {
        Sandbox.fresh();
        String url = "https://localhost/blog/latest";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewerActivity.class).putExtra("url", url);
        WebViewerActivity activity = Robolectric.buildActivity(WebViewerActivity.class, intent).setup().get();
        Sandbox.settle();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity.webViewClient, shadowOf(webView).getWebViewClient());

        // The page-finished callback is called by hand, standing in for the WebView finishing the
        // page.
        activity.webViewClient.onPageFinished(webView, url);
        Dialog loading = ShadowDialog.getLatestDialog();
        // This passes both when no dialog was ever made and when the latest one has been
        // dismissed.
        assertFalse(loading != null && loading.isShowing());
    }
}
