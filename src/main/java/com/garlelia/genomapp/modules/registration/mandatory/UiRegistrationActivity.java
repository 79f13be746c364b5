/*
 * Drives the registration screen: data-bound fields and checkbox flags feed a submit button that
 * is enabled only when every field is non-empty, all three boxes are ticked and no submission is
 * in progress. Submitting asks the view model to validate; a 0 result starts a reCAPTCHA check
 * through SafetyNet, and RecaptchaVerifier verifies the resulting token before the view model
 * registers the user. The repository's status string comes back through LiveData: empty means
 * success, which shows a toast, schedules a reminder and opens the welcome screen, while any other
 * text is shown as an error. The submitting flag and updateSubmitState keep the button disabled
 * while a request is in flight.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.analytics.RecaptchaVerifier;
import app.category.RegistrationData;
import app.databinding.RegistrationActivityBinding;
import app.dialog.CustomPopupFragment;
import app.main.SpinnerHelper;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.HighlightUtils;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.LocalNotificationBroadcastReceiver;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.modules.registration.optional.UiWelcomeActivity;
import com.garlelia.genomapp.ui.activities.TermsActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

// Activity Screen

public class UiRegistrationActivity extends AppCompatActivity implements Executor {

    /**
     * Two-way bound form text; get() may return null, which updateSubmitState treats as empty.
     */
    public final ObservableField<String> usernameField = new ObservableField<>("");
    public final ObservableField<String> emailField = new ObservableField<>("");
    public final ObservableField<String> passwordField = new ObservableField<>("");

    /**
     * Flags read by the layout; setupForm sets each to false, so the bindings and the
     * Boolean.TRUE.equals checks start from a defined value.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> usernameError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emailError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> passwordError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> confirmError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tosError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showError = new MutableLiveData<>();
    public final MutableLiveData<SpannableString> privacyLink = new MutableLiveData<>();
    public final MutableLiveData<SpannableString> termsLink = new MutableLiveData<>();

    public final MutableLiveData<String> errorText = new MutableLiveData<>();

    /**
     * Checkbox states flipped by the toggle methods; a null value counts as unchecked.
     */
    public final MutableLiveData<Boolean> termsAccepted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> privacyAccepted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ageConfirmed = new MutableLiveData<>();
    /**
     * Recomputed only by updateSubmitState.
     */
    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    /**
     * Public listener that calls updateSubmitState whenever it is invoked.
     */
    public InverseBindingListener formUpdater;
    // ViewModel
    public RegistrationViewModelContract viewModel;
    private RegistrationActivityBinding binding;
    /**
     * True from submitRegistration until a validation failure or a registration result arrives;
     * while it is true the submit button stays disabled, which prevents a second request.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Configure Screen
        ScreenUtils.configure(this);
        formUpdater = UiRegistrationActivity.this::updateSubmitState;

        binding = RegistrationActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        binding.setActivity(UiRegistrationActivity.this);
        // The lifecycle owner lets the layout observe the MutableLiveData fields and refresh when
        // they change.
        binding.setLifecycleOwner(UiRegistrationActivity.this);

        setupToolbar();
        // setupForm reads binding.spinner, so it has to run after inflation.
        setupForm();

        // ViewModel
        viewModel = new ViewModelProvider(UiRegistrationActivity.this).get(RegistrationViewModel.class);
        // Observe states
        viewModel.getValidationResult().observe(
                UiRegistrationActivity.this, this::showFormError);

        // An observer added after a value was posted receives that latest value once it becomes
        // active, so onRegisterResult can run again for a status posted earlier.
        viewModel.getErrorMessage().observe(
                UiRegistrationActivity.this, this::onRegisterResult);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void setupForm() {

        loadingState.setValue(false);
        usernameError.setValue(false);
        emailError.setValue(false);
        passwordError.setValue(false);
        confirmError.setValue(false);
        tosError.setValue(false);
        showError.setValue(false);
        termsAccepted.setValue(false);
        privacyAccepted.setValue(false);
        ageConfirmed.setValue(false);
        errorText.setValue("");
        submitEnabled.setValue(false);

        // Terms string
        String termsText = getResources().getString(R.string.TXT_REGISTRATION_TERMS_1) +
                " " + getResources().getString(R.string.TXT_REGISTRATION_TERMS_2);
        ArrayList<String> obj = new ArrayList<>();
        obj.add(getResources().getString(R.string.TXT_REGISTRATION_TERMS_2));
        SpannableString link_0 = HighlightUtils.highlightText(this, termsText, obj,
                R.color.grey60_grey20, R.color.primary1_secondary3);
        termsLink.setValue(link_0);

        // Privacy string
        String txt_link = getResources().getString(R.string.TXT_REGISTRATION_PRIVACY_1) +
                " " + getResources().getString(R.string.TXT_REGISTRATION_PRIVACY_2);
        ArrayList<String> obj1 = new ArrayList<>();
        obj1.add(getResources().getString(R.string.TXT_REGISTRATION_PRIVACY_2));
        SpannableString link_1 = HighlightUtils.highlightText(this, txt_link, obj1,
                R.color.grey60_grey20, R.color.primary1_secondary3);
        privacyLink.setValue(link_1);
        SpinnerHelper.initSpinnerValues(this, binding.spinner);
    }


    private void setupToolbar() {

        View navbar = NavbarInflater.inflateNavbar(this);

        View navbar_title = navbar.findViewById(R.id.navbar_title_tv);
        View demo_logout = navbar.findViewById(R.id.demo_logout_bt);
        ImageView back_button = navbar.findViewById(R.id.back_bt);
        ImageView settings_button = navbar.findViewById(R.id.settings_bt);
        ImageView search_button = navbar.findViewById(R.id.search_bt);
        ImageView notifications_button = navbar.findViewById(R.id.notifications_bt);
        ImageView download_button = navbar.findViewById(R.id.downloadPdfBt);
        ImageView share_button = navbar.findViewById(R.id.sharingPdfBt);
        View navbar_skip = navbar.findViewById(R.id.skip_bt);

        // Every navbar control except back is hidden, and back simply finishes this activity.
        navbar_title.setVisibility(View.GONE);
        demo_logout.setVisibility(View.GONE);
        settings_button.setVisibility(View.GONE);
        search_button.setVisibility(View.GONE);
        notifications_button.setVisibility(View.GONE);
        download_button.setVisibility(View.GONE);
        share_button.setVisibility(View.GONE);
        navbar_skip.setVisibility(View.GONE);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(this::onBackClicked);

    }


    // Opens Privacy Policy screen

    private void openPrivacyPolicy() {
        // Both legal screens reuse TermsActivity, and the mode_view extra string selects which one
        // it shows.
        Intent intent = new Intent(UiRegistrationActivity.this, TermsActivity.class);
        intent.putExtra("mode_view", "Privacy policy");
        startActivity(intent);
    }


    // Opens Terms and conditions screen

    private void openTermsAndConditions() {
        Intent intent = new Intent(UiRegistrationActivity.this, TermsActivity.class);
        intent.putExtra("mode_view", "Terms and conditions");
        startActivity(intent);
    }


    // Launch Welcome Screen

    private void openWelcome() {
        Intent intent = new Intent(UiRegistrationActivity.this, UiWelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and everything beneath it from the back
        // stack, so going back from the welcome screen does not return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    // User Response onSuccess

    private void onCaptchaSuccess(SafetyNetApi.RecaptchaTokenResponse response) {

        // A null token throws NullPointerException here; an empty one goes to the error path
        // instead.
        String userResponseToken = response.getTokenResult();
        Objects.requireNonNull(userResponseToken);

        if (!userResponseToken.isEmpty()) {
            verifyCaptchaToken(userResponseToken);
        } else {
            showError("Empty user response token");
        }
    }


    // User Response onFailure

    private void onCaptchaFailure(Exception e) {
        // Runs on a thread started by execute, like the success listener, so it goes through
        // showError.
        showError(e.getLocalizedMessage());
    }


    // Back button clicked

    private void onBackClicked(View v) {
        finish();
    }


    // Show reCaptcha error

    private void showCaptchaError(String message) {
        // Only the fixed captcha error text is displayed; the message itself goes to the view
        // model for reporting.
        SpinnerHelper.hideSpinner(binding.spinner);
        showError.setValue(true);
        errorText.setValue(getResources().getString(R.string.TXT_CAPTCHA_ERROR));
        Exception exception = new Exception(message);
        viewModel.onRegisterError(exception);
    }


    // Result of Verification

    private void onVerificationResult(int result, Object obj) {
        // Only the exact string OK proceeds: the data is rebuilt from the current field values and
        // checkbox states before registering, and any other result reports an invalid
        // verification.
        if (obj.equals("OK")) {
            String username               = usernameField.get();
            String email                  = emailField.get();
            String password               = passwordField.get();
            RegistrationData data         = new RegistrationData(
                    username, email, password,
                    Boolean.TRUE.equals(termsAccepted.getValue()),
                    Boolean.TRUE.equals(privacyAccepted.getValue()),
                    Boolean.TRUE.equals(ageConfirmed.getValue())
            );
            viewModel.register(data);
        } else {
            showError("Invalid verification");
        }
    }


    // Show user response ERROR

    private void showError(String message) {
        // LiveData setValue needs the main thread, and the captcha callbacks arrive on background
        // threads from execute, so the UI update is posted with runOnUiThread.
        runOnUiThread(() -> showCaptchaError(message));
    }

    private void updateSubmitState() {
        String username = usernameField.get() != null ? usernameField.get() : "";
        String email    = emailField.get() != null ? emailField.get() : "";
        String password = passwordField.get() != null ? passwordField.get() : "";
        boolean terms   = Boolean.TRUE.equals(termsAccepted.getValue());
        boolean privacy = Boolean.TRUE.equals(privacyAccepted.getValue());
        boolean age     = Boolean.TRUE.equals(ageConfirmed.getValue());
        // Example: with all fields filled and only age unchecked, canSubmit is false; with
        // everything set but a request in flight, submitting keeps it false.
        boolean canSubmit = !submitting
                && !username.isEmpty()
                && !email.isEmpty()
                && !password.isEmpty()
                && terms
                && privacy
                && age;
        submitEnabled.setValue(canSubmit);
    }


    // Result of Registration Attempt

    private void onRegisterResult(String msg_error) {

        // Hide spinner
        SpinnerHelper.hideSpinner(binding.spinner);
        // Clearing submitting and recomputing re-enables the button after both success and
        // failure.
        submitting = false;
        updateSubmitState();

        // The repository posts an empty string on success and the error text otherwise.
        if (msg_error.equals("")) {
            KeyboardUtils.hideKeyboard(this);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TXT_VERIF_EMAIL_SENT), Toast.LENGTH_LONG).show();
            scheduleVerificationReminder();
            openWelcome();            // Open welcome screen

        } else {
            showError.setValue(true);
            errorText.setValue(msg_error);
        }
    }


    // Schedules a local notification in 7 days

    private void scheduleVerificationReminder() {
        Context context = UiRegistrationActivity.this;

        Intent intent = new Intent(context, LocalNotificationBroadcastReceiver.class);
        // Request code 0 with an identical intent yields the same PendingIntent each time, so a
        // later registration's alarm replaces the earlier one rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds.
        long delay = 7 * 24 * 60 * 60 * 1000L; // 7 days
        // Elapsed realtime keeps counting through sleep and ignores wall-clock changes;
        // ELAPSED_REALTIME_WAKEUP wakes the device when that time is reached.
        long triggerTime = delay + SystemClock.elapsedRealtime();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If the alarm service is unavailable, no reminder is scheduled and registration continues
        // to the welcome screen.
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent);
        }
    }


    // Show Popup if username contains illegal characters

    private void showWrongUsernameDialog() {

        // Showing a dialog can throw these exceptions when the activity window is gone or its
        // state has been saved; the popup is then skipped without notice.
        try {
            CustomPopupFragment myDialog = new CustomPopupFragment();
            myDialog.setContent(true, DecoratorDrawables.pickRandomDecorator(), false,
                    getResources().getString(R.string.TXT_TITLE_REGISTER),
                    getResources().getString(R.string.TXT_REGISTER_WRONG_USERNAME),
                    getResources().getString(R.string.TXT_OK_BT), "", true,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            // Both popup actions only dismiss the dialog.
                            myDialog.dismiss();
                        }

                        @Override
                        public void onSecondAction() {
                            myDialog.dismiss();
                        }
                    });
            myDialog.show(getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
        }

    }

    private void submitRegistration() {
        // Setting submitting before updateSubmitState disables the button at once; showFormError
        // clears it on a non-zero code, and onRegisterResult clears it once a result arrives.
        submitting = true;
        showError.setValue(false);
        updateSubmitState();
        // Get data
        String username = usernameField.get();
        String email = emailField.get();
        String password = passwordField.get();

        RegistrationData data = new RegistrationData(
                username, email, password,
                Boolean.TRUE.equals(termsAccepted.getValue()),
                Boolean.TRUE.equals(privacyAccepted.getValue()),
                Boolean.TRUE.equals(ageConfirmed.getValue())
        );

        // Validate form
        viewModel.validateForm(data);

    }


    // Verify reCaptcha

    private void verifyCaptchaToken(String token) {
        // The callback receives a result code and an object; onVerificationResult checks only the
        // object.
        RecaptchaVerifier.verify(token, UiRegistrationActivity.this::onVerificationResult);
    }

    // Show error in view

    private void showFormError(Integer error) {

        // Code 0 means every check passed, so the captcha step starts and submitting stays true;
        // any other code shows its message and re-enables submit.
        if (error == 0) {
            startCaptcha();
        } else {
            showError.setValue(true);
            if (error == 1) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_EMAIL));
            } else if (error == 2) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD));
            } else if (error == 3) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_EMAIL));
            } else if (error == 14) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_EMAIL_LONG));
            } else if (error == 4) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_USERNAME));
            } else if (error == 11) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_WRONG));
                // Code 11, illegal username characters, also opens a popup in addition to the
                // inline text.
                showWrongUsernameDialog();
            } else if (error == 5) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_PASSWORD));
            } else if (error == 6) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD_SHORT));
            } else if (error == 15) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD_LONG));
            } else if (error == 7) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_SHORT));
            } else if (error == 13) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_LONG));
            } else if (error == 8) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_TERMS));
            } else if (error == 10) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_AGE));
            } else if (error == 12) {
                errorText.setValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_FILEMANAGEMENT));
            }
            submitting = false;
            updateSubmitState();
        }
    }

    public void togglePrivacyAccepted() {
        // Each toggle flips its flag, treating null as false, then recomputes the submit state.
        boolean current = Boolean.TRUE.equals(privacyAccepted.getValue());
        privacyAccepted.setValue(!current);
        updateSubmitState();
    }

    public void toggleAgeConfirmed() {
        boolean current = Boolean.TRUE.equals(ageConfirmed.getValue());
        ageConfirmed.setValue(!current);
        updateSubmitState();
    }

    public void onSubmitClicked() {
        submitRegistration();
    }

    public void onPrivacyClicked() {
        openPrivacyPolicy();
    }

    public void onTermsClicked() {
        openTermsAndConditions();
    }

    public void toggleTermsAccepted() {
        boolean current = Boolean.TRUE.equals(termsAccepted.getValue());
        termsAccepted.setValue(!current);
        updateSubmitState();
    }

    @Override
    public void execute(Runnable command) {
        // Every runnable gets its own new thread, so the SafetyNet listeners registered with this
        // executor run off the main thread.
        new Thread(command).start();
    }

    private void startCaptcha() {
        // User Response to reCaptcha
        SpinnerHelper.showSpinner(binding.spinner);
        // The spinner shown above is hidden again by onRegisterResult or showCaptchaError; both
        // task listeners are dispatched through execute.
        SafetyNet.getClient(UiRegistrationActivity.this)
                .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener((Executor) this, response -> onCaptchaSuccess(response))
                .addOnFailureListener((Executor) this, e -> onCaptchaFailure(e));
    }

}
