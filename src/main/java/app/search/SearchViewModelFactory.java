/*
 * Creates a SearchViewModel from the GenomappApp application instance and the dependencies given
 * at construction; the search fragment calls create directly, not through a ViewModelProvider.
 */
package app.search;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class SearchViewModelFactory implements ViewModelProvider.Factory {

    private final AppDependencies dependencies;

    public SearchViewModelFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public SearchViewModel create(Class aClass) {
        return new SearchViewModel(GenomappApp.getInstance(), dependencies);
    }
}
