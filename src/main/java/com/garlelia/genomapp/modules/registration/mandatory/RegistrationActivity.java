/*
 * Runs the mandatory sign-up screen. Data binding reads the form fields and checkbox flags held
 * here, and the view model validates, registers and reports back through two LiveData streams that
 * onCreate observes. A submit, from the button or from the keyboard's Done or Enter, sends the
 * form to validate. Code 0 on the error-code stream starts a captcha, CaptchaVerifier checks its
 * token, and only an "OK" answer sends the form to register. The message stream then ends the
 * flow: an empty message shows a toast, schedules a reminder alarm and replaces the task with the
 * optional registration screen, while any other text is shown as the error.
 */
package com.garlelia.genomapp.modules.registration.mandatory;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.LocalNotificationBroadcastReceiver;
import com.garlelia.genomapp.auxiliary.NavBarFactory;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.CaptchaVerifier;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.databinding.RegistrationActivityBinding;
import com.garlelia.genomapp.model.RegistrationForm;
import com.garlelia.genomapp.modules.registration.optional.RegistrationOptionalActivity;
import com.garlelia.genomapp.ui.activities.TermsActivity;
import com.garlelia.genomapp.fragments.ButtonPopupDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RegistrationActivity extends AppCompatActivity implements ButtonPopupDialog.DialogListener, Executor  {

    /**
     * Created in onCreate through ViewModelProvider, so it outlives configuration changes; its
     * LiveData streams replace errorCode and captchaResult below.
     */
    public RegistrationViewModelContract viewModel;
    public MutableLiveData<Boolean> passwordVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> termsAccepted = new MutableLiveData<>();
    public MutableLiveData<Boolean> ageConfirmed = new MutableLiveData<>();
    public MutableLiveData<Boolean> fileManagementAccepted = new MutableLiveData<>();
    public MutableLiveData<Integer> passwordInputType = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasError = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public TextView.OnEditorActionListener editorActionListener;
    /**
     * Replaced in onCreate by the view model's own stream, so the instance created here is never
     * observed.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    /**
     * Despite its name, this holds the view model's getErrorMessage stream, which carries the
     * registration outcome that onVerificationResult reads.
     */
    public MutableLiveData<String> captchaResult = new MutableLiveData<>();

    /**
     * Success goes to onCaptchaSuccess and failure to onCaptchaError; both lead on to the verifier
     * or to the shared error path.
     */
    private void startCaptcha(){
        d.b.a.b.d.c_2.a(this).j("YOUR_RECAPTCHA_SITE_KEY")
                .d(this, this::onCaptchaSuccess)
                .c(this, this::onCaptchaError);
    }

    /**
     * Seeds each flag with a non-null value; the toggle methods negate the unboxed getValue()
     * result, so they depend on this having run first.
     */
    private void resetForm() {
        passwordInputType.k(129);
        passwordVisible.k(false);
        termsAccepted.k(false);
        ageConfirmed.k(false);
        fileManagementAccepted.k(false);
        errorMessage.k("");
        hasError.k(false);
        loading.k(false);
    }

    private void setupBackButton(){
        View navBar = NavBarFactory.inflateNavBarWithBack(this);
        ImageView btBack = navBar.findViewById(R.id.navbar_back_bt);
        btBack.setOnClickListener(v -> RegistrationActivity.this.onBackClicked(v));
    }

    /**
     * Submits on a hardware Enter key-down or on the keyboard's Done action; returning false
     * leaves the event unconsumed, so the default editor handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            submitRegistration();
        }
        return false;
    }

    private void openPrivacyPolicy(){
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra("mode_view", "Privacy policy");
        startActivity(intent);
    }

    public void toggleAgeConfirmed(){
        ageConfirmed.k(!ageConfirmed.getValue());
    }

    public void toggleFileManagement(){
        fileManagementAccepted.k(!fileManagementAccepted.getValue());
    }

    public void onSubmitClicked(){
        submitRegistration();
    }

    public void onPrivacyClicked(){
       openPrivacyPolicy();
    }

    public void onTermsClicked(){
        openTerms();
    }

    private void openTerms(){
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra("mode_view", "Terms and conditions");
        startActivity(intent);
    }

    private void openOptionalRegistration(){
        Intent intent = new Intent(this, RegistrationOptionalActivity.class);
        // Clearing the task removes this screen from the back stack, so pressing back on the
        // optional screen can't return to the completed mandatory form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Flips visibility first and then derives the input type from the new value: going from hidden
     * to visible gives 144, and from visible to hidden gives 129.
     */
    public void togglePasswordVisibility() {
        passwordVisible.k(!passwordVisible.getValue());
        passwordInputType.k(passwordVisible.getValue() ? 144 : 129);
    }

    public void toggleTermsAccepted(){
        termsAccepted.k(!termsAccepted.getValue());
    }

    private void onCaptchaSuccess(d.b.a.b.d.d_2.a response) {
        String userResponseToken = response.c();
        Log.e("GENOMAPP", "CAPTCHA - Success");
        // An empty token counts as a failure and takes the same error path as a captcha exception.
        if (!userResponseToken.isEmpty()) {
            verifyCaptchaToken(userResponseToken);
        } else {
            showError("Empty user response token");
        }
    }

    private void onCaptchaError(Exception e) {
        showError(e.getLocalizedMessage());
    }

    @Override
    public void onButtonSelected(int id) {
    }

    @Override
    public void onCancel() {
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Shows the generic captcha text rather than the given string; the raw string is wrapped in an
     * Exception only for the view model.
     */
    private void showCaptchaError(String error) {
        hasError.k(true);
        errorMessage.k(getResources().getString(R.string.TXT_CAPTCHA_ERROR));
        Exception e = new Exception(error);
        viewModel.onCaptchaError(e);
    }

    /**
     * Only the literal response "OK" proceeds. The form is rebuilt from the current fields, so any
     * edit made while the captcha was open is what gets registered.
     */
    private void onCaptchaResponse(int responseCode, Object response) {
        Log.e("GENOMAPP", "CAPTCHA - Response: " + response);
        if (response.equals("OK")) {
            ProgressDialogHolder.showProgress(this);
            String formUsername = username.get();
            String formEmail = email.get();
            String formPassword = password.get();
            RegistrationForm form = new RegistrationForm(formUsername, formEmail, formPassword, termsAccepted.getValue(),
                    ageConfirmed.getValue(), fileManagementAccepted.getValue());
            viewModel.register(form);
        } else{
            showError("Invalid verification");
        }
    }

    private void showError(String error){
        // runOnUiThread moves captcha and verifier callbacks, which may arrive off the main
        // thread, onto the UI thread before they touch the flags and the view model.
        runOnUiThread((() -> showCaptchaError(error)));
    }

    /**
     * Receives the view model's message stream: an empty string marks success, and any other text
     * is the error to show. Progress and loading are cleared in both cases.
     */
    private void onVerificationResult(String errorMessage){
        ProgressDialogHolder.hideProgress();
        loading.k(false);
        if (errorMessage.equals("")){
            KeyboardUtils.hideKeyboard(this);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TXT_VERIF_EMAIL_SENT), Toast.LENGTH_LONG).show();
            scheduleVerificationReminder();
            openOptionalRegistration();
        } else {
            hasError.k(true);
            this.errorMessage.k(errorMessage);
        }
    }

    private void scheduleVerificationReminder() {
        Intent intent = new Intent(this, LocalNotificationBroadcastReceiver.class);

        PendingIntent notifyIntent = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long repeatInterval = 1000L * 60L * 60L * 24L * 7; // 1 week
        // Fires once, despite the repeatInterval name: 7 days, or 604,800,000 ms, after now on the
        // boot-relative clock, and it wakes the device. Request code 0 with FLAG_UPDATE_CURRENT
        // reuses the same PendingIntent, so a later registration replaces the pending alarm
        // instead of adding a second one.
        long triggerTime = SystemClock.elapsedRealtime() + repeatInterval;

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // getSystemService can return null; in that case no reminder is scheduled, and
        // registration still goes on to the optional screen.
        if (alarmManager != null)
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, notifyIntent);
    }

    private void showUsernameTakenDialog(){
        // If the window is gone or the state is already saved, show throws; the exception is
        // swallowed, so only the inline error text set by the caller remains.
        try {
            List<String> buttons = new ArrayList<>();
            buttons.add(getResources().getString(R.string.TXT_OK_BT));
            ButtonPopupDialog chooseDialog = new ButtonPopupDialog();
            chooseDialog.configure(getResources().getString(R.string.TXT_TITLE_REGISTER),
                    getResources().getString(R.string.TXT_REGISTER_WRONG_USERNAME), buttons,
                    "", false, this);
            chooseDialog.show(getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException e){
        }
    }

    /**
     * First step of a submission: loading is raised and any old error is cleared before the view
     * model validates. Its answer comes back through errorCode to showValidationError.
     */
    private void submitRegistration(){
        loading.k(true);
        hasError.k(false);
        String formUsername = username.get();
        String formEmail = email.get();
        String formPassword = password.get();
        RegistrationForm form = new RegistrationForm(formUsername, formEmail, formPassword, termsAccepted.getValue(),
                ageConfirmed.getValue(), fileManagementAccepted.getValue());
        viewModel.validate(form);
    }

    private void verifyCaptchaToken(String token) {
        CaptchaVerifier.verify(token, (responseCode, response) -> onCaptchaResponse(responseCode, response));
    }

    /**
     * Code 0 means the form passed and starts the captcha with loading left on. Codes 1 to 8, 10,
     * 11 and 12 each pick a message, and 11 also opens a dialog. Any other code sets hasError but
     * keeps the previous message.
     */
    private void showValidationError(Integer errorCode) {
        if (errorCode == 0){
            startCaptcha();
        }
        else {
            hasError.k(true);
            if (errorCode == 1) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_EMAIL));
            } else if (errorCode == 2) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD));
            } else if (errorCode == 3) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_EMAIL));
            } else if (errorCode == 4) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_USERNAME));
            } else if (errorCode == 11) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_WRONG));
                showUsernameTakenDialog();
            }  else if (errorCode == 5) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_PASSWORD));
            } else if (errorCode == 6) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_PASSWORD_SHORT));
            } else if (errorCode == 7) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_USERNAME_SHORT));
            } else if (errorCode == 8) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_TERMS));
            } else if (errorCode == 10) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_AGE));
            } else if (errorCode == 12) {
                errorMessage.k(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_FILEMANAGEMENT));
            }
            loading.k(false);
        }
    }

    @Override
    public void execute(Runnable r) {
        new Thread(r).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistrationActivityBinding binding = RegistrationActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The layout binds to this activity both as its data holder and as its click listener.
        binding.setActivity(this);
        binding.setListener(this);
        setupBackButton();
        // Runs before the view model is attached, so every flag holds a value before any observer
        // callback or toggle reads it.
        resetForm();
        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        errorCode = viewModel.getErrorCode();
        // Observing with this activity as owner delivers updates only while it is started and
        // removes the observer when it is destroyed.
        errorCode.observe(this, this::showValidationError);
        captchaResult = viewModel.getErrorMessage();
        captchaResult.observe(this, this::onVerificationResult);
        editorActionListener = this::onEditorAction;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.getInstance(this).logScreen("Register");
        // Resets the view model on every return to this screen, including coming back from the
        // terms or privacy page.
        viewModel.reset();
    }
}
