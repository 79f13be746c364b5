/*
 * Creates a MarkerViewModel from the application instance and the stored dependencies, returning a
 * new one on every call whatever class is requested.
 */
package app.markers;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class MarkerViewModelFactory implements ViewModelProvider.Factory {

    private final AppDependencies dependencies;

    public MarkerViewModelFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @NonNull
    @Override
    public MarkerViewModel create(@NonNull Class modelClass) {
        return new MarkerViewModel(GenomappApp.getInstance(), dependencies);
    }
}
