/*
 * Shows a web page whose address arrives as the "url" intent extra, inside a data-bound layout
 * that is given the activity itself through setActivity. onCreate builds the web client, sets up a
 * navbar and then reads the address. A loading dialog from DialogManager is shown when loading
 * starts and again each time a link is followed. The client's onPageFinished dismisses it.
 */
package com.garlelia.genomapp.modules.webviewer;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;

import app.databinding.WebViewerBinding;

import app.main.DialogManager;

public class WebViewerActivity extends AppCompatActivity {

    public WebViewerContract viewModel;

    public WebViewClient webViewClient;

    /**
     * Starts empty so the field is never null before loadUrlFromIntent overwrites it.
     */
    public String url = "";

    private void setupButtons() {

        View navbar = NavbarInflater.inflateNavbar(this);

        ImageView bbuttonBack = navbar.findViewById(R.id.back_bt);
        LinearLayout buttonLogout = navbar.findViewById(R.id.demo_logout_bt);
        ImageView buttonSettings = navbar.findViewById(R.id.settings_bt);
        ImageView buttonSearch = navbar.findViewById(R.id.search_bt);
        ImageView buttonNotification = navbar.findViewById(R.id.notifications_bt);
        ImageView buttonDownload = navbar.findViewById(R.id.downloadPdfBt);
        ImageView buttonSharing = navbar.findViewById(R.id.sharingPdfBt);
        TextView skipText = navbar.findViewById(R.id.skip_bt);

        // Every other navbar control is hidden, so back is the only action offered on this screen.
        bbuttonBack.setVisibility(View.VISIBLE);
        buttonLogout.setVisibility(View.GONE);
        buttonSettings.setVisibility(View.GONE);
        buttonSearch.setVisibility(View.GONE);
        buttonNotification.setVisibility(View.GONE);
        buttonDownload.setVisibility(View.GONE);
        buttonSharing.setVisibility(View.GONE);
        skipText.setVisibility(View.GONE);

        bbuttonBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The dialog is shown before the address is read and stays up until onPageFinished fires. A
     * missing extras bundle or a missing "url" key both leave url as the empty string.
     */
    private void loadUrlFromIntent() {
        DialogManager.showDialog(this);

        Bundle bundle = getIntent().getExtras();
        url = (bundle != null) ? bundle.getString("url", "") : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setup(this);

        WebViewerBinding binding = DataBindingUtil.setContentView(this, R.layout.webviewer_activity);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        // The field is typed as the WebViewerContract interface, which WebViewerViewModel implements.
        viewModel = new ViewModelProvider(this).get(WebViewerViewModel.class);

        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                DialogManager.dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each intercepted navigation reopens the loading dialog, so it covers the new
                // page until onPageFinished closes it again.
                DialogManager.showDialog(WebViewerActivity.this);
                view.loadUrl(url);
                return false;
            }
        };

        setupButtons();

        loadUrlFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes any soft keyboard still open from this screen when the activity is destroyed.
        KeyboardUtils.hideKeyboard(this);
    }
}
