/*
 * Builds WelcomeViewModel for ViewModelProvider. create ignores modelClass and always passes
 * GenomappApp.getInstance() and the stored PrefsStore.
 */
package com.garlelia.genomapp.welcome;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.prefs.PrefsStore;

class WelcomeViewModelFactory implements ViewModelProvider.Factory {

    private final PrefsStore dependencies;

    public WelcomeViewModelFactory(PrefsStore dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public WelcomeViewModel create(Class modelClass) {
        return new WelcomeViewModel(GenomappApp.getInstance(),
                dependencies);
    }
}
