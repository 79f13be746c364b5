/*
 * Lets a ViewModelProvider build PurchaseHomeViewModel with constructor arguments the default
 * factory cannot pass.
 */
package app.results;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class PurchaseHomeViewModelFactory implements ViewModelProvider.Factory {

    private final AppDependencies source;

    private final String categoryName;

    public PurchaseHomeViewModelFactory(AppDependencies source, String categoryName) {
        this.source = source;
        this.categoryName = categoryName;
    }

    /**
     * modelClass is not consulted: each call builds a new PurchaseHomeViewModel from the
     * application instance, the stored dependencies and the category name.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new PurchaseHomeViewModel(GenomappApp.getInstance(), source, categoryName);
    }
}
