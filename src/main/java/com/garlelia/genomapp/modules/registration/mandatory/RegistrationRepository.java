/*
 * Declares the registration operations the view model relies on: a status feed, captcha error
 * reporting and the registration call itself.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.category.RegistrationData;

interface RegistrationRepository {

    MutableLiveData<String> getStatusMessage();

    void reportCaptchaError(Context context, String error);

    void register(Context context, RegistrationData data);

}
