package app.profile;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.category.ProfileData;

import java.util.List;

import app.filelist.FileGroup;

/**
 * The operations the fragments call. They mirror ProfileRepository without the Context argument,
 * which ProfileViewModel fills in from the application.
 */
interface ProfileViewModelContract {
    void loadProfile();

    void discardChanges();

    void saveProfile(ProfileData profileData);

    MutableLiveData<String> getTitle();

    void resetEditState();

    void setPushNotifications(boolean enabled);

    void reloadData();

    MutableLiveData<String> getDialogMessage();

    MutableLiveData<Bundle> getSavedState();

    void checkPermissions();

    void notifyProfileUpdated();

    MutableLiveData<String> getSubtitle();

    void loadNotificationSettings();

    MutableLiveData<String> getProfileName();

    void setGender(int gender);

    MutableLiveData<Boolean> isNotificationsAllowed();

    void loadProfileEditor();

    MutableLiveData<Boolean> isGenderChangeRequired();

    MutableLiveData<List<FileGroup>> getItems();

    void loadEditOptions();

    void clearCache();

    MutableLiveData<Integer> getGender();

    MutableLiveData<ProfileData> getProfile();

    MutableLiveData<String> getResultMessage();

    void loadProfileData();
}
