package com.garlelia.genomapp.modules.webviewer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Carries no state of its own. It lets ViewModelProvider supply a WebViewerModel.
 */
public class WebViewerViewModel extends AndroidViewModel implements WebViewerModel {
    public WebViewerViewModel(Application application) {
        super(application);
    }
}
