/*
 * The view-model interface the profile fragments keep in their viewModel field, implemented by
 * ProfileViewModel. It mirrors ProfileRepository without Context parameters, because the
 * implementation adds the application context. Action methods return nothing; their outcomes
 * arrive through the MutableLiveData getters, which the fragments observe with their view
 * lifecycle.
 */
package app.profile;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.category.ProfileData;

import java.util.List;

import app.filelist.FileGroup;

interface ProfileViewModelContract {
    void loadProfile();

    void discardChanges();

    void saveProfile(ProfileData profileData);

    MutableLiveData<String> getLoadError();

    void requestEdit();

    void setPushNotifications(boolean enabled);

    void requestLogout();

    MutableLiveData<String> getEditCheckResult();

    MutableLiveData<Bundle> getLogoutPrompt();

    void loadMenuItems();

    void notifyProfileUpdated();

    MutableLiveData<String> getLogoutResult();

    void loadNotificationSettings();

    MutableLiveData<String> getMenuSelection();

    void setGender(int gender);

    MutableLiveData<Boolean> isNotificationsAllowed();

    void loadGender();

    MutableLiveData<Boolean> isRecalculating();

    MutableLiveData<List<FileGroup>> getItems();

    void dismissGenderBlock();

    void logout();

    MutableLiveData<Integer> getGender();

    MutableLiveData<ProfileData> getProfile();

    MutableLiveData<String> getResultMessage();

    void dismissNotificationsBlock();
}
