/*
 * Shows the privacy step of onboarding with the progress bar visible and set to 60. On continue it
 * opens MainActivity as a new, cleared task with 111 as first_view.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import app.databinding.PrivacyInfoActivityBinding;

public class UiPrivacyInfoActivity extends AppCompatActivity {
    public RegistrationViewModelContract viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.configureWindow(this);

        PrivacyInfoActivityBinding binding = PrivacyInfoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The layout binding gets this activity, and the lifecycle owner lets the binding follow
        // any LiveData it reads.
        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        showProgress();
        onPrivacyStep();

        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onPrivacyStep() {
    }

    private void showProgress() {
        CustomProgressBar progressBar = NavbarInflater.inflateProgressNavbar(this).findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // Each onboarding step sets its own value: 20 on the gender screen, 40 on notifications
        // and 60 here.
        progressBar.setCustomProgressBarValues(60.0F);
    }

    public void onContinueClick() {
        openMainActivity();
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_view", 111);
        // NEW_TASK with CLEAR_TASK finishes this activity and any earlier activities in the task,
        // so Back from MainActivity does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }
}
