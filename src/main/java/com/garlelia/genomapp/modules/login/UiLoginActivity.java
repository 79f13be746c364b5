package com.garlelia.genomapp.modules.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Tracker;
import app.category.StringPair;
import app.databinding.LoginBinding2;
import app.main.SpinnerHelper;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Pantalla de login basada en {@link LoginViewModel}.
 *
 * Se encarga de:
 * <ul>
 *   <li>Montar la pantalla y navbar.</li>
 *   <li>Recibir eventos de login, login biométrico y recuperar contrasena.</li>
 *   <li>Limpiar la sesión al entrar nuevamente en la pantalla.</li>
 *   <li>Actualizar campos, estados con databinding y observers.</li>
 * </ul>
 * De esta clase parte la entrada a {@link MainActivity} tras un login correcto.
 */
public class UiLoginActivity extends AppCompatActivity {
    private LoginBinding2 binding;
    public LoginViewModelContract viewModel;
    public InverseBindingListener onInputChangedListener;

    public final ObservableField<String> usernameField = new ObservableField<>();
    public final ObservableField<String> passwordField = new ObservableField<>();
    public final MutableLiveData<Boolean> biometricIconsVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> usernameErrorVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> passwordErrorVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> fingerprintVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loginEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    /**
     * True from submit or biometric success until a validation failure or an observed message.
     * While it is true, updateLoginEnabled keeps the button disabled.
     */
    private boolean loginInProgress = false;
    public TextView.OnEditorActionListener editorActionListener;

    /**
     * Reinicia los estados del formulario, carga los iconos del login y prepara el spinner.
     */
    private void initIcons(){
        // postValue defers delivery to the main thread. If several posts hit the same field before
        // it runs, observers only see the last value.
        progressVisible.postValue(false);
        usernameErrorVisible.postValue(false);
        passwordErrorVisible.postValue(false);
        fingerprintVisible.postValue(false);
        errorVisible.postValue(false);
        errorMessage.postValue("");
        loginEnabled.postValue(false);

        Drawable fingerprintIcon = ResourcesCompat.getDrawable(getResources(),R.drawable.ui_fingerprint_login, null);
        // Fails fast with a NullPointerException if the drawable cannot be loaded, before setTint
        // is reached.
        Objects.requireNonNull(fingerprintIcon);
        fingerprintIcon.setTint(getResources().getColor(R.color.primary3_grey40));
        binding.closeImage.setImageDrawable(fingerprintIcon);

        Drawable faceIcon = ResourcesCompat.getDrawable(getResources(),R.drawable.ui_face_login, null);
        Objects.requireNonNull(faceIcon);
        faceIcon.setTint(getResources().getColor(R.color.primary3_grey40));
        binding.logoImage.setImageDrawable(faceIcon);

        SpinnerHelper.initSpinnerValues(this, binding.countrySpinner);
    }

