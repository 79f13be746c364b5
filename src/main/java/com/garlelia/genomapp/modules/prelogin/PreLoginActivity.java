/*
 * Decides where the app goes at launch and opens that screen. onCreate binds the layout to this
 * activity, gets a PreLoginViewModelContract, runs launcher-restart handling and analytics setup,
 * then observes the view model's integer state. Each value reaches handleNavigation, which turns
 * it into an activity intent through routeToTarget and then opens any screen that notification
 * extras ask for. The layout reaches the public LiveData fields and the click methods through the
 * binding. configureToolbar sets proceedState true before computeStartState runs, and
 * routeToTarget may later set it false.
 */
package com.garlelia.genomapp.modules.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.databinding.PreLoginActivityBinding;
import com.garlelia.genomapp.modules.login.LoginActivity;
import com.garlelia.genomapp.modules.registration.mandatory.RegistrationActivity;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;
import com.garlelia.genomapp.ui.activities.MainActivity;
import com.garlelia.genomapp.ui.activities.OnBoardingSlideViewerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate through ViewModelProvider, so it is null before then and the same instance
     * is kept across configuration changes.
     */
    public PreLoginViewModelContract viewModel;

    /**
     * Replaced in onCreate by the view model's LiveData; the empty instance created here is never
     * observed.
     */
    public MutableLiveData<Integer> navigationTarget = new MutableLiveData<>();
    /**
     * The layout reads this through the binding. configureToolbar sets it true; routeToTarget sets
     * it false for an unknown target, or for 101 when the intent has no extras.
     */
    public MutableLiveData<Boolean> proceedState = new MutableLiveData<>();

    /**
     * NEW_TASK with CLEAR_TASK removes this activity's task, so pressing back in MainActivity does
     * not return here.
     */
    private void openHome() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("first_view", "home");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    private void openRegistration() {
        Intent i = new Intent(this, RegistrationActivity.class);
        startActivity(i);
    }

    /**
     * Only push messages, which carry google.message_id, are handled here. This runs on the
     * launcher-restart path just before finish().
     */
    private void handleMessageIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            if (bundle.containsKey("google.message_id")) {
                handleNotificationData();
            }
        }
    }

    /**
     * The action comes from the first extra found, in the order com.parse.Data, localnotif.Data,
     * google.message_id. The first two hold JSON with a nested data object; the third keeps
     * action_type and url as plain extras. survey opens the survey URL, contact opens help, html
     * opens url in the web viewer, and any other type opens nothing. A JSONException from bad JSON
     * or a missing key is swallowed, so nothing opens.
     */
    private void handleNotificationData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            if (bundle.containsKey("com.parse.Data") || bundle.containsKey("localnotif.Data") || bundle.containsKey("google.message_id")) {
                try {
                    JSONObject response = null;

                    String actionType;
                    String actionUrl = "";

                    if (bundle.containsKey("com.parse.Data")) {
                        String temp = bundle.getString("com.parse.Data", "");
                        response = new JSONObject(temp);
                        response = response.getJSONObject("data");
                        actionType = response.getString("action_type");
                        if (actionType.equals("html")) {
                            actionUrl = response.getString("url");
                        }
                    } else if (bundle.containsKey("localnotif.Data")) {
                        String temp = bundle.getString("localnotif.Data", "");
                        response = new JSONObject(temp);
                        response = response.getJSONObject("data");
                        actionType = response.getString("action_type");
                        if (actionType.equals("html")) {
                            actionUrl = response.getString("url");
                        }
                    } else if (bundle.containsKey("google.message_id")) {
                        // Example: extras with google.message_id set, action_type=html and url=u
                        // lead to openUrl(u).
                        actionType = bundle.getString("action_type", "");
                        if (actionType.equals("html")) {
                            actionUrl = bundle.getString("url");
                        }
                    } else {
                        actionType = "";
                    }

                    switch (actionType) {
                        case "survey":
                            openSurvey();
                            break;
                        case "contact":
                            openHelp();
                            break;
                        case "html":
                            openUrl(actionUrl);
                            break;
                    }
                } catch (JSONException ignored) {
                    /* Ignore */
                }
            }
        }
    }

    public void onLoginClick() {
        openLogin();
    }

    public void onRegisterClick() {
        openRegistration();
    }

    /**
     * Sets the analytics profile to id -1 with empty strings and resets the demo preferences, then
     * opens the process file view in a cleared task.
     */
    public void onDemoClick() {
        AnalyticsTracker ga = AnalyticsTracker.getInstance(this);
        ga.logStringEvent("Interactions", "Action", "Demo");

        AnalyticsTracker.getInstance(this).setUserProfile(-1, "", "");
        viewModel.resetDemoSettings();
        openProcessFile();
    }

    /**
     * Builds the same intent as openProcessFileView.
     */
    private void openProcessFile() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("first_view", "processfile");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    private void openMultiFile() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("first_view", "multifile");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    private void openOnboarding() {
        Intent i = new Intent(this, OnBoardingSlideViewerActivity.class);
        startActivity(i);
    }

    private void openLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    private void openSurvey() {
        Intent i = new Intent(this, WebViewerActivity.class);

        String url = getResources().getString(R.string.TXT_SURVEY_URL);
        i.putExtra("url", url);
        startActivity(i);
    }

    private void openUrl(String url) {
        Intent i = new Intent(this, WebViewerActivity.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    /**
     * Sets no task flags, so help opens on top of this activity and back returns here;
     * support_message is sent empty.
     */
    private void openHelp() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("first_view", "help");
        i.putExtra("support_message","");
        startActivity(i);
    }

    private void openProcessFileView() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("first_view", "processfile");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Hides the action bar, then sets proceedState true. onCreate calls this before
     * computeStartState, so routing can still switch proceedState to false.
     */
    private void configureToolbar(){
        ActionBar actionBar = this.getSupportActionBar();
        assert actionBar != null;
        ((ActionBar) actionBar).hide();

        proceedState.setValue(true);
    }

    /**
     * Enables Crashlytics collection, opens the database if it is closed, and starts analytics
     * with two tracking ids. clearUpdateFlags runs here, inside initialize, so the flags are
     * cleared before computeStartState runs at the end of onCreate.
     */
    private void initAnalytics() {
        // Setup Crash Manager
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // Open the database
        GenomeDatabase genomeDb = GenomeDatabase.getInstance(this);
        genomeDb.openIfClosed();

        List<String> analytics_ids = new ArrayList<>();
        analytics_ids.add("UA-XXXXXXXX-2");
        analytics_ids.add("UA-XXXXXXXX-3");

        // Initialize Analytics
        AnalyticsHelper analytics = AnalyticsHelper.getInstance(this);
        analytics.initialize(analytics_ids);

        viewModel.clearUpdateFlags();


    }

    /**
     * Routing runs first, so any screen named by notification extras starts after the routed
     * screen and opens on top of it.
     */
    private void handleNavigation(Integer target){
        routeToTarget(target);
        handleNotificationData();
    }

    /**
     * If this activity is not the task root and was started by the launcher's MAIN intent, the app
     * is already running, so push extras are handled and the activity closes. finish() does not
     * end onCreate, so initAnalytics and the rest of onCreate still run.
     */
    private void handleLauncherRestart(){
        Intent intent = getIntent();

        if (!isTaskRoot()) {
            boolean intentHasLauncher = intent.hasCategory(android.content.Intent.CATEGORY_LAUNCHER);
            if (intentHasLauncher && intent.getAction() != null && intent.getAction().equals(android.content.Intent.ACTION_MAIN)) {
                handleMessageIntent();
                finish();
            }
        }

    }

    private void initialize(){
        handleLauncherRestart();
        initAnalytics();
    }

    // 101: decision screen, 102: multifile, 103: process file view, 104: home, 105: onboarding
    private void routeToTarget(Integer target){
        // For 101, go_to_login is checked before go_to_register, so when both are true the login
        // screen opens. If extras exist but neither flag is set, nothing opens and proceedState
        // stays as it is.
        if (target == 101){
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                boolean mandatoryLogin = extras.getBoolean("go_to_login", false);
                boolean mandatoryRegister = extras.getBoolean("go_to_register", false);
                if (mandatoryLogin) {
                    openLogin();
                } else if (mandatoryRegister) {
                    openRegistration();
                }
            }
            else{
                proceedState.setValue(false);
            }
        }
        else if (target == 102){
            openMultiFile();
        }
        else if (target == 103){
            openProcessFileView();
        }
        else if (target == 104){
            openHome();
        }
        else if(target == 105){
            openOnboarding();
        }
        else{
            // Any other target, for example 100, sets proceedState false.
            proceedState.setValue(false);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is local. setActivity lets the layout read this activity's public LiveData
        // and call its click methods, and setLifecycleOwner makes the layout follow LiveData
        // changes.
        PreLoginActivityBinding binding = PreLoginActivityBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();
        setContentView(v);

        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        viewModel = new ViewModelProvider(this).get(PreLoginViewModel.class);

        initialize();

        // LiveData calls observers only while the activity is started, so handleNavigation runs
        // after onCreate. A value held by the retained view model is delivered again after the
        // activity is recreated.
        navigationTarget = viewModel.getState();
        navigationTarget.observe(this, this::handleNavigation);

        configureToolbar();

        // Called last, after the observer is registered and proceedState has been set true.
        viewModel.computeStartState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, so routeToTarget and handleNotificationData read the newest
        // extras the next time they run.
        setIntent(intent);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Logged on every resume, including returns from screens that were opened without clearing
        // the task.
        AnalyticsHelper.getInstance(this).logScreen("Prelogin");
    }


}
