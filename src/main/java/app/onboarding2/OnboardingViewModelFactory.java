/*
 * Creates OnboardingViewModel instances from the stored dependencies and the application instance.
 */
package app.onboarding2;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

@SuppressWarnings("unchecked")
class OnboardingViewModelFactory implements ViewModelProvider.Factory {
    private final AppDependencies store;

    public OnboardingViewModelFactory(AppDependencies store) {
        this.store = store;
    }

    @Override
    public OnboardingViewModel create(Class modelClass) {
        return new OnboardingViewModel(GenomappApp.getInstance(), store);
    }
}