    private void setupNavbar() {
        View navbar = NavbarInflater.inflateNavbar(this);
        TextView navbarTitle = navbar.findViewById(R.id.navbar_title_tv);
        LinearLayout demoLogoutBt = navbar.findViewById(R.id.demo_logout_bt);
        ImageView backBt = navbar.findViewById(R.id.back_bt);
        ImageView settingsBt = navbar.findViewById(R.id.settings_bt);
        ImageView searchBt = navbar.findViewById(R.id.search_bt);
        ImageView notificationsBt = navbar.findViewById(R.id.notifications_bt);
        ImageView downloadPdfBt = navbar.findViewById(R.id.downloadPdfBt);
        ImageView sharingPdfBt = navbar.findViewById(R.id.sharingPdfBt);
        TextView skipBt = navbar.findViewById(R.id.skip_bt);

        // Leaves only the back button visible. The recovery screen hides the same set of items.
        navbarTitle.setVisibility(View.GONE);
        demoLogoutBt.setVisibility(View.GONE);
        settingsBt.setVisibility(View.GONE);
        searchBt.setVisibility(View.GONE);
        notificationsBt.setVisibility(View.GONE);
        downloadPdfBt.setVisibility(View.GONE);
        sharingPdfBt.setVisibility(View.GONE);
        skipBt.setVisibility(View.GONE);
        backBt.setVisibility(View.VISIBLE);
        backBt.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Abre main actividad limpiando la pila de tareas.
     */
    private void openMainActivity(){

        Intent mainActivity = new Intent(UiLoginActivity.this, MainActivity.class);
        mainActivity.putExtra("first_view", 102);

        // NEW_TASK together with CLEAR_TASK empties the current task, so Back from MainActivity
        // cannot return to this login screen.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivity);
    }

    private void openRecoverPassword(){
        Intent intent = new Intent(UiLoginActivity.this, UiRecoverPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Crea el prompt biométrico con los callbacks de error, fallo y éxito del login.
     */
    private BiometricPrompt createBiometricPrompt(AppCompatActivity activity){
        // The main executor delivers the callbacks on the UI thread, where they touch binding
        // views and LiveData.
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            /**
             * Ignora los errores de autenticación más allá del comportamiento base.
             *
             * @param errCode errCode
             * @param errString errString
             */
            @Override
            public void onAuthenticationError(int errCode, @NonNull CharSequence errString) {
                // Errors, including the negative Cancel button, only get the base behaviour: no
                // message is shown and the form state stays as it was.
                super.onAuthenticationError(errCode, errString);
            }

            /**
             * Muestra el error de backend cuando falla la autenticación.
             */
            @Override
            public void onAuthenticationFailed(){
                super.onAuthenticationFailed();

                // BiometricPrompt reports each rejected attempt here while the prompt stays open.
                // Every rejection re-runs the error path with a non-empty message.
                onLoginResult( getResources().getString(R.string.TXT_ERROR_BACKEND_1));
            }

            /**
             * Retoma el login guardado tras una autenticación correcta.
             *
             * @param result result
             */
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // Marked in progress before resumeSavedLogin so that input changes cannot
                // re-enable the button meanwhile.
                loginInProgress = true;
                loginEnabled.postValue(false);
                SpinnerHelper.showSpinner(binding.countrySpinner);

                viewModel.resumeSavedLogin();
            }
        };
        return new BiometricPrompt(activity, executor, callback);
    }

    private void setBiometricIconsVisible(boolean visible){
        biometricIconsVisible.postValue(visible);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Habilita el login solo si no hay uno en curso y ambos campos tienen texto.
     */
    private void updateLoginEnabled() {
        // Null fields become "", so requireNonNull below cannot fail.
        String username = this.usernameField.get() != null ? this.usernameField.get() : "";
        String password = this.passwordField.get() != null ? this.passwordField.get() : "";
        // For example, username "a" with password "" gives false, and so does any input while a
        // login is in progress.
        loginEnabled.postValue(!loginInProgress && !Objects.requireNonNull(username).isEmpty()
                && !Objects.requireNonNull(password).isEmpty());
    }

    /**
     * Lanza el login al pulsar Enter o la acción Done del teclado.
     *
     * @param textView text vista
     * @param actionId acción
     * @param event evento
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Triggered by a hardware Enter key (event non-null) or the IME Done action.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
            submitLogin();
        }
        // Returning false leaves the event unconsumed, so the system's default editor handling
        // still runs.
        return false;
    }

    /**
     * Oculta el spinner y el teclado y abre la pantalla principal.
     */
    private void onLoginSuccess(){
        // Cleaned up before starting MainActivity, because the task is cleared right after.
        SpinnerHelper.hideSpinner(binding.countrySpinner);
        KeyboardUtils.hideKeyboard(this);

        openMainActivity();
    }

    /**
     * Rehabilita el login; con mensaje vacío completa el login, si no muestra el error.
     */
    private void onLoginResult(String message){

        // Any observed message, even an empty one, ends the in-progress login and re-enables the
        // button.
        loginInProgress = false;
        loginEnabled.postValue(true);

        // The observed message must not be null, since equals is called on it. An empty string
        // completes the login in the ViewModel without showing any error.
        if (message.equals(""))
            viewModel.completeLogin();
        else {
            viewModel.reportLoginKo();
            SpinnerHelper.hideSpinner(binding.countrySpinner);
            errorVisible.postValue(true);
            errorMessage.postValue(message);
        }
    }

    /**
     * Construye la información del prompt biométrico.
     *
     * @param title title
     * @param subtitle subtítulo
     * @param description descripción
     */
    private BiometricPrompt.PromptInfo buildBiometricInfo(String title, String subtitle, String description) {
        // The builder requires negative button text when device credentials are not allowed, so it
        // is always set here.
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setNegativeButtonText(getResources().getString(R.string.TXT_CANCEL))
                .build();
    }

    /**
     * Muestra el prompt biométrico, con objeto criptográfico si se recibe.
     *
     * @param title title
     * @param subtitle subtítulo
     * @param description descripción
     * @param activity actividad activa
     * @param cryptoObject objecto cryptográphico
     * @param allowDeviceCredential allow device credential
     */
    private void showBiometricPrompt(String title, String subtitle, String description, AppCompatActivity activity, @Nullable BiometricPrompt.CryptoObject cryptoObject, boolean allowDeviceCredential) {
        BiometricPrompt.PromptInfo info = buildBiometricInfo(title, subtitle, description);
        // A new prompt and callback are built on every call, so no prompt state carries over
        // between attempts.
        BiometricPrompt prompt = createBiometricPrompt(activity);

        // Without a crypto object the prompt only authenticates the user and binds no key.
        if (cryptoObject == null) {
            prompt.authenticate(info);
        } else {
            prompt.authenticate(info, cryptoObject);
        }
    }


    public void startBiometricLogin(){

        String promptTitle = getResources().getString(R.string.TXT_BIOMETRICS_TITLE);
        String promptSubtitle = getResources().getString(R.string.TXT_BIOMETRICS_SUBTITLE);
        String promptDescription = getResources().getString(R.string.TXT_BIOMETRICS_DESCRIPTION);

        // Biometric login always runs without a crypto object.
        showBiometricPrompt(promptTitle, promptSubtitle, promptDescription, this, null, false);
    }

    private void submitLogin(){
        // Set before validate runs. It is cleared only by a validation failure or by onLoginResult.
        loginInProgress = true;
        loginEnabled.postValue(false);

        String username = this.usernameField.get();
        String password = this.passwordField.get();

        // Null fields are sent as "", so validation never receives null.
        if (username == null) username = "";
        if (password == null) password = "";

        StringPair pair = new StringPair(username, password);
        viewModel.validate(pair);
    }

    /**
     * Abre la pantalla principal en el hilo principal al recibir el resultado del login.
     *
     */
    private void onLoginStatusChanged(int resultCode) {
        // Posting queues onLoginSuccess on the main looper, so it runs after the current observer
        // dispatch has finished.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(() -> onLoginSuccess());
    }

    /**
     * Con validación correcta lanza el login; si no, muestra el error del campo que falta.
     *
     * @param resultCode código resultado
     */
    private void onValidationResult(Integer resultCode) {
        // Codes: 0 means valid, 1 means no username or email, 2 means no password. Any other
        // non-zero code shows the error view with whatever message was set before. A null code
        // would throw on unboxing.
        if (resultCode == 0) {
            SpinnerHelper.showSpinner(binding.countrySpinner);
            // The fields are read again at this point, so whatever they hold now is what gets
            // sent.
            String username = this.usernameField.get();
            String password = this.passwordField.get();

            StringPair pair = new StringPair(username, password);
            viewModel.login(pair);
        } else {
            errorVisible.postValue(true);
            if (resultCode == 1) {
                errorMessage.postValue(getResources().getString(R.string.TXT_FORM_LOGIN_ERROR_NO_USERNAME_NO_EMAIL));
            } else if (resultCode == 2) {
                errorMessage.postValue(getResources().getString(R.string.TXT_FORM_LOGIN_ERROR_NO_PASSWORD));
            }
            // On a failed validation the flag is cleared and the button re-enabled, so the user
            // can retry.
            loginInProgress = false;
            loginEnabled.postValue(true);
        }
    }

    public void onLoginClicked(){
        submitLogin();
    }

    public void onRecoverClicked(){
        openRecoverPassword();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.applyScreenSettings(this);

        // Assigned before binding.setHandler, so the layout already reads non-null listeners when
        // it binds.
        onInputChangedListener = this::updateLoginEnabled;
        editorActionListener = this::onEditorAction;

        binding = DataBindingUtil.setContentView(this, R.layout.uilogin_activity);
        binding.setLifecycleOwner(this);
        binding.setViewModel(this);


        // Scoped to this activity. The recovery screen gets its own LoginViewModel instance, not
        // this one.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // Observers are tied to this activity's lifecycle and are registered before initIcons
        // posts the initial state.
        viewModel.getBiometricReady().observe(this, this::setBiometricIconsVisible);
        viewModel.getValidationResult().observe(this, this::onValidationResult);
        viewModel.getMessage().observe(this, this::onLoginResult);
        viewModel.getResultCode().observe(this, this::onLoginStatusChanged);

        setupNavbar();
        // Must run after setContentView, because it uses binding.closeImage, binding.logoImage and
        // binding.countrySpinner.
        initIcons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the recovery screen, so the session is
        // cleared each time this screen shows.
        viewModel.clearSession();
        viewModel.checkBiometricReady();

        // Logged on every resume, not only on first creation.
        Tracker.getInstance(UiLoginActivity.this).logScreen("Login");
    }

}
