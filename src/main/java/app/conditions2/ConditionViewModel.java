package app.conditions2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

/**
 * Builds the conditions view model; like the other factories it ignores the class asked for.
 */
class ConditionViewModel implements ViewModelProvider.Factory {

    private final AppDependencies dependencies;

    public ConditionViewModel(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public ConditionsViewModelImpl get(Class modelClass) {
        return create(modelClass);
    }

    @NonNull
    @Override
    public ConditionsViewModelImpl create(@NonNull Class modelClass) {
        return new ConditionsViewModelImpl(GenomappApp.getInstance());
    }
}
