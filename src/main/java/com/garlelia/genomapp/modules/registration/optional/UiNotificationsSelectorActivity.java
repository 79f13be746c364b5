/*
 * Collects the optional opt-in and the notification permission, then saves the registration and
 * opens MainActivity. Two launchers are registered in onCreate: one requests POST_NOTIFICATIONS
 * and writes the granted flag into notificationsEnabled, and the other opens the system
 * notification settings. The notifications toggle either asks for the permission or shows a popup
 * that points to settings, and the popup buttons also set notificationsEnabled. On continue, the
 * gender from the selected_gender extra and the opt-in value are saved; notificationsEnabled is
 * not part of what is saved.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import app.databinding.NotificationsSelectorActivityBinding;

import app.dialog.CustomPopupFragment;

import app.analytics.CrashLogger;

import app.category.CountedFlag;

public class UiNotificationsSelectorActivity extends AppCompatActivity {
    public RegistrationViewModelContract viewModel;
    public final MutableLiveData<Boolean> optionalOptIn = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationsEnabled = new MutableLiveData<>();

    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.configureWindow(this);

        NotificationsSelectorActivityBinding binding = NotificationsSelectorActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        // registerForActivityResult must be called before the activity is started, which is why
        // both launchers are set up in onCreate. Calling it later throws IllegalStateException,
        // which is logged.
        registerSettingsLauncher();
        registerPermissionLauncher();

        showProgress();
        initViews();

        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        // Both switches start false, so the toggles flip a known value instead of null.
        optionalOptIn.setValue(false);
        notificationsEnabled.setValue(false);
    }

    private void showProgress() {
        CustomProgressBar progressBar = NavbarInflater.inflateProgressNavbar(this).findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setCustomProgressBarValues(40.0F);
    }

    private void registerSettingsLauncher() {
        try {
            settingsLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    UiNotificationsSelectorActivity::onSettingsResult
            );
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }

    private void registerPermissionLauncher() {
        try {
            // The callback gets true when the user grants the permission and false when the user
            // denies it, and it stores that value directly.
            permissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    notificationsEnabled::setValue
            );
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }

    public void toggleOptionalOptIn() {
        // False becomes true and true becomes false; a null value would become false.
        optionalOptIn.setValue(Boolean.FALSE.equals(optionalOptIn.getValue()));
    }

    public void onNotificationsToggle() {
        // Null counts as off.
        boolean isEnabled = Boolean.TRUE.equals(notificationsEnabled.getValue());

        notificationsEnabled.setValue(!isEnabled);

        // When the switch was on, the popup with the settings message is shown, and the value
        // stays true unless the popup's cancel button is pressed. When it was off, the value stays
        // false until the permission flow sets it.
        if (isEnabled) {
            notificationsEnabled.setValue(true);
            showNotificationsDialog(getResources().getString(R.string.TXT_NOTIFICATIONS_SETTINGS_NOOK));

        } else {
            notificationsEnabled.setValue(false);
            requestNotificationPermission();
        }
    }

    public void onContinueClick() {
        // The selection is saved before MainActivity starts and this task is cleared.
        saveNotificationsSelection();
        openMainActivity();
    }

    private static void onSettingsResult(ActivityResult result) {

    }

    private void requestNotificationPermission() {
        // From API level S_V2 the current grant is checked first, and an existing grant just turns
        // the switch on without asking. On lower levels the popup offering settings is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationsEnabled.setValue(true);
                return;
            }

            // If a rationale should be shown, API 33 (TIRAMISU) and up launch the system request
            // and older versions show a toast. Otherwise the popup pointing to settings is shown.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.TXT_DEPRECATED_VERSION),
                            Toast.LENGTH_LONG).show();
                }

            } else {
                showNotificationsDialog(getResources().getString(R.string.TXT_NOTIFICATIONS_SETTINGS_OK));
            }

        } else {
            showNotificationsDialog(getResources().getString(R.string.TXT_NOTIFICATIONS_SETTINGS_OK));
        }
    }

    private void showNotificationsDialog(String message) {
        try {
            CustomPopupFragment customPop = new CustomPopupFragment();
            // The first button turns the switch on and opens notification settings, and the second
            // turns it off. The other arguments pass the title and a random decorator.
            customPop.setContent(
                    false,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_REGISTRATION_NOTIFS_PUSH_TITLE),              // title
                    message,                                                         // body
                    getResources().getString(R.string.TXT_NAVBAR_SETTINGS),          // first button
                    getResources().getString(R.string.TXT_CANCEL),                   // second button
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            notificationsEnabled.setValue(true);
                            openAppNotificationSettings();
                        }

                        @Override
                        public void onSecondAction() {
                            notificationsEnabled.setValue(false);
                        }
                    }
            );
            // show can throw IllegalStateException after the activity's state has been saved. That
            // exception and BadTokenException are caught, so no popup appears and the switch keeps
            // its value.
            customPop.show(getSupportFragmentManager(), "");

        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    private void openAppNotificationSettings() {
        try {
            // The per-app notification settings screen with EXTRA_APP_PACKAGE exists from API 26
            // (O); below that a toast is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.garlelia.genomapp");
                settingsLauncher.launch(intent);
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.TXT_DEPRECATED_VERSION),
                        Toast.LENGTH_LONG).show();
            }

        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }

    private void saveNotificationsSelection() {
        // A missing extra gives -1, the same value the gender screen sends when there is no male
        // or female choice.
        int selectedGender = getIntent().getIntExtra("selected_gender", -1);

        // The opt-in is true only when optionalOptIn holds TRUE; null gives false.
        CountedFlag registration = new CountedFlag(
                selectedGender,
                Boolean.TRUE.equals(optionalOptIn.getValue())
        );

        viewModel.saveRegistration(registration);
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Passes 111 as first_view and clears the task so Back does not return to onboarding.
        intent.putExtra("first_view", 111);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }
}
