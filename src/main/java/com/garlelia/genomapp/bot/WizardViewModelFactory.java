/*
 * Supplies WizardViewModel instances built from the instance returned by GenomappApp.getInstance()
 * and the stored PrefsStore.
 */
package com.garlelia.genomapp.bot;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.prefs.PrefsStore;

/**
 * Simple factory to send arguments into the {@link WizardViewModel} constructor.
 */
class WizardViewModelFactory implements ViewModelProvider.Factory {
    private final PrefsStore dependencies;

    public WizardViewModelFactory(PrefsStore d) {
        dependencies = d;
    }

    @Override
    public WizardViewModel create(Class modelClass) {
        return new WizardViewModel(GenomappApp.getInstance(), dependencies);
    }
}
