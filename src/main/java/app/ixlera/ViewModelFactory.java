/*
 * Supplies the lifecycle provider with the condition view model, handing each new model the
 * application instance and the dependencies given at construction.
 */
package app.ixlera;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

/**
 * Builds the condition detail view model, whatever class is asked for.
 */
class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Set once in the constructor and passed to every model that create builds.
     */
    private final AppDependencies dependencies;

    public ViewModelFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @NonNull
    @Override
    public ConditionViewModel create(@NonNull Class modelClass) {
        return new ConditionViewModel(GenomappApp.getInstance(), dependencies);
    }
}
