/*
 * Validates the registration form and forwards registration and captcha errors to a repository
 * that the view model creates itself. validateForm runs the field checks in a fixed order and
 * publishes the first non-zero code, or 0 when all pass, on validationResult; the screen maps each
 * code to a message. Registration status is not held here: getErrorMessage returns the
 * repository's own LiveData, so results posted by the repository reach the observer directly.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import android.app.Application;
import android.util.Patterns;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import app.category.RegistrationData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationViewModel extends AndroidViewModel implements RegistrationViewModelContract {

    /**
     * Holds the last validation code; it is set with setValue, so validateForm must be called on
     * the main thread.
     */
    public final MutableLiveData<Integer> validationResult = new MutableLiveData<>();
    private final RegistrationRepository repository;
    private final Application application;

    public RegistrationViewModel(Application application) {
        super(application);
        this.application = application;
        repository = new RegistrationRepositoryImpl();
    }

    @Override
    public MutableLiveData<String> getErrorMessage() {
        return repository.getStatusMessage();
    }

    @Override
    public void onRegisterError(Exception e) {
        // ApiException failures are reported by the name of their status code, other exceptions by
        // their message, and both go through the captcha error path.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int resultCode = apiException.getStatusCode();
            String error = "Status code: " + CommonStatusCodes.getStatusCodeString(resultCode);
            repository.reportCaptchaError(application.getApplicationContext(), error);
        } else {
            String error = "Error: " + e.getMessage();
            repository.reportCaptchaError(application.getApplicationContext(), error);
        }
    }

    @Override
    public void register(RegistrationData data) {
        repository.register(application.getApplicationContext(), data);
    }

    @Override
    public MutableLiveData<Integer> getValidationResult() {
        return validationResult;
    }

    @Override
    public void validateForm(RegistrationData data) {
        int val = validateForm2(data);
        validationResult.setValue(val);
    }

    /**
     * Example: "john.doe@x" matches, while "john doe" fails because a space is outside the allowed
     * set of hyphen, apostrophe, digits, a-z, @, dot, underscore and the U+00C0 to U+00FF range
     * minus the listed characters.
     */
    private boolean isValidUsername(String input) {
        // (?i) case-insensitive, this excludes the ×, Þ, ß, ÷, þ and ø characters
        Pattern pattern = Pattern.compile(
                "(?i)^(?:(?![\u00d7\u00de\u00df\u00f7\u00fe\u00f8])[-'0-9a-z\u00c0-\u00ff@._])+$");
        return pattern.matcher(input).matches();
    }

    /**
     * Checks run username, email, password, terms, age, then privacy, and the first failure wins;
     * for example an empty email together with unchecked terms yields 3, not 8.
     */
    private int validateForm2(RegistrationData data) {

        String username = data.getUsername();
        String email = data.getEmail();
        String password = data.getPassword();
        boolean tosChecked = data.isTermsAccepted();
        boolean privacyChecked = data.isPrivacyAccepted();
        boolean ageChecked = data.isAgeConfirmed();

        // Validate username
        int val = validateUsername(username);
        if (val != 0) {
            return val;
        }

        // Validate email
        val = validateEmail(email);
        if (val != 0) {
            return val;
        }

        // Validate password
        val = validatePassword(password);
        if (val != 0) {
            return val;
        }

        // Validate if terms of service checkbox is checked
        val = validateTermsAccepted(tosChecked);
        if (val != 0) {
            return val;
        }

        // Validate if age checkbox is checked
        val = validateAgeConfirmed(ageChecked);
        if (val != 0) {
            return val;
        }

        return validatePrivacyAccepted(privacyChecked);
    }

    // Validate email

    private int validateEmail(String email) {

        // Null or empty gives 3, more than 320 characters gives 14, and only then is the Android
        // email pattern applied, giving 0 on a full match and 1 otherwise.
        if (email == null || email.equals("")) {
            return 3;
        } else if (email.length() > 320) {
            return 14;
        } else {
            Pattern EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS;
            Matcher matcher = EMAIL_ADDRESS_PATTERN.matcher(email);
            if (matcher.matches()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    // Validate password

    private int validatePassword(String password) {

        // Lengths from 6 to 128 inclusive pass, so "abc12" (5 characters) returns 6 and a
        // 129-character password returns 15.
        if (password == null || password.equals("")) {
            return 5;
        } else if (password.length() < 6) {
            return 6;
        } else if (password.length() > 128) {
            return 15;
        } else {
            return 0;
        }
    }

    // Validate username

    private int validateUsername(String username) {

        // Characters are checked before length, so "ab!" returns 11 rather than 7, while "abc"
        // passes the pattern and returns 7 for being under four characters.
        if (username == null || username.equals("")) {
            return 4;               // No username
        } else if (!isValidUsername(username)) {
            return 11;
        } else if (username.length() < 4) {
            return 7;               // Username too short
        } else if (username.length() > 320) {
            return 13;              // Username too long
        } else {
            return 0;
        }
    }

    // Validate if user accepted terms of service

    private int validateTermsAccepted(boolean tosChecked) {
        // The three checkbox checks return 8 for terms, 10 for age and 12 for privacy.
        if (!tosChecked) {
            return 8;
        } else {
            return 0;
        }
    }

    // Validate if user accepted privacy policy

    private int validatePrivacyAccepted(boolean privacyChecked) {
        if (!privacyChecked) {
            return 12;
        } else {
            return 0;
        }
    }

    // Validate if user confirmed the age requirement

    private int validateAgeConfirmed(boolean ageChecked) {
        if (!ageChecked) {
            return 10;
        } else {
            return 0;
        }
    }


}
