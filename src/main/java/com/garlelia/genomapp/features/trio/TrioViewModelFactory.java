/*
 * Factory that builds a TrioViewModel from GenomappApp.getInstance() and the PrefsStore given to
 * it, whatever class is requested.
 */
package com.garlelia.genomapp.features.trio;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.prefs.PrefsStore;

class TrioViewModelFactory implements ViewModelProvider.Factory {
    private final PrefsStore preferences;

    public TrioViewModelFactory(PrefsStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public TrioViewModel create(Class modelClass) {
        return new TrioViewModel(GenomappApp.getInstance(), preferences);
    }
}
