/*
 * Builds view models over a given repository. create ignores the requested class and always
 * returns a new HelpViewModel, using GenomappApp.getInstance() as its Application.
 */
package com.garlelia.genomapp.help.ui;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

class HelpViewModelFactory implements ViewModelProvider.Factory {

    private final HelpRepository repository;

    public HelpViewModelFactory(HelpRepository repository) {
        this.repository = repository;
    }

    @Override
    public HelpViewModel create(Class modelClass) {
        return new HelpViewModel(GenomappApp.getInstance(), this.repository);
    }
}
