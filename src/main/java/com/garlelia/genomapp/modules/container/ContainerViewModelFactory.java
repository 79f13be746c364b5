/*
 * Builds a ContainerViewModel from the application singleton and the stored dependencies, ignoring
 * the requested class; MainActivity calls create itself rather than going through a
 * ViewModelProvider.
 */
package com.garlelia.genomapp.modules.container;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import dependencies.AppDependencies;

class ContainerViewModelFactory implements ViewModelProvider.Factory {

    private final AppDependencies dependencies;

    public ContainerViewModelFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ContainerViewModel create(Class modelClass) {
        return new ContainerViewModel(GenomappApp.getInstance(), dependencies);
    }
}
