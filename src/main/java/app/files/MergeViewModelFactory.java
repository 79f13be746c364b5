/*
 * Builds a MergeViewModel from the GenomappApp.getInstance application and the stored
 * dependencies. The requested class is ignored, and each create call returns a new instance.
 */
package app.files;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

/**
 * Creates {@link MergeViewModel} instances with the given dependencies.
 */
class MergeViewModelFactory implements ViewModelProvider.Factory {
    private final AppDependencies dependencies;

    public MergeViewModelFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public MergeViewModel create(Class modelClass) {
        return new MergeViewModel(GenomappApp.getInstance(), dependencies);
    }
}
