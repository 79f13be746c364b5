/*
 * Ignores the requested class and always builds a ProfileViewModel, from the application returned
 * by GenomappApp.getInstance and the dependencies passed to its constructor.
 */
package app.profile;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class ProfileViewModelFactory implements ViewModelProvider.Factory {
    private final AppDependencies dependencies;

    public ProfileViewModelFactory(final AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ProfileViewModel create(final Class clazz) {
        return new ProfileViewModel(GenomappApp.getInstance(), this.dependencies);
    }
}
