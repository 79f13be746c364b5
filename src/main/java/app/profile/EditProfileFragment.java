/*
 * Shows the user's profile and connects its toolbar and dialogs to a profile view model.
 * onCreateView builds the view model, swaps the view model's LiveData into this fragment's fields
 * and observes them with the view lifecycle. onResume then shows a loading placeholder and asks
 * for the profile and gender, and the observers fill the ObservableFields the layout binds to.
 * Edit checks, logout prompts and logout results follow the same path: a view-model call, then a
 * LiveData value, then a handler here that opens a screen, shows a dialog or restarts into the
 * pre-login activity. The toolbar is built twice, because demoUser is only known once a profile
 * arrives.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Tracker;
import app.base.BaseFragment;
import app.category.ProfileData;
import app.databinding.EditProfileFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.DialogManager;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import toolbar.ToolbarButton;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment extends BaseFragment {
    private EditProfileFragmentBinding binding;
    /**
     * Assigned in onCreateView and null before it. Every toolbar, dialog and lifecycle action
     * below goes through it.
     */
    public ProfileViewModelContract viewModel;

    /**
     * Text fields read by the layout binding. bindProfile is their only writer in this class.
     */
    public final ObservableField<String> usernameField = new ObservableField<>();
    public final ObservableField<String> emailField = new ObservableField<>();
    public final ObservableField<String> maskedPasswordField = new ObservableField<>();
    public final ObservableField<String> cityField = new ObservableField<>();
    public final ObservableField<String> birthDateField = new ObservableField<>();
    public final ObservableField<String> bioField = new ObservableField<>();
    public final ObservableField<String> websiteField = new ObservableField<>();
    /**
     * Holds the localized label that updateGender produces, not the numeric gender code.
     */
    public final MutableLiveData<String> genderField = new MutableLiveData<>();
    /**
     * Both flags are cleared by clearFlags in onCreateView. showNotice turns true when an edit
     * check returns a non-empty message.
     */
    public final MutableLiveData<Boolean> commercialNotifications = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showNotice = new MutableLiveData<>();

    /**
     * onCreateView replaces these starting instances with the view model's own LiveData. Anything
     * written to them before that goes to objects that nobody observes.
     */
    public MutableLiveData<String> editCheckResult = new MutableLiveData<>();
    public MutableLiveData<Bundle> logoutPrompt = new MutableLiveData<>();
    public MutableLiveData<String> loadError = new MutableLiveData<>();
    public MutableLiveData<String> logoutResult = new MutableLiveData<>();
    public MutableLiveData<ProfileData> profileData = new MutableLiveData<>();
    public MutableLiveData<Integer> genderValue = new MutableLiveData<>();

    /**
     * Decides whether the toolbar gets the demo logout button. It stays false until bindProfile
     * sees the demo username.
     */
    private boolean demoUser = false;

    /**
     * Gives both flags a concrete false, because a MutableLiveData created without a value reads
     * as null.
     */
    private void clearFlags() {
        commercialNotifications.setValue(false);
        showNotice.setValue(false);
    }

    /**
     * buttons and listeners are parallel lists: the listener at each index serves the button at
     * the same index, so the demo logout entry must be added to both lists or to neither. With
     * demoUser false the toolbar is BACK, NOTIFICATIONS; with true it is BACK, DEMO_LOGOUT,
     * NOTIFICATIONS.
     */
    private void setupToolbar() {
        String title = getResources().getString(R.string.TXT_TABBAR_PROFILE);
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        if (demoUser) {
            buttons.add(ToolbarButton.DEMO_LOGOUT);
        }
        buttons.add(ToolbarButton.NOTIFICATIONS);

        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(this::onBackClicked);
        if (demoUser) {
            listeners.add(this::onLogoutClicked);
        }
        listeners.add(this::onNotificationsClicked);

        ((MainActivity) requireActivity()).setupToolbar(title, buttons, listeners);
    }

    /**
     * 0 gives TXT_GENDER_MALE and 1 gives TXT_GENDER_FEMALE. Every other value gives
     * TXT_GENDER_LATER, including the -1 the presenter uses when no gender is set.
     */
    private void updateGender(int g) {
        if (g == 0) {
            genderField.setValue(getResources().getString(R.string.TXT_GENDER_MALE));
        } else if (g == 1) {
            genderField.setValue(getResources().getString(R.string.TXT_GENDER_FEMALE));
        } else {
            genderField.setValue(getResources().getString(R.string.TXT_GENDER_LATER));
        }
    }

    /**
     * Passes the form title under the key "title" to the edit form screen.
     */
    private void openEditProfile() {
        Bundle data = new Bundle();
        data.putString("title", requireActivity().getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));
        forwardToActivity(ScreenNavigator.EDIT_PROFILE_FORM, data);
    }

    private void openNotifications() {
        forwardToActivity(ScreenNavigator.NOTIFICATIONS, null);
    }

    private void onBackClicked(View v) {
        ((MainActivity) requireActivity()).onBackPressed();
    }

    private void onLogoutClicked(View v) {
        viewModel.logout();
    }

    private void onNotificationsClicked(View v) {
        openNotifications();
    }

    /**
     * An empty message means the logout succeeded. The loading dialog is dismissed in every case,
     * but only success starts the pre-login activity. It uses NEW_TASK and CLEAR_TASK, so the
     * current task is removed and back cannot return here.
     */
    private void onLogoutResult(String message) {
        DialogManager.dismissDialog();
        if (!message.equals("")) {
            return;
        }
        Intent intent = new Intent(activity, UiPreLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * (?s) lets the dot match line terminators too, so every character becomes one asterisk:
     * "pass1" becomes "*****", and only the length stays visible.
     */
    private String maskPassword(String passwordFull) {
        return passwordFull.replaceAll("(?s).", "*");
    }

    /**
     * Only removes the loading placeholder; the error text from loadError is not displayed.
     */
    private void hideProgress(String message) {
        LoadingHelper.hideLoading(binding.addressContainer, binding.divider);
    }

    private void bindProfile(ProfileData profile) {
        // Runs for each profile the view model publishes. The loading placeholder is hidden first,
        // then every bound field is refilled.
        LoadingHelper.hideLoading(binding.addressContainer, binding.divider);

        usernameField.set(profile.getUsername());
        emailField.set(profile.getEmail());
        String maskedPassword = maskPassword(profile.getPassword());
        maskedPasswordField.set(maskedPassword);
        cityField.set(profile.getCity());
        birthDateField.set(profile.getDateOfBirth());
        bioField.set(profile.getBio());
        websiteField.set(profile.getWeb());
        commercialNotifications.setValue(profile.isCommercials());
        updateGender(profile.getGender());
        // Demo mode is inferred from the username text. The toolbar is then rebuilt so the demo
        // logout button appears or disappears.
        demoUser = profile.getUsername().equals("DemoUsername");
        setupToolbar();
    }

    /**
     * Confirmation before logging out. The first action shows the loading dialog and calls logout,
     * whose outcome arrives in onLogoutResult; the second closes both dialogs.
     */
    private void showLogoutDialog(String message) {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            int decoratorId = DecoratorDrawables.pickRandomDecorator();
            String title = getResources().getString(R.string.TXT_LOGOUT_TITLE);
            String cancel = getResources().getString(R.string.TXT_LOGOUT_TITLE);
            String ok = getResources().getString(R.string.TXT_CANCEL);
            dialog.setContent(false, decoratorId, false, title, message, cancel, ok, false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            DialogManager.showDialog(activity);
                            viewModel.logout();
                        }

                        @Override
                        public void onSecondAction() {
                            dialog.dismiss();
                            DialogManager.dismissDialog();
                        }
                    });
            // show throws if the window token is gone or the fragment manager has already saved
            // its state. Those exceptions are swallowed, so no dialog appears.
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            // ignore
        }
    }

    /**
     * A single-button dialog for a logout attempted without network. Its first action only closes
     * it, and its second does nothing.
     */
    private void showNetworkErrorDialog() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            int decoratorId = DecoratorDrawables.pickRandomDecorator();
            String title = getResources().getString(R.string.TXT_TITLE_EDIT_PROFILE);
            String message = getResources().getString(R.string.TXT_NETWORK_ERROR);
            String cancel = getResources().getString(R.string.TXT_OK_BT);
            dialog.setContent(true, decoratorId, false, title, message, cancel, "", true,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            // ignore
        }
    }

    /**
     * Only emptiness matters here. Empty opens the edit form; anything else raises showNotice for
     * the layout.
     */
    private void onEditResult(String message) {
        if (message.equals("")) {
            openEditProfile();
        } else {
            showNotice.setValue(true);
        }
    }

    /**
     * The loading dialog is shown first. If isError is true, it is closed again and the network
     * error is shown. A missing or empty popup_message, as sent for demo accounts, logs out at
     * once. Otherwise the message goes into the confirmation dialog. In the last two cases the
     * loading dialog stays up until the logout result or cancel closes it.
     */
    private void onLogoutPrompt(Bundle bundle) {
        DialogManager.showDialog(activity);
        boolean isError = bundle.getBoolean("isError", false);
        String popupMessage = bundle.getString("popup_message", "");
        if (isError) {
            DialogManager.dismissDialog();
            showNetworkErrorDialog();
        } else if (popupMessage.equals("")) {
            viewModel.logout();
        } else {
            showLogoutDialog(popupMessage);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front: it logs the screen view, shows the
        // placeholder and requests fresh data. bindProfile or hideProgress removes the placeholder
        // again.
        Tracker.getInstance(getContext()).logScreen("Edit profile");
        LoadingHelper.showLoading(binding.addressContainer, binding.divider);
        viewModel.loadProfile();
        viewModel.loadGender();
    }

    public void onEditClicked() {
        viewModel.requestEdit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment itself is bound as the layout's viewModel variable, so the layout reads the
        // fields declared above.
        binding = EditProfileFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        AppDependencies holder = new AppDependencies();
        // The view model comes straight from the factory's create call, with no ViewModelProvider
        // in between.
        viewModel = new ProfileViewModelFactory(holder).create(ProfileViewModel.class);
        // Flags and toolbar are set before any data arrives, so the toolbar starts without the
        // demo button.
        clearFlags();
        setupToolbar();
        // Each field is replaced by the view model's LiveData and observed with the view lifecycle
        // owner. That stops the callbacks, which use binding, when the view is destroyed.
        editCheckResult = viewModel.getEditCheckResult();
        editCheckResult.observe(getViewLifecycleOwner(), this::onEditResult);
        logoutPrompt = viewModel.getLogoutPrompt();
        logoutPrompt.observe(getViewLifecycleOwner(), this::onLogoutPrompt);
        loadError = viewModel.getLoadError();
        loadError.observe(getViewLifecycleOwner(), this::hideProgress);
        logoutResult = viewModel.getLogoutResult();
        logoutResult.observe(getViewLifecycleOwner(), this::onLogoutResult);
        profileData = viewModel.getProfile();
        profileData.observe(getViewLifecycleOwner(), this::bindProfile);
        genderValue = viewModel.getGender();
        // Gender is published separately from the profile, so whichever value arrives last decides
        // the label shown.
        genderValue.observe(getViewLifecycleOwner(), x -> updateGender(x));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy. Observers tied to the view lifecycle no longer
        // call handlers that use binding.
        binding = null;
    }
}
