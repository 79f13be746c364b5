/*
 * AndroidViewModel that forwards each call of ProfileViewModelContract to a ProfilePresenter it
 * creates and holds as a ProfileRepository. Action methods add the application context as the
 * first argument. Getters return the repository's own MutableLiveData objects, so the fragments
 * observe, and can write to, those instances directly. Apart from the repository and the
 * application it keeps no state.
 */
package app.profile;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.category.ProfileData;

import java.util.List;

import app.filelist.FileGroup;

import dependencies.AppDependencies;

public class ProfileViewModel extends AndroidViewModel implements ProfileViewModelContract {
    private final ProfileRepository repository;
    private final Application application;

    /**
     * Needs AppDependencies besides the Application, so the default AndroidViewModel factory
     * cannot build it; ProfileViewModelFactory supplies both.
     */
    public ProfileViewModel(final Application application, final AppDependencies dependencies) {
        super(application);
        // Each view model gets its own presenter, built from the given dependencies.
        repository = new ProfilePresenter(dependencies);
        this.application = application;
    }

    @Override
    public void loadProfile() {
        // The fragments read the result from getProfile; EditProfileFragment2 also hides its
        // loading indicator on any getLoadError update.
        repository.loadProfile(application.getApplicationContext());
    }

    @Override
    public void discardChanges() {
        repository.discardChanges(application.getApplicationContext());
    }

    @Override
    public void saveProfile(final ProfileData profileData) {
        // The result comes back through getResultMessage, which EditProfileFragment2 observes.
        repository.saveProfile(application.getApplicationContext(), profileData);
    }

    @Override
    public MutableLiveData<String> getLoadError() {
        return this.repository.getLoadError();
    }

    @Override
    public void requestEdit() {
        this.repository.requestEdit(application.getApplicationContext());
    }

    @Override
    public void setPushNotifications(boolean enabled) {
        repository.setPushNotifications(application.getApplicationContext(), enabled);
    }

    @Override
    public void requestLogout() {
        repository.requestLogout(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getEditCheckResult() {
        return repository.getEditCheckResult();
    }

    @Override
    public MutableLiveData<Bundle> getLogoutPrompt() {
        return repository.getLogoutPrompt();
    }

    @Override
    public void loadMenuItems() {
        repository.loadMenuItems(application.getApplicationContext());
    }

    /**
     * EditProfileFragment2 calls this only when the user closes the success popup for a
     * ProfileEditedRecalculate result.
     */
    @Override
    public void notifyProfileUpdated() {
        repository.notifyProfileUpdated(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getLogoutResult() {
        return repository.getLogoutResult();
    }

    /**
     * NotificationsFragment calls this on every resume, together with dismissNotificationsBlock.
     */
    @Override
    public void loadNotificationSettings() {
        repository.loadNotificationSettings(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getMenuSelection() {
        return repository.getMenuSelection();
    }

    /**
     * Receives 0, 1 or -1 from the gender selectors in EditProfileFragment2.
     */
    @Override
    public void setGender(int gender) {
        repository.setGender(application.getApplicationContext(), gender);
    }

    @Override
    public MutableLiveData<Boolean> isNotificationsAllowed() {
        return repository.isNotificationsAllowed();
    }

    /**
     * EditProfileFragment2 calls this on resume, after loadProfile and before dismissGenderBlock.
     */
    @Override
    public void loadGender() {
        repository.loadGender(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> isRecalculating() {
        return repository.isRecalculating();
    }

    @Override
    public MutableLiveData<List<FileGroup>> getItems() {
        return repository.getItems();
    }

    @Override
    public void dismissGenderBlock() {
        repository.dismissGenderBlock(application.getApplicationContext());
    }

    @Override
    public void logout() {
        this.repository.logout(this.application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Integer> getGender() {
        return repository.getGender();
    }

    @Override
    public MutableLiveData<ProfileData> getProfile() {
        return this.repository.getProfile();
    }

    @Override
    public MutableLiveData<String> getResultMessage() {
        return repository.getResultMessage();
    }

    @Override
    public void dismissNotificationsBlock() {
        repository.dismissNotificationsBlock(application.getApplicationContext());
    }
}
