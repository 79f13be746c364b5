/*
 * Persists onboarding choices and reports them. saveRegistration stores the gender and opt-in in
 * AppPreferences, sends them with the stored profile fields to the backend, then logs the gender
 * and registration date to analytics. loadUserName copies the stored user name into the userName
 * LiveData that getUserName returns for observers.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.category.CountedFlag;

import app.analytics.Analytics;
import app.analytics.BackendClient;

import app.main.AppPreferences;

public class RegistrationRepositoryImpl implements RegistrationRepository {
    public final MutableLiveData<String> userName = new MutableLiveData<>();

    @Override
    public MutableLiveData<String> getUserName() {
        return userName;
    }

    @Override
    public void saveRegistration(Context context, CountedFlag registration) {
        // Both blocks are switched off on each save, whatever registration holds.
        AppPreferences.setShowGenderBlock(context, false);
        AppPreferences.setShowNewsBlock(context, false);

        // The count is the gender index, e.g. 0 for male, 1 for female or -1 from the gender
        // screen, and it is stored and sent unchanged.
        int gender = registration.getCount();
        AppPreferences.setGender(context, gender);
        AppPreferences.setCommercials(context, registration.isEnabled());

        String userName = AppPreferences.getUsername(context);
        String city = AppPreferences.getCity(context);
        String birth = AppPreferences.getDateOfBirth(context);
        String bio = AppPreferences.getBio(context);
        String web = AppPreferences.getWeb(context);
        String email = AppPreferences.getEmail(context);
        String pass = AppPreferences.getPassword(context);
        String timestamp = AppPreferences.getRegistrationDate(context);

        BackendClient.updateUser(context, userName, city, gender, birth, bio, web, email, pass, registration.isEnabled(), timestamp, RegistrationRepositoryImpl::onRegistrationResult);

        Analytics.getInstance(context).logValue(
                gender,
                timestamp,
                ""
        );
    }

    @Override
    public void loadUserName(Context context) {
        String username = AppPreferences.getUsername(context);
        // setValue must run on the main thread.
        userName.setValue(username);
    }

    private static void onRegistrationResult(int responseCode, Object body) {
    }
}
