/*
 * Shows the last onboarding screen with the progress bar hidden and a background picked at random
 * by DecoratorDrawables. Tapping finish starts MainActivity as a new task, and the has_file extra
 * this activity was started with chooses the first view.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import app.databinding.FinishOnboardingBinding;

public class UiFinishOnboardingActivity extends AppCompatActivity {
    public RegistrationViewModelContract viewModel;
    public final MutableLiveData<Drawable> backgroundDrawable = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.configureWindow(this);

        FinishOnboardingBinding binding = FinishOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The layout's viewModel variable is this activity, so its expressions read
        // backgroundDrawable from here. setLifecycleOwner lets the binding follow LiveData
        // changes, which it does not do without an owner.
        binding.setViewModel(this);
        binding.setLifecycleOwner(this);

        hideProgressBar();
        loadBackground();

        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadBackground() {
        backgroundDrawable.setValue(ResourcesCompat.getDrawable(
                getResources(), DecoratorDrawables.pickRandomDecorator(), null
        ));
    }

    private void hideProgressBar() {
        CustomProgressBar progressBar = NavbarInflater.inflateProgressNavbar(this)
                .findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
    }

    public void onFinishClick() {
        openMainActivity();
    }

    private void openMainActivity() {
        // A missing extra counts as false. With has_file true, first_view is 109; with false or no
        // extra, it is 102.
        boolean hasFile = getIntent().getBooleanExtra("has_file", false);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_view", hasFile ? 109 : 102);
        // Clearing the task removes the onboarding screens from the back stack, so Back from
        // MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }
}
