/*
 * Builds ContactViewModel instances from the application instance and the dependencies given to
 * the factory's constructor.
 */
package app.contact;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class ContactViewModelFactory implements ViewModelProvider.Factory {

    private final AppDependencies provider;

    public ContactViewModelFactory(AppDependencies provider) {
        this.provider = provider;
    }

    @Override
    public ContactViewModel create(Class modelClass) {

        // The requested class is not consulted; a ContactViewModel is returned for any argument.
        return new ContactViewModel(GenomappApp.getInstance(), provider);
    }
}
