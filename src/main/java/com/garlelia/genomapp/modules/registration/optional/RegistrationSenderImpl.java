/*
 * Saves the selection's gender index and boolean flag to AppPreferences. It then reads back the
 * other stored profile fields and pushes the whole profile to the backend through
 * IfcBackend.updateUser. Finally, it records the gender and registration date with the analytics
 * tracker.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.model.IndexedSelection;

public class RegistrationSenderImpl implements RegistrationSender {
    private MutableLiveData<Boolean> isRegistration = new MutableLiveData<>();

    @Override
    public void send(Context context, IndexedSelection selection) {
        // Written before the reads below, so local preferences hold the new values whatever the
        // backend call does.
        AppPreferences.setGender(context, selection.getIndex());
        AppPreferences.setCommercials(context, selection.isSelected());
        String username = AppPreferences.getUsername(context);
        String city = AppPreferences.getCity(context);
        int gender = selection.getIndex();
        String birthDate = AppPreferences.getDateOfBirth(context);
        String bio = AppPreferences.getBio(context);
        String address = AppPreferences.getAddress(context);
        String email = AppPreferences.getEmail(context);
        String pass = AppPreferences.getPassword(context);
        String registrationDate = AppPreferences.getRegistrationDate(context);
        boolean notification = selection.isSelected();
        // The callback is empty, so the update's error and response are both ignored.
        IfcBackend.updateUser(
                context,
                username, city, gender, birthDate, bio, address, email, pass,
                notification, registrationDate,
                (error, response) -> { });
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(context);
        analyticsTracker.setUserProfile(gender, registrationDate, "");
    }
}
