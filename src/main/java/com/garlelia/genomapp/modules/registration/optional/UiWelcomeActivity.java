/*
 * Greets the user by name on the first onboarding screen and moves on to gender selection. In
 * onCreate the title starts empty and the activity observes the view model's userName. Each
 * onResume reloads the stored name, which reaches setWelcomeTitle and is formatted into the
 * welcomeTitle that the layout binding reads.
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
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import app.databinding.WelcomeActivityBinding;

public class UiWelcomeActivity extends AppCompatActivity {
    public RegistrationViewModelContract viewModel;
    public final MutableLiveData<Drawable> backgroundDrawable = new MutableLiveData<>();
    public final MutableLiveData<String> welcomeTitle = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.configureWindow(this);

        WelcomeActivityBinding binding = WelcomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        hideProgressBar();
        loadBackground();

        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        // Observing before loadUserName runs in onResume means the first loaded name is delivered,
        // since onResume follows onStart and the observer is active by then.
        viewModel.getUserName().observe(this, this::setWelcomeTitle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume picks up a name that changed while this screen was in the
        // background.
        viewModel.loadUserName();
    }

    private void loadBackground() {
        backgroundDrawable.setValue(ResourcesCompat.getDrawable(
                getResources(), DecoratorDrawables.pickRandomDecorator(), null
        ));
        // Empty until the user name arrives, so the title binding has a value from the start.
        welcomeTitle.setValue("");
    }

    private void hideProgressBar() {
        CustomProgressBar progressBar = NavbarInflater.inflateProgressNavbar(this)
                .findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
    }

    private void setWelcomeTitle(String userName) {
        // The name is passed as the format argument of the title string resource.
        String customMessage = getString(R.string.TXT_REGISTRATION_WELCOME_TITLE, userName);
        welcomeTitle.setValue(customMessage);
    }

    public void onContinueClick() {
        openGenderSelector();
    }

    private void openGenderSelector() {
        Intent intent = new Intent(this, UiGenderSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }
}
