package com.garlelia.genomapp.modules.container;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import di.Dependencies;

class ContainerViewModelFactory implements ViewModelProvider.Factory {

    private final Dependencies dependencies;

    public ContainerViewModelFactory(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ContainerViewModel create(Class modelClass) {
        return new ContainerViewModel(GenomappApp.getInstance(), dependencies);
    }
}
