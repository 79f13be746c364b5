/*
 * Supplies the ViewModelProvider with view models bound to one AppDependencies instance. create
 * returns a CategoryViewModel for every requested class, cast to T, built on the application
 * instance and the stored dependencies.
 */
package app.category;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final AppDependencies appDependencies;

    public ViewModelFactory(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new CategoryViewModel(GenomappApp.getInstance(), appDependencies);
    }
}
