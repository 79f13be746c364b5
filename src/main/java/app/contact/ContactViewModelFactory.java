package app.contact;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import u0.a_2;

import dependencies.AppDependencies;

/**
 * Builds ContactViewModel with the app singleton as its Application. modelClass is not consulted,
 * so this factory only ever produces ContactViewModel.
 */
class ContactViewModelFactory implements g0_2.b_2 {

    private final AppDependencies provider;

    public ContactViewModelFactory(AppDependencies provider) {
        this.provider = provider;
    }

    @Override
    public ContactViewModel a(Class modelClass) {

        return new ContactViewModel(GenomappApp.getInstance(), provider);
    }

    @Override
    public f0_2 b(Class modelClass, a_2 extras) {
        return h0_2.b(this, modelClass, extras);
    }
}
