/*
 * Declares a registration backend's operations: reset, register a form, report a captcha failure,
 * and expose the result message as observable live data.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.model.RegistrationForm;

interface RegistrationDataSource {

    void reset(Context context);

    MutableLiveData<String> getErrorMessage();

    void onCaptchaError(Context context, String exception);

    void register(Context context, RegistrationForm form);
}
