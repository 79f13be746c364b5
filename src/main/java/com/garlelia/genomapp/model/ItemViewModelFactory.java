/*
 * Creates ItemViewModel instances for ViewModelProvider from the application returned by
 * GenomappApp.getInstance and the PrefsStore given to this factory.
 */
package com.garlelia.genomapp.model;

import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.prefs.PrefsStore;

public class ItemViewModelFactory implements ViewModelProvider.Factory {

    private final PrefsStore repository;

    public ItemViewModelFactory(PrefsStore repository) {
        this.repository = repository;
    }

    @Override
    public ItemViewModel create(Class modelClass) {
        return new ItemViewModel(GenomappApp.getInstance(), repository);
    }
}
