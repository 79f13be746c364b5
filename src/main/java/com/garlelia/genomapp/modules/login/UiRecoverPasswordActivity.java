/*
 * Lets the user request a password reset by email. The entered address must contain an '@' before
 * it goes to the login ViewModel's requestPasswordReset, and the reply arrives as a string through
 * getErrorText. An empty reply hides the keyboard and shows a success toast; any other text is
 * shown as the email error. The resetInProgress flag is set on submit and cleared on reply, and it
 * keeps submit disabled while a request is pending. The public fields feed the data-bound layout,
 * which receives this activity as its variable.
 */
package com.garlelia.genomapp.modules.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.RecoverPasswordBinding;
import app.main.SpinnerHelper;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;

import java.util.Objects;

public class UiRecoverPasswordActivity extends AppCompatActivity {
    /**
     * Obtained in onCreate through a ViewModelProvider scoped to this activity, so it is a
     * separate LoginViewModel from the login screen's.
     */
    public LoginViewModelContract viewModel;
    /**
     * Assigned in onCreate to updateSubmitEnabled, so each input change recomputes submitEnabled.
     */
    public InverseBindingListener inputChangedListener;
    private RecoverPasswordBinding binding;

    public final ObservableField<String> emailField = new ObservableField<>();
    public final MutableLiveData<Boolean> sendingVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> formVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emailErrorVisible = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    /**
     * Stays true from a valid submit until onResetResult runs. While it is true,
     * updateSubmitEnabled keeps submit off whatever the field holds.
     */
    private boolean resetInProgress = false;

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

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * A null or empty email disables submit. For example, 'a' with no request pending enables it,
     * although onSubmitClicked will still reject it for lacking '@'.
     */
    private void updateSubmitEnabled() {
        String email = this.emailField.get() != null ? this.emailField.get() : "";
        submitEnabled.postValue(!resetInProgress && !Objects.requireNonNull(email).isEmpty());
    }

    /**
     * The message must not be null, because equals is called on it. The spinner, flag and button
     * are reset before branching, so both outcomes allow another attempt.
     */
    private void onResetResult(String message) {
        SpinnerHelper.hideSpinner(binding.spinner);
        resetInProgress = false;
        submitEnabled.postValue(true);
        if (message.equals("")) {
            KeyboardUtils.hideKeyboard(this);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TXT_RESET_PWD), Toast.LENGTH_LONG).show();
        } else {
            emailErrorVisible.postValue(true);
            errorMessage.postValue(message);
        }
    }

    /**
     * Submit starts off and stays disabled until the first input change runs updateSubmitEnabled.
     */
    private void setupInitialState() {
        sendingVisible.postValue(false);
        formVisible.postValue(false);
        emailErrorVisible.postValue(false);
        errorMessage.postValue("");
        submitEnabled.postValue(false);

        SpinnerHelper.initSpinnerValues(this, binding.spinner);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.applyScreenSettings(this);

        inputChangedListener = this::updateSubmitEnabled;

        binding = DataBindingUtil.setContentView(this, R.layout.uirecoverpassword_activity);
        binding.setLifecycleOwner(this);
        binding.setRecoverActivity(this);

        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // Each posted string is one reset outcome handled by onResetResult; with this activity as
        // owner, delivery stops once it is destroyed.
        viewModel.getErrorText().observe(this, this::onResetResult);

        setupNavbar();
        setupInitialState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onSubmitClicked() {
        // Hides any earlier error before validating, so a stale error does not linger on retry.
        emailErrorVisible.postValue(false);

        String email = this.emailField.get();
        // Only a non-null address containing '@' is sent. For example, 'user@host' passes, while
        // 'userhost' or null shows the no-email error without calling the ViewModel.
        if (email != null && email.contains("@")) {
            resetInProgress = true;
            submitEnabled.postValue(false);
            SpinnerHelper.showSpinner(binding.spinner);
            viewModel.requestPasswordReset(email);
        } else {
            emailErrorVisible.postValue(true);
            errorMessage.postValue(getResources().getString(R.string.TXT_FORM_REGISTER_ERROR_NO_EMAIL));
        }
    }
}
