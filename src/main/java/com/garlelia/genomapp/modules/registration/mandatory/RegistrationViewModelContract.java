/*
 * Defines what the registration screen calls on its view model: form validation with an integer
 * result feed, registration, captcha error reporting and the registration status feed.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import androidx.lifecycle.MutableLiveData;

import app.category.RegistrationData;

interface RegistrationViewModelContract {

    MutableLiveData<Integer> getValidationResult();

    void validateForm(RegistrationData data);

    void onRegisterError(Exception e);

    MutableLiveData<String> getErrorMessage();

    void register(RegistrationData data);
}
