/*
 * Back end of the profile screens, implemented by ProfilePresenter and called by ProfileViewModel.
 * Each void method takes the application context and starts an action. Outcomes come out through
 * the MutableLiveData getters rather than return values, so callers observe those objects.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.category.ProfileData;

import java.util.List;

import app.filelist.FileGroup;

interface ProfileRepository {
    void discardChanges(Context context);

    void setGender(Context context, int gender);

    void dismissNotificationsBlock(Context context);

    void requestLogout(Context context);

    void loadGender(Context context);

    void loadMenuItems(Context context);

    void notifyProfileUpdated(Context context);

    void loadProfile(Context context);

    MutableLiveData<String> getLoadError();

    void setPushNotifications(Context context, boolean enabled);

    MutableLiveData<String> getEditCheckResult();

    MutableLiveData<Bundle> getLogoutPrompt();

    void loadNotificationSettings(Context context);

    void logout(Context context);

    MutableLiveData<String> getLogoutResult();

    MutableLiveData<String> getMenuSelection();

    MutableLiveData<Boolean> isNotificationsAllowed();

    MutableLiveData<Boolean> isRecalculating();

    MutableLiveData<List<FileGroup>> getItems();

    MutableLiveData<Integer> getGender();

    MutableLiveData<ProfileData> getProfile();

    MutableLiveData<String> getResultMessage();

    void requestEdit(Context context);

    void dismissGenderBlock(Context context);

    /**
     * EditProfileFragment2 reads the outcome from getResultMessage: ProfileEditedRecalculate, an
     * empty string or an error text.
     */
    void saveProfile(Context context, ProfileData profileData);
}
