/*
 * Declares how registration choices are saved and how the stored user name is loaded into an
 * observable holder.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.category.CountedFlag;

interface RegistrationRepository {
    MutableLiveData<String> getUserName();

    void saveRegistration(Context context, CountedFlag registration);

    void loadUserName(Context context);
}
