/*
 * Runs the welcome screen where the user picks a genome data file, or the demo file, and a
 * provider before starting analysis. onCreateView builds a WelcomeViewModel2, binds this fragment
 * itself as the layout's variable, and observes the view model's live data. Those observers switch
 * between demo and regular texts, open the document picker, show copy and unzip progress, and fill
 * filePath, zipSource and zipFolder. The start button packs these fields, plus the selected
 * provider id, into the bundle that navigateToAnalysis sends on. Both result launchers are
 * registered before the fragment starts, as the Activity Result API requires.
 */
package app.fileprocess;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;
import app.analytics.CrashLogger;
import app.base.BaseFragment;
import app.databinding.ProcessFileFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.AppPreferences;
import app.main.DialogManager;
import app.main.ScreenNavigator;
import dependencies.AppDependencies;
import uikit.DropdownItem;
import toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WelcomeFragment extends BaseFragment {

    /**
     * Inflated in onCreateView and cleared in onDestroyView. loadProviders reads
     * binding.trailingIcon, so it must run after inflation.
     */
    private ProcessFileFragmentBinding binding;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Id of the selected dropdown item, or "" when nothing is selected; loadProviders resets it to
     * "".
     */
    private String provider;
    /**
     * Set only by onZipInfo, so it stays null in the analysis bundle until the path live data
     * emits.
     */
    private String zipFolder;
    /**
     * Set by onFileSelected, onPathChanged or the demo branches, and sent as
     * path_from_file_browser.
     */
    private String filePath;
    /**
     * Holds only the most recent blocking progress popup, which dismissDialog closes when a
     * terminal copy status arrives.
     */
    private CustomPopupFragment progressDialog;
    /**
     * These public live data fields are read by the layout through binding.setViewModel(this).
     */
    public final MutableLiveData<String> startText = new MutableLiveData<>();
    public final MutableLiveData<List<DropdownItem>> providers = new MutableLiveData<>();
    public final MutableLiveData<Boolean> startEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> analyzeText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDemo = new MutableLiveData<>();
    public final MutableLiveData<String> analyzeYourFileText = new MutableLiveData<>();
    public final MutableLiveData<String> chooseText = new MutableLiveData<>();
    public final MutableLiveData<String> fileName = new MutableLiveData<>();
    /**
     * Starts as "" so source_zip_file is never null before zip info arrives.
     */
    private String zipSource = "";
    private ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Each of these four initial instances is replaced in onCreateView by the view model's own
     * live data, so writes go to the view model.
     */
    public MutableLiveData<Bundle> welcomeBundle = new MutableLiveData<>();
    public MutableLiveData<WelcomeAction> actionEvent = new MutableLiveData<>();
    public MutableLiveData<CopyStatus> copyStatus = new MutableLiveData<>();
    public MutableLiveData<String> statusText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> onboardingFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showNotifBanner = new MutableLiveData<>();
    public final MutableLiveData<Boolean> demoFlag = new MutableLiveData<>();
    /**
     * Read from the arguments in readOnboardingFlag; it drives the toolbar, tab bar visibility,
     * back blocking and the is_in_onboarding bundle key.
     */
    private boolean inOnboarding = false;
    public WelcomeViewModelApi viewModel;


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Always releases the back block that onResume sets during onboarding.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) activity).setHomeBackBlocked(false);
    }

    /**
     * A null selection maps to "", so the analysis bundle carries "" rather than null.
     */
    public void onProviderSelected(DropdownItem item) {
        if (item != null) {
            provider = item.getId();
        } else {
            provider = "";
        }
    }


    /**
     * The view model is cleaned up first. Back stays blocked only while in onboarding, until onPause
     * clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.cleanup();
        ((MainActivity) activity).setHomeBackBlocked(inOnboarding);
    }

    public void onFirstStep() {
        viewModel.resetWelcome();
    }

    /**
     * Saves the current path and displayed name through the view model before moving on to the
     * processing tutorial.
     */
    public void onContinue() {
        viewModel.saveProviderInfo(filePath, fileName.getValue());
        navigateToNext();
    }

    /**
     * Shows the shared DialogManager dialog, which onLoginState later dismisses, and turns
     * notifications off; onOnboardingSkip does the same but turns them on.
     */
    public void onSkip() {
        DialogManager.showDialog(activity);
        viewModel.setNotificationsEnabled(false);
    }

    public void onNotifClick(View v) {
        openNotificationSettings();
    }

    public void onStartClick() {
        // While a backup is running, analysis is not started and a popup explains why.
        if (AppPreferences.isMakingBackup(activity)) {
            showBackupInProgress();
        } else {
            navigateToAnalysis();
        }
    }

    /**
     * zipFolder may still be null here, and provider is "" if none was chosen.
     */
    private void navigateToAnalysis() {
        Bundle bundle = new Bundle();
        bundle.putString("provider", provider);
        bundle.putString("path_from_file_browser", filePath);
        bundle.putBoolean("is_in_onboarding", inOnboarding);
        bundle.putString("source_zip_file", zipSource);
        bundle.putString("zip_folder", zipFolder);
        forwardToActivity(ScreenNavigator.PROCESS_FILE, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onOnboardingSkip() {
        DialogManager.showDialog(activity);
        viewModel.setNotificationsEnabled(true);
    }

    public void onRetryClick() {
        viewModel.resetWelcome();
    }

    public void onDismissClick() {
        viewModel.setResultNavigation(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The settings launcher is registered in onAttach, well before the fragment starts.
        registerLaunchers();
    }

    protected void setupToolbar() {
        // In onboarding the progress navbar is inflated with its bar hidden; otherwise the
        // activity toolbar gets the analyze title and a back button wired to onBackClick.
        if (inOnboarding) {
            View navbar = NavbarInflater.inflateProgressNavbar(activity);
            CustomProgressBar cpb = navbar.findViewById(R.id.progress_bar);
            cpb.setVisibility(View.GONE);
        } else {
            String title = getResources().getString(R.string.TXT_WELCOME_ANALYZE);
            List<ToolbarButton> leftButtons = new ArrayList<>();
            leftButtons.add(ToolbarButton.BACK);
            List<View.OnClickListener> leftCallbacks = new ArrayList<>();
            leftCallbacks.add(this::onBackClick);
            ((MainActivity) requireActivity()).setupToolbar(title, leftButtons, leftCallbacks);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The picker launcher is registered before the view exists, ahead of the started state.
        registerFilePicker();
        // Must run before setupToolbar and setTabBarVisible, because both read inOnboarding.
        readOnboardingFlag();
        binding = ProcessFileFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // The layout binds to this fragment's live data fields, not to the view model.
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppDependencies holder = new AppDependencies();

        // The factory gets a fresh dependency holder, null and an empty string, and builds a
        // WelcomeViewModel2.
        WelcomeViewModelFactory factory = new WelcomeViewModelFactory(holder, null, "");
        viewModel = factory.create(WelcomeViewModel2.class);
        // Each observer is tied to the view lifecycle, so it detaches when the view is destroyed.
        welcomeBundle = viewModel.getArgumentsLive();
        welcomeBundle.observe(getViewLifecycleOwner(), this::applyWelcomeState);
        actionEvent = viewModel.getPickerLiveData();
        actionEvent.observe(getViewLifecycleOwner(), this::onAction);
        copyStatus = viewModel.getWelcomeStepLive();
        copyStatus.observe(getViewLifecycleOwner(), this::onCopyStatus);
        statusText = viewModel.getErrorLive();
        // The error live data feeds onPathChanged, where any non-empty string is treated as a
        // picked file path.
        statusText.observe(getViewLifecycleOwner(), this::onPathChanged);
        // The provider live data carries a path and display name pair, and the path live data
        // carries the zip source and folder pair.
        viewModel.getProviderLive().observe(getViewLifecycleOwner(), this::onFileSelected);
        viewModel.getPathLive().observe(getViewLifecycleOwner(), this::onZipInfo);
        viewModel.getOnboardingLive().observe(getViewLifecycleOwner(), this::onOnboardingChanged);
        viewModel.getLoadingLive().observe(getViewLifecycleOwner(), this::updateDemoEnabled);
        viewModel.getCardLive().observe(getViewLifecycleOwner(), this::onLoginState);

        // loadProviders resets the fields before initWelcome runs, so values that initWelcome
        // posts are not overwritten. Its statusText.setValue("") reaches the view model's error
        // live data, and onPathChanged ignores the empty string.
        setupToolbar();
        loadProviders();
        ((MainActivity) activity).setTabBarVisible(!inOnboarding);
        // initWelcome comes last, after every observer is attached, so the values it posts reach
        // them.
        viewModel.initWelcome();
        return rootView;
    }

    /**
     * The flag value is ignored; any emission restarts the main screen.
     */
    private void onOnboardingChanged(boolean onboarding) {
        openMain();
    }

    /**
     * The demo branch fixes the path and name to the demo file and enables start. The regular
     * branch only swaps texts and shows the notification banner when hasNotifPermission is false
     * or missing.
     */
    private void applyWelcomeState(Bundle data) {
        if (data.getBoolean("isDemo", false)) {
            isDemo.setValue(true);
            demoFlag.setValue(true);
            analyzeYourFileText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_ANALYZE_YOUR_FILE_DEMO));
            chooseText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_CHOOSE_DEMO));
            startText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_START_DEMO_TEXT));
            filePath = "genome_demo.txt";
            fileName.setValue("genome_demo.txt");
            startEnabled.setValue(true);
            analyzeText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_ANALYZE_DEMO));
        } else {
            boolean hasNotifPermission = data.getBoolean("hasNotifPermission", false);
            showNotifBanner.setValue(!hasNotifPermission);
            isDemo.setValue(false);
            demoFlag.setValue(false);
            analyzeYourFileText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_ANALYZE_YOUR_FILE));
            chooseText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_CHOOSE));
            startText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_START_TEXT));
            analyzeText.setValue(activity.getResources().getString(R.string.TXT_WELCOME_ANALYZE));
        }
    }


    /**
     * demoFlag is true only when the screen is in demo mode and the loading value is true; a null
     * isDemo counts as false.
     */
    private void updateDemoEnabled(boolean enabled) {
        Boolean value = isDemo.getValue();
        boolean isDemo = Boolean.TRUE.equals(value);
        this.demoFlag.setValue(isDemo && enabled);
    }

    private void onBackClick(View v) {
        MainActivity ma = (MainActivity) requireActivity();
        ma.onBackPressed();
    }

    /**
     * Cancelled or failed picks are ignored. For RESULT_OK, requireNonNull throws if no data
     * intent came back.
     */
    private void onFilePicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent response = Objects.requireNonNull(result.getData());
            handleFileUri(response);
        }
    }

    /**
     * Clearing the task means back cannot return to this screen after opening registration.
     */
    private void navigateToRegister() {
        Intent intent = new Intent(activity, UiPreLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("go_to_login", false);
        intent.putExtra("go_to_register", true);
        startActivity(intent);
    }

    /**
     * Always dismisses the shared dialog, but navigates only when first is the empty string. Then
     * second chooses registration when true and login when false.
     */
    private void onLoginState(Pair<String, Boolean> loginState) {
        DialogManager.dismissDialog();
        if (loginState.first.equals("")) {
            if (loginState.second) {
                navigateToRegister();
            } else {
                openLogin();
            }

        }

    }

    /**
     * The URI is passed to processFile as returned, without a null check.
     */
    private void handleFileUri(Intent result) {
        Uri uri = result.getData();
        viewModel.processFile(uri);
    }

    /**
     * An IllegalStateException from dismissing, for example after state is saved, is swallowed.
     * progressDialog keeps its reference afterwards.
     */
    private void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
        }

    }

    /**
     * A one-button popup whose action closes it and opens the all-files-access settings.
     */
    private void showNonAccessError() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_COPYERROR_NONACCESS_TITLE),
                    getResources().getString(R.string.TXT_COPYERROR_NONACCESS_MESSAGE),
                    getResources().getString(R.string.TXT_COPYERROR_SETTINGS),
                    "", false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            dialog.dismiss();
                            openAppSettings();
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
        }

    }

    /**
     * Below Android R no intent is built, so nothing is launched.
     */
    private void openAppSettings() {
        try {
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            }
            // The all-files-access settings screen only exists on newer Android versions
            if (intent != null) {
                intent.setData(Uri.parse("package:com.garlelia.genomapp"));
                settingsLauncher.launch(intent);
            }
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }

    }


    /**
     * If registration throws, the error is only logged and settingsLauncher is left unset.
     */
    private void registerLaunchers() {
        try {
            settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), WelcomeFragment::noOpResult);
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }

    /**
     * A missing key counts as not in onboarding. The value is also published to onboardingFlag for
     * the layout.
     */
    private void readOnboardingFlag() {
        boolean attrib = data.getBoolean("is_in_onboarding", false);
        this.inOnboarding = attrib;
        onboardingFlag.setValue(inOnboarding);
    }

    /**
     * The popup has one OK button that only closes it. Window and state errors are swallowed, so a
     * show after the activity is gone does nothing.
     */
    private void showBackupInProgress() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_APP_NAME),
                    getResources().getString(R.string.TXT_BACKUP_INPROGRESS),
                    getResources().getString(R.string.TXT_OK_BT),
                    "", false, new CustomPopupFragment.PopupListener() {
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
        }

    }

    /**
     * Same one-button popup as above, with the given message and a close label.
     */
    private void showMessage(String message) {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_APP_NAME),
                    message,
                    getResources().getString(R.string.TXT_WELCOME_CLOSE),
                    "", false, new CustomPopupFragment.PopupListener() {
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
        }

    }

    /**
     * Shown when no app on the device can handle the open-document intent.
     */
    private void showNoFilePicker() {
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true,
                    DecoratorDrawables.pickRandomDecorator(),
                    false,
                    getResources().getString(R.string.TXT_APP_NAME),
                    getResources().getString(R.string.TXT_FILEPICKERNOTFOUND_MESSAGE),
                    getResources().getString(R.string.TXT_OK_BT),
                    "", false, new CustomPopupFragment.PopupListener() {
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
        }

    }

    /**
     * COPYING and UNZIPPING open a blocking progress popup, and every other status except
     * NOTSUPPORTED closes it first. A null status matches no branch and is ignored.
     */
    private void onCopyStatus(CopyStatus status) {
        if (status == CopyStatus.NOTSUPPORTED) {
            showMessage(activity.getResources().getString(R.string.TXT_FILEERROR_NOTSUPPORTED));
        } else if (status == CopyStatus.COPYING) {
            showBlockingProgress(getResources().getString(R.string.TXT_WELCOME_FILE_COPYING));
        } else if (status == CopyStatus.COPIED_OK) {
            dismissDialog();
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WELCOME_FILE_TRANSFERED), Toast.LENGTH_LONG).show();
        } else if (status == CopyStatus.COPIED_ERROR_NONACCESS) {
            dismissDialog();
            showNonAccessError();
        } else if (status == CopyStatus.COPIED_ERROR) {
            dismissDialog();
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_FILEERROR_OPEN), Toast.LENGTH_LONG).show();
        } else if (status == CopyStatus.UNZIPPING) {
            showBlockingProgress(getResources().getString(R.string.TXT_FILEBROWSER_UNZIP_TITLE));
        } else if (status == CopyStatus.UNZIPPED_EMPTY) {
            dismissDialog();
            showMessage(activity.getResources().getString(R.string.TXT_FILEERROR_UNZIPPEDEMPTY));
        } else if (status == CopyStatus.UNZIPPED_MULTIPLE) {
            dismissDialog();
            showMessage(activity.getResources().getString(R.string.TXT_FILEERROR_UNZIPPEDMULTIPLE));
        } else if (status == CopyStatus.UNZIPPED_OK) {
            dismissDialog();
        }
    }

    /**
     * The popup has no buttons and cannot be closed by the user, so only dismissDialog closes it
     * through progressDialog.
     */
    private void showBlockingProgress(String title) {
        try {
            progressDialog = new CustomPopupFragment();
            progressDialog.setContent(false,
                    DecoratorDrawables.pickRandomDecorator(),
                    true,
                    title,
                    getResources().getString(R.string.TXT_FILEBROWSER_UNZIP_MESSAGE),
                    "",
                    "", false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
            progressDialog.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
        }

    }

    /**
     * first is the file path and second is the name shown on screen; either one enables start.
     */
    private void onFileSelected(Pair<String, String> pair) {
        this.filePath = pair.first;
        fileName.setValue(pair.second);
        startEnabled.setValue(true);
    }

    private void onZipInfo(Pair<String, String> pair) {
        this.zipSource = pair.first;
        this.zipFolder = pair.second;
    }

    /**
     * PROCESSDEMO repeats the demo path setup from applyWelcomeState; any other value is ignored.
     */
    private void onAction(WelcomeAction action) {
        if (action == WelcomeAction.PICKFILE) {
            launchFilePicker();
        } else if (action == WelcomeAction.PROCESSDEMO) {
            filePath = "genome_demo.txt";
            fileName.setValue("genome_demo.txt");
            startEnabled.setValue(true);
        }

    }


    /**
     * The ids "1" to "12" are what onProviderSelected stores in provider. The method also resets
     * the name, start button, status text, banner and provider.
     */
    private void loadProviders() {
        List<DropdownItem> dropdownItems = new ArrayList<>();
        dropdownItems.add(new DropdownItem("1", "23andme"));
        dropdownItems.add(new DropdownItem("2", "Ancestry"));
        dropdownItems.add(new DropdownItem("3", "Family Tree DNA"));
        dropdownItems.add(new DropdownItem("4", "My Heritage"));
        dropdownItems.add(new DropdownItem("5", "Genes for Good"));
        dropdownItems.add(new DropdownItem("6", "Geno 2.0"));
        dropdownItems.add(new DropdownItem("7", "Living DNA"));
        dropdownItems.add(new DropdownItem("8", "TellmeGen"));
        dropdownItems.add(new DropdownItem("9", "Vitagene"));
        dropdownItems.add(new DropdownItem("10", "VCF"));
        dropdownItems.add(new DropdownItem("11", getResources().getString(R.string.TXT_WELCOME_PROVIDER_OTHER)));
        dropdownItems.add(new DropdownItem("12", getResources().getString(R.string.TXT_WELCOME_PROVIDER_UNKNOWN)));
        providers.setValue(dropdownItems);
        fileName.setValue("");
        startEnabled.setValue(false);
        statusText.setValue("");
        // requireNonNull throws if the info drawable cannot be loaded.
        Drawable trailingIcon = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.ui_info, null));
        trailingIcon.setTint(getResources().getColor(R.color.primary1_secondary3));
        binding.trailingIcon.setImageDrawable(trailingIcon);
        showNotifBanner.setValue(false);
        provider = "";
    }

    private void registerFilePicker() {
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFilePicked);
    }

    private static void noOpResult(ActivityResult result) {
    }

    private void onPathChanged(String fileText) {
        // Only the last "/" segment is shown as the name, so "/storage/data/genome.txt" displays
        // "genome.txt", and a path with no slash is shown whole.
        if (!fileText.equals("")) {
            filePath = fileText;
            String[] tokens = fileText.split("/");
            String value = tokens[tokens.length - 1];
            fileName.setValue(value);
            startEnabled.setValue(true);
            Analytics.getInstance(activity).logAction("File", "Action", "Process");
        }
    }

    private void launchFilePicker() {
        // Accepts any MIME type. If no activity can handle the intent, the picker popup is shown
        // instead.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        try {
            filePickerLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            showNoFilePicker();
        }
    }


    private void navigateToNext() {
        forwardToActivity(ScreenNavigator.HELP_TUTORIAL_PROCESSFILE, null);
    }

    /**
     * Restarts MainActivity in a fresh task with first_view set to 102.
     */
    private void openMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("first_view", 102);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null;
    }

    private void openLogin() {
        Intent intent = new Intent(activity, UiPreLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("go_to_login", true);
        intent.putExtra("go_to_register", false);
        startActivity(intent);
    }

    /**
     * On Android O and later it opens this app's notification settings through settingsLauncher;
     * older versions get a toast instead.
     */
    private void openNotificationSettings() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.garlelia.genomapp");
                settingsLauncher.launch(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_DEPRECATED_VERSION), Toast.LENGTH_LONG).show();
            }
        } catch (IllegalStateException e) {
            CrashLogger.logGenome("ERROR: " + e.getLocalizedMessage());
        }
    }
}
