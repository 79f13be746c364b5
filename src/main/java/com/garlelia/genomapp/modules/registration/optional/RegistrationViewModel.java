/*
 * Connects the onboarding activities to a repository, handing it the application context so no
 * Activity reference reaches preferences or backend calls. submit turns an IndexedSelection into
 * the CountedFlag that saveRegistration stores.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.model.IndexedSelection;

import app.category.CountedFlag;

public class RegistrationViewModel extends AndroidViewModel implements
        RegistrationViewModelContract, RegistrationActions
{
    /**
     * Each view model creates its own repository, so the userName LiveData is not shared between
     * activities that get separate view models.
     */
    private final RegistrationRepository repository = new RegistrationRepositoryImpl();
    private final Application application;

    public RegistrationViewModel(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public void saveRegistration(CountedFlag registration) {
        repository.saveRegistration(application.getApplicationContext(), registration);
    }

    @Override
    public void submit(IndexedSelection selection) {
        // The gender index is the count and the opt-in the flag that saveRegistration stores.
        saveRegistration(new CountedFlag(selection.getIndex(), selection.isSelected()));
    }

    @Override
    public MutableLiveData<String> getUserName() {
        return repository.getUserName();
    }

    @Override
    public void loadUserName() {
        repository.loadUserName(application.getApplicationContext());
    }
}
