package com.garlelia.genomapp.modules.webviewer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Carries no state of its own. It lets ViewModelProvider supply a WebViewerContract.
 */
public class WebViewerViewModel extends AndroidViewModel implements WebViewerContract {
    public WebViewerViewModel(Application application) {
        super(application);
    }
}
