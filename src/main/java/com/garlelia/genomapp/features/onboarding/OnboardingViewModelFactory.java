/*
 * Factory that builds an OnboardingViewModel from GenomappApp.getInstance() and the PrefsStore
 * given to it, whatever class is requested.
 */
package com.garlelia.genomapp.features.onboarding;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.prefs.PrefsStore;

class OnboardingViewModelFactory implements ViewModelProvider.Factory {
    private final PrefsStore preferences;

    public OnboardingViewModelFactory(PrefsStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public OnboardingViewModel create(Class modelClass) {
        return new OnboardingViewModel(GenomappApp.getInstance(), preferences);
    }
}
