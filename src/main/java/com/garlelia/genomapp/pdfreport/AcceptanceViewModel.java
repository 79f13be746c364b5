/*
 * Gives the PDF viewer access to disclaimer acceptance through a repository it creates, passing
 * the application context to each preference read or write.
 */
package com.garlelia.genomapp.pdfreport;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/*
 * View model for the PDF disclaimer message acceptance.
 */
public class AcceptanceViewModel extends AndroidViewModel implements AcceptanceViewModelApi {
    private final AcceptanceSource repository;
    private final Application application;

    public AcceptanceViewModel(Application application) {
        super(application);
        this.repository = new AcceptanceRepository();
        this.application = application;
    }

    @Override
    public void acceptTerms() {
        repository.acceptAndSave(application.getApplicationContext());
    }

    @Override
    public void loadAccepted() {
        repository.loadAccepted(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getAccepted() {
        // Returns the repository's own LiveData instance, so values set by acceptTerms and
        // loadAccepted reach whoever observes it.
        return repository.getAccepted();
    }
}
