/*
 * Launch screen that picks the first screen to show. onCreate sets up the binding and view model,
 * observes navigationTarget and starts routing: below stored database version 31 it shows an
 * update dialog, opens the database on the app executor and routes with no forced view back on the
 * main thread; otherwise it opens the database at once and routes with a view code taken from the
 * intent's notification extras or deep link. handleNavigation turns the target code into an
 * activity start, and onNewIntent repeats routing for later intents. pendingUrl carries a
 * notification URL from parsing to target 108.
 */
package com.garlelia.genomapp.modules.prelogin;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;
import app.analytics.GenomappDatabase;
import app.analytics.Tracker;
import app.databinding.PreLoginActivityBinding;
import app.dialog.CustomPopupFragment;
import app.main.AppPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.login.UiLoginActivity;
import com.garlelia.genomapp.modules.registration.mandatory.UiRegistrationActivity;
import com.garlelia.genomapp.modules.registration.optional.UiWelcomeActivity;
import com.garlelia.genomapp.ui.activities.OnBoardingSlideViewerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UiPreLoginActivity extends AppCompatActivity {

    /**
     * Starts true in initLoadingState and is set false for target 101 or an unknown target.
     */
    public final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();
    /**
     * A random decorator drawable chosen in initLoadingState.
     */
    public final MutableLiveData<Drawable> backgroundDrawable = new MutableLiveData<>();
    /**
     * Assigned in onCreate; null before then.
     */
    public PreloginContract viewModel;
    /**
     * Kept so routeToDefault can close the update dialog once the database is ready.
     */
    private CustomPopupFragment updateDialog;
    /**
     * Filled only when a notification's action type is "html"; read by handleNavigation for target
     * 108.
     */
    private String pendingUrl = "";

    private void initLoadingState() {
        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        loadingVisible.setValue(true);
        backgroundDrawable.setValue(ResourcesCompat.getDrawable(getResources(), DecoratorDrawables.pickRandomDecorator(), null));
    }

    private void dismissDialog() {
        // dismiss can throw IllegalStateException after the activity's state is saved; it is
        // swallowed so routing continues.
        try {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        } catch (IllegalStateException e) {
        }
    }

    private void openBlogView() {
        // Main-screen intents carry the target code in "first_view", and the flags clear the task
        // so back does not return to this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_view", 105);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openContactView() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_view", 107);
        intent.putExtra("support_message", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openMainDemoView() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_view", 102);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openLogin() {
        // Login, onboarding and registration start without clearing the task, so this screen stays
        // beneath them.
        Intent intent = new Intent(this, UiLoginActivity.class);
        startActivity(intent);
    }

    private void openOnboardingSlides() {
        Intent intent = new Intent(this, OnBoardingSlideViewerActivity.class);
        startActivity(intent);
    }

    private void openWelcome() {
        Intent intent = new Intent(this, UiWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openRegistration() {
        Intent intent = new Intent(this, UiRegistrationActivity.class);
        startActivity(intent);
    }

    private void openSurveyView() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_view", 106);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openUrl(String url) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_view", 108);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private int resolveDeepLinkView(Intent intent) {
        // Returns 1 only when the data path starts with "/blog"; -1 otherwise, including when the
        // intent has no data.
        int view = -1;
        Uri data = intent.getData();

        if (data != null) {
            if (data.getPath() != null && data.getPath().startsWith("/blog")) {
                view = 1;
            }
        }
        return view;
    }

    private int resolveNotificationView(Intent intent) {
        // Returns 4 for action type "contact", 3 for "survey", 2 for "html", -1 otherwise.
        // Payloads are tried in order: JSON under "com.parse.Data", JSON under "localnotif.Data",
        // then flat extras when "google.message_id" is present; the JSON forms read action_type
        // from the nested "data" object.
        int view = -1;
        String type = "";
        String dataString;
        Bundle extras = intent.getExtras();

        if (extras != null) {
            boolean isParsePush = extras.containsKey("com.parse.Data");
            boolean isLocalPush = extras.containsKey("localnotif.Data");
            boolean isPushNotificationApi = extras.containsKey("google.message_id");

            if (isParsePush || isLocalPush || isPushNotificationApi) {
                try {
                    // Cleared before parsing so a URL from an earlier notification is not reused.
                    pendingUrl = "";
                    if (isParsePush) {
                        dataString = extras.getString("com.parse.Data", "");
                        JSONObject json = new JSONObject(dataString);
                        JSONObject dataObject = json.getJSONObject("data");
                        type = dataObject.getString("action_type");
                        if (type.equals("html")) {
                            pendingUrl = dataObject.getString("url");
                        }
                    } else if (isLocalPush) {
                        dataString = extras.getString("localnotif.Data", "");
                        JSONObject json = new JSONObject(dataString);
                        JSONObject dataObject = json.getJSONObject("data");
                        type = dataObject.getString("action_type");
                        if (type.equals("html")) {
                            pendingUrl = dataObject.getString("url");
                        }
                    } else if (isPushNotificationApi) {
                        // In flat extras a missing "action_type" gives "" and the view stays -1.
                        type = extras.getString("action_type", "");
                        if (type.equals("html")) {
                            pendingUrl = extras.getString("url");
                        }
                    }

                    // Any other type, including "", leaves view at -1.
                    switch (type) {
                        case "contact":
                            view = 4;
                            break;
                        case "survey":
                            view = 3;
                            break;
                        case "html":
                            view = 2;
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed notification payload
                }
            }
        }
        return view;
    }

    private void startRouting() {
        // Same threshold 31 as PreLoginRepository. The update branch routes with -1, so
        // notification and deep-link targets are not used on that launch.
        if (31 > AppPreferences.getDatabaseVersion(this)) {
            showUpdateDialog();
            // Main-looper handler so routeToDefault, which sets LiveData and dismisses the dialog,
            // runs on the main thread.
            Handler _handler = new Handler(Looper.getMainLooper());
            GenomappApp.getExecutor().execute(() -> prepareDatabaseAndRoute(_handler));
        } else {
            GenomappDatabase otherHelper = GenomappDatabase.getInstance(this);
            // No update is pending, so the database is opened directly on the main thread.
            otherHelper.ensureDatabaseOpen();

            Intent intent = getIntent();

            // A notification target takes precedence over a blog deep link.
            int view = resolveNotificationView(intent);
            if (view == -1) {
                view = resolveDeepLinkView(intent);
            }
            viewModel.checkStartup(view);
        }
    }

    private void initAnalytics() {
        // Crash collection is switched on at every launch.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        List<String> analyticsIds = new ArrayList<>();
        analyticsIds.add("UA-XXXXXXXX-2");
        analyticsIds.add("UA-XXXXXXXX-3");
        // The two tracker IDs are passed to Tracker as a list.
        Tracker.getInstance(this).logList(analyticsIds);
    }

    private void routeToDefault() {
        viewModel.checkStartup(-1);
        // The dialog is dismissed only after checkStartup has set the target.
        dismissDialog();
    }

    private void prepareDatabaseAndRoute(Handler _handler) {
        // Runs on the app executor thread, then hands routing back to the main thread.
        GenomappDatabase dbHelper = GenomappDatabase.getInstance(this);
        dbHelper.ensureDatabaseOpen();
        _handler.post(this::routeToDefault);
    }

    private void onNavigationTargetChanged(Integer target) {
        handleNavigation(target);
    }

    private void finishIfLauncherDuplicate() {
        Intent intent = getIntent();
        // Closes this instance when it came from a launcher MAIN intent but is not the task root.
        if (!isTaskRoot()
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.getAction() != null
                && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
        }
    }

    private void initOnCreateServices() {
        finishIfLauncherDuplicate();
        initAnalytics();
    }

    private void handleNavigation(Integer target) {
        // Example: go_to_login false and go_to_register true opens registration; both true, or
        // neither, opens login; with no extras at all nothing is started and the screen stays.
        if (target.intValue() == 101) {
            loadingVisible.setValue(false);
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();

            if (extras != null) {
                boolean showLogin = extras.getBoolean("go_to_login", false);
                boolean showRegister = extras.getBoolean("go_to_register", false);

                if (showLogin) {
                    openLogin();
                } else if (showRegister) {
                    openRegistration();
                } else {
                    openLogin();
                }

                // Both flags are removed from the current intent, so routing again with it falls
                // back to login.
                getIntent().removeExtra("go_to_login");
                getIntent().removeExtra("go_to_register");
            }
        } else if (target.intValue() == 102) {
            openMainDemoView();
        } else if (target.intValue() == 103) {
            openOnboardingSlides();
        } else if (target.intValue() == 104) {
            openWelcome();
        } else if (target.intValue() == 105) {
            openBlogView();
        } else if (target.intValue() == 106) {
            openSurveyView();
        } else if (target.intValue() == 107) {
            openContactView();
        } else if (target.intValue() == 108) {
            // pendingUrl holds what the last parsed notification stored, or "" if it stored none.
            openUrl(pendingUrl);
        } else {
            // Covers 100 and any unknown code: loading is hidden and this screen stays open.
            loadingVisible.setValue(false);
        }
    }

    private void showUpdateDialog() {
        //Create the dialog and its contents
        try {
            // The dialog offers no actions: both listener methods are empty and routeToDefault
            // closes it. If show throws BadTokenException or IllegalStateException, the error is
            // ignored and routing proceeds without a dialog.
            updateDialog = new CustomPopupFragment();
            updateDialog.setContent(
                    false,
                    DecoratorDrawables.pickRandomDecorator(),
                    true,
                    getResources().getString(R.string.TXT_APP_NAME),
                    getResources().getString(R.string.TXT_UPDATE_STEP_1),
                    "",
                    "",
                    false,
                    new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });

            updateDialog.show(getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingHelper.init(this);

        PreLoginActivityBinding activityBinding = PreLoginActivityBinding.inflate(getLayoutInflater());

        // Set the view and the Android lifecycle behaviour for this view
        setContentView(activityBinding.getRoot());
        // The lifecycle owner lets the binding observe LiveData used by the layout.
        activityBinding.setActivity(this);
        activityBinding.setLifecycleOwner(this);

        // Create the viewModel for this activity
        viewModel = new ViewModelProvider(this).get(PreLoginViewModel.class);

        AppPreferences.setGenerateRandomCards(this, true);

        // finish only schedules closing, so the rest of onCreate, including routing, still runs
        // for a duplicate launch.
        initOnCreateServices();

        // Attach observers and onClick functions for the components
        viewModel.getNavigationTarget().observe(this, this::onNavigationTargetChanged);

        // Loading state is set up before startRouting so it shows while the target is computed.
        initLoadingState();
        startRouting();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the extras check for target 101, see this
        // intent.
        setIntent(intent);

        int view = resolveNotificationView(intent);
        if (view == -1) {
            view = resolveDeepLinkView(intent);
        }
        // Unlike startRouting, there is no database version check on this path.
        viewModel.checkStartup(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance(this).logScreen("Prelogin");
    }

    public void onDemoClicked() {
        Analytics analytics = Analytics.getInstance(this);
        analytics.logAction("Interactions", "Action", "Demo");
        // Resets the analytics profile to gender -1 with empty date and city, matching the values
        // resetDemoData stores.
        analytics.logValue(-1, "", "");
        // Demo preferences are written before the main view opens; this path does not go through
        // navigationTarget.
        viewModel.resetDemoData();
        openMainDemoView();
    }

    public void onLoginClicked() {
        openLogin();
    }

    public void onSignupClicked() {
        openRegistration();
    }
}
