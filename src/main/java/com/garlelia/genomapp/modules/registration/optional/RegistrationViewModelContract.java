/*
 * The operations the onboarding activities call: saving a registration and loading the observable
 * user name.
 */
package com.garlelia.genomapp.modules.registration.optional;

import androidx.lifecycle.MutableLiveData;

import app.category.CountedFlag;

interface RegistrationViewModelContract {
    void saveRegistration(CountedFlag registration);

    MutableLiveData<String> getUserName();

    void loadUserName();
}
