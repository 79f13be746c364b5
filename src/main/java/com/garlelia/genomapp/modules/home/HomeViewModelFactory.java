package com.garlelia.genomapp.modules.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

/**
 * Fabrica del ViewModel de Home: lo crea con la instancia de
 * `GenomappApp` y las dependencias recibidas.
 */
class HomeViewModelFactory implements ViewModelProvider.Factory {
    private final AppDependencies dataSource;

    /**
     * Guarda las dependencias con las que se creará el ViewModel.
     *
     * @param dataSource data source
     */
    public HomeViewModelFactory(AppDependencies dataSource ) {
        this.dataSource = dataSource;
    }

    /**
     * Crea el ViewModel de Home sin tener en cuenta la clase pedida.
     *
     * @param modelClass model clase
     */
    @SuppressWarnings("unchecked")
    @Override
    public HomeViewModel2 create(@NonNull Class modelClass) {
        // modelClass is never checked, so this always returns HomeViewModel2 whatever class is
        // requested. GenomappApp.getInstance() must already be available when a ViewModelProvider
        // calls this.
        return new HomeViewModel2(GenomappApp.getInstance(), dataSource );
    }
}
