package app.search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.h0_2;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import u0.a_2;

import dependencies.AppDependencies;

/**
 * Builds SearchViewModel from the app-wide application instance and the given dependencies.
 */
class SearchViewModelFactory implements g0_2.b_2 {

    private final AppDependencies dependencies;

    public SearchViewModelFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Returns a new SearchViewModel whatever class is requested. Nothing is cached, so each call
     * yields a separate instance.
     */
    @Override
    public SearchViewModel a(Class aClass) {
        return new SearchViewModel(GenomappApp.getInstance(), dependencies);
    }

    @Override
    public f0_2 b(Class cls, a_2 extras) {
        return h0_2.b(this, cls, extras);
    }
}
