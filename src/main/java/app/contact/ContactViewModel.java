/*
 * Exposes the contact repository to the fragment, creating its own ContactRepositoryImpl and
 * passing the application context into each repository call. Its LiveData getters return the
 * repository's instances directly, so values the repository posts reach the fragment's observers
 * unchanged.
 */
package app.contact;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import dependencies.AppDependencies;

public class ContactViewModel extends AndroidViewModel implements ContactViewModelContract {

    private final ContactRepository repository;
    private final Application application;

    public ContactViewModel(Application application, AppDependencies provider) {
        super(application);
        this.repository = new ContactRepositoryImpl(provider);
        this.application = application;
    }

    @Override
    public void loadUserInfo(){
        // Passes the application context, not an activity, so the repository's send callbacks
        // capture no activity.
        repository.loadUserInfo(application.getApplicationContext());
    }

    @Override
    public void sendMessage(boolean isTypeSupport, boolean isTypeDeleteAccount, String username, String email, String message) {

        repository.sendMessage(application.getApplicationContext(), isTypeSupport, isTypeDeleteAccount, username, email, message);
    }

    @Override
    public MutableLiveData<String> getMessage() {
        return repository.getMessage();
    }

    @Override
    public MutableLiveData<String> getEmail() {
        return repository.getEmail();
    }

    @Override
    public MutableLiveData<String> getUserName() {
        return repository.getUserName();
    }
}
