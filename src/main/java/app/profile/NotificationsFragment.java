/*
 * Notifications screen with two switches bound to the fragment itself. notificationsEnabled is the
 * app's push preference, saved through the view model, and permissionGranted follows the system
 * notification permission. onAttach registers two activity-result launchers: one requests the
 * permission, the other opens the system notification settings. onCreateView resets both switches,
 * observes the profile and the permission LiveData and loads the profile once, while onResume
 * reloads the notification settings on every return. Turning on the permission switch leads to the
 * system request, a dialog leading to settings, or a toast, depending on version and rationale.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.analytics.CrashLogger;
import app.base.BaseFragment;
import app.category.ProfileData;
import app.databinding.NotificationsSelectorBinding2;
import app.dialog.CustomPopupFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import dependencies.AppDependencies;

import java.util.ArrayList;

public class NotificationsFragment extends BaseFragment {
    private NotificationsSelectorBinding2 binding;
    /**
     * Both launchers stay null if registration threw. A permission request's result goes straight
     * into permissionGranted.
     */
    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;
    public ProfileViewModelContract viewModel;
    public final MutableLiveData<Boolean> notificationsEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> permissionGranted = new MutableLiveData<>();

    /**
     * Ignored: the state shown after leaving settings comes from the reload in onResume.
     */
    private static void onSettingsResult(ActivityResult activityResult) {
    }

    private void onPermissionStateChanged(boolean granted) {
        this.permissionGranted.setValue(granted);
    }

    /**
     * Both switches start off until the profile and permission LiveData deliver values.
     */
    private void resetToggles() {
        this.notificationsEnabled.setValue(false);
        this.permissionGranted.setValue(false);
    }

    private void setupToolbar() {
        final String string = this.getResources().getString(R.string.TXT_TITLE_NOTIFICATIONS);
        final ArrayList<ToolbarButton> list = new ArrayList<ToolbarButton>();
        list.add(ToolbarButton.BACK);
        final ArrayList<View.OnClickListener> list2 = new ArrayList<View.OnClickListener>();
        list2.add(view -> this.onBackClicked(view));
        ((MainActivity) this.requireActivity()).setupToolbar(string, list, list2);
    }

    private void openNotificationSettings() {
        try {
            // From API 26 the app notification settings screen is opened with the package extra;
            // older versions get a toast instead.
            if (Build.VERSION.SDK_INT >= 26) {
                final Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", "com.garlelia.genomapp");
                this.settingsLauncher.launch(intent);
                return;
            }
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.TXT_DEPRECATED_VERSION), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException ex) {
            // launch throws IllegalStateException for a launcher that is not registered; the error
            // is logged instead of crashing.
            CrashLogger.logGenome("ERROR: " + ex.getLocalizedMessage());
        }
    }

    private void onBackClicked(final View view) {
        ((MainActivity) this.requireActivity()).onBackPressed();
    }

    /**
     * registerForActivityResult must run before the fragment is created, so onAttach calls both
     * methods; a later call throws IllegalStateException, which is logged here.
     */
    private void registerSettingsLauncher() {
        try {
            this.settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onSettingsResult(activityResult));
        } catch (IllegalStateException ex) {
            CrashLogger.logGenome("ERROR: " + ex.getLocalizedMessage());
        }
    }

    private void registerPermissionLauncher() {
        try {
            this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), this.permissionGranted::setValue);
        } catch (IllegalStateException ex) {
            CrashLogger.logGenome("ERROR: " + ex.getLocalizedMessage());
        }
    }

    private void onProfileLoaded(final ProfileData profileData) {
        this.notificationsEnabled.setValue(profileData.isPushEnabled());
    }

    /**
     * Trace by version. Below 32 the settings dialog is shown. From 32 a granted permission
     * returns at once. Otherwise, when a rationale should be shown, API 33 and up launch the
     * system request and 32 shows a toast. When it should not, as before the first request or
     * after a permanent denial, the settings dialog is shown.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 32) {
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (this.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                if (Build.VERSION.SDK_INT >= 33) {
                    this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.TXT_DEPRECATED_VERSION), Toast.LENGTH_LONG).show();
            } else {
                this.showPermissionDialog(this.getResources().getString(R.string.TXT_NOTIFICATIONS_SETTINGS_OK));
            }
        } else {
            this.showPermissionDialog(this.getResources().getString(R.string.TXT_NOTIFICATIONS_SETTINGS_OK));
        }
    }

    private void showPermissionDialog(final String text) {
        try {
            final CustomPopupFragment dialog = new CustomPopupFragment();
            // The first action, labelled with the settings string, turns the switch on and opens
            // the settings; the second, labelled cancel, turns it off. The real permission is read
            // again in onResume.
            dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, this.getResources().getString(R.string.TXT_REGISTRATION_NOTIFS_PUSH_TITLE), text, this.activity.getResources().getString(R.string.TXT_NAVBAR_SETTINGS), this.activity.getResources().getString(R.string.TXT_CANCEL), false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    NotificationsFragment.this.permissionGranted.setValue(true);
                    NotificationsFragment.this.openNotificationSettings();
                }

                @Override
                public void onSecondAction() {
                    NotificationsFragment.this.permissionGranted.setValue(false);
                }
            });
            dialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so returning from the system settings refreshes the
        // permission.
        this.viewModel.loadNotificationSettings();
        this.viewModel.dismissNotificationsBlock();
    }

    public void onPushToggled() {
        // Flips the preference: false becomes true, and true or null becomes false. The value just
        // stored, which is never null, is then saved.
        this.notificationsEnabled.setValue(Boolean.FALSE.equals(this.notificationsEnabled.getValue()));
        this.viewModel.setPushNotifications(this.notificationsEnabled.getValue());
    }

    public void onPermissionToggled() {
        final boolean equals = Boolean.TRUE.equals(this.permissionGranted.getValue());
        // Both branches overwrite this flipped value, so the switch ends where it started; the old
        // value only picks the branch.
        this.permissionGranted.setValue(!equals);
        if (equals) {
            // The switch stays on until the user turns notifications off in the system settings
            this.permissionGranted.setValue(true);
            this.showPermissionDialog(this.getResources().getString(R.string.TXT_NOTIFICATIONS_SETTINGS_NOOK));
        } else {
            // Stays off until the permission result or a dialog choice sets it.
            this.permissionGranted.setValue(false);
            this.requestNotificationPermission();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Runs before onCreate, as launcher registration requires.
        this.registerSettingsLauncher();
        this.registerPermissionLauncher();
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.binding = NotificationsSelectorBinding2.inflate(layoutInflater, viewGroup, false);
        final View root = this.binding.getRoot();
        this.binding.setViewModel(this);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.viewModel = new ProfileViewModelFactory(new AppDependencies()).create(ProfileViewModel.class);
        this.resetToggles();
        this.setupToolbar();
        this.viewModel.getProfile().observe(this.getViewLifecycleOwner(), profileData -> this.onProfileLoaded(profileData));
        this.viewModel.isNotificationsAllowed().observe(this.getViewLifecycleOwner(), granted -> this.onPermissionStateChanged(granted));
        // The profile loads once per view here; notification settings reload on every resume.
        this.viewModel.loadProfile();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
