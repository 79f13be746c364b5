package app.files;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

/**
 * Creates {@link MergeViewModel} instances with the given dependencies.
 */
class MergeViewModelFactory implements g0_2.b_2 {
    private final AppDependencies dependencies;

    public MergeViewModelFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public MergeViewModel a(Class modelClass) {
        return new MergeViewModel(GenomappApp.getInstance(), dependencies);
    }

    @Override
    public f0_2 b(Class modelClass, u0.a_2 extras) {
        return androidx.lifecycle.h0_2.b(this, modelClass, extras);
    }
}
