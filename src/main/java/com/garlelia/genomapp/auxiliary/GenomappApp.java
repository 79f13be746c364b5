/*
 * Process-wide Application that wires up shared services at start and tracks foreground state.
 * onCreate registers the activity callbacks, initializes billing, the backend client, reCAPTCHA
 * and Firebase App Check, creates the notification channel and resets session preferences. When
 * online, it also reports an install or an access event. Activity callbacks keep the current
 * AppCompat activity and a started-activity count, while a process lifecycle observer queries the
 * maintenance-mode cloud function on each foreground entry and shows or dismisses a popup over
 * that activity.
 */
package com.garlelia.genomapp.auxiliary;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.garlelia.genomapp.R;

import app.analytics.BackendClient;
import app.analytics.CrashLogger;
import app.analytics.RecaptchaVerifier;
import app.dialog.CustomPopupFragment;
import app.main.AppPreferences;
import app.main.DeviceNotificationsManager;
import app.main.InAppBillingManager;
import app.main.RateAppManager;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GenomappApp extends Application implements Application.ActivityLifecycleCallbacks {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The pool is twice the processor count, e.g. 4 cores give 8 fixed threads. It is shared
     * through getExecutor and lives for the whole process.
     */
    private static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(CPU_COUNT * 2);
    private FirebaseFunctions functions;

    /**
     * Assigned in onCreate; getInstance returns null before that runs.
     */
    private static GenomappApp instance=null;


    public static GenomappApp getInstance()
    {
        return instance;
    }
    /**
     * Incremented per onActivityStarted and decremented per onActivityStopped, so a change from 0
     * to 1 marks entry to the foreground.
     */
    private int startedActivityCount = 0;
    /**
     * Set when the last stopped activity stopped for a configuration change, so its restart is not
     * counted as a fresh foreground entry.
     */
    private boolean changingConfigurations = false;
    /**
     * Holds the popup that is showing, so a later check can dismiss it before showing another or
     * when maintenance ends.
     */
    private CustomPopupFragment maintenanceDialog=null;
    /**
     * The last started activity if it is an AppCompatActivity; its FragmentManager is needed to
     * show the popup.
     */
    private AppCompatActivity currentActivity=null;

    public static ExecutorService getExecutor()
    {
        return THREAD_POOL;
    }


    /**
     * Calls the isInMaintenanceMode HTTPS callable and casts its data to a HashMap. A failed call
     * makes the returned Task fail, and the listener in checkMaintenanceMode handles that.
     */
    private Task<HashMap> fetchMaintenanceMode()  {
        functions = FirebaseFunctions.getInstance();

        return functions
                .getHttpsCallable("isInMaintenanceMode")
                .call()
                .continueWith(new Continuation<HttpsCallableResult, HashMap>() {
                    @Override
                    public HashMap then(Task<HttpsCallableResult> task) throws Exception {

                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HashMap result = (HashMap) task.getResult().getData();

                        return result;
                    }
                });

    }

    private void checkMaintenanceMode()
    {
        fetchMaintenanceMode()
                .addOnCompleteListener(new OnCompleteListener<HashMap>() {
                    @Override
                    public void onComplete(Task<HashMap> task) {
                        // On failure, only a FirebaseFunctionsException is logged, with its code
                        // and details; any failure leaves the popup as it is.
                        if (!task.isSuccessful()) {
                            Exception e = task.getException();
                            if (e instanceof FirebaseFunctionsException) {
                                FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
                                FirebaseFunctionsException.Code code = ffe.getCode();
                                Object details = ffe.getDetails();
                                CrashLogger.logGenome(code+", "+details);
                            }

                        } else {
                            HashMap result = task.getResult();
                            // The response must hold a Boolean under this key; unboxing a missing
                            // value throws NullPointerException.
                            boolean isInMaintenanceMode = (Boolean) result.get("isInMaintenanceMode");
                            updateMaintenanceDialog(isInMaintenanceMode);


                        }
                    }
                });
    }

    /**
     * Shows the popup only when maintenance is on and an AppCompat activity is current. In every
     * other case, including maintenance on with no current activity, it dismisses and forgets any
     * existing popup.
     */
    private void updateMaintenanceDialog(boolean isInMaintenanceMode) {




        if (isInMaintenanceMode && currentActivity!=null)
        {
            // Dismissing the previous popup first keeps copies from stacking up on each return to
            // the foreground.
            if (maintenanceDialog!=null)
            {
                try {
                    // dismiss can throw IllegalStateException once the host activity has saved its
                    // state; the exception is swallowed.
                    maintenanceDialog.dismiss();
                } catch (IllegalStateException e) {

                }
            }
            try {
                maintenanceDialog = new CustomPopupFragment();


                maintenanceDialog.setContent(
                        false,
                        DecoratorDrawables.pickRandomDecorator(),
                        false,
                        getResources().getString(R.string.TXT_APP_NAME),
                        getResources().getString(R.string.TXT_MAINTENANCE_MODE),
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
                        }
                );

                // show can throw when the activity's window or fragment state no longer allows it.
                // The popup is then simply not shown, but maintenanceDialog still references it.
                maintenanceDialog.show(currentActivity.getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException e) {

            }
        }else if (maintenanceDialog!=null)
        {
            try {
                maintenanceDialog.dismiss();
            } catch (IllegalStateException e) {

            }
            // Cleared so the next check starts without a stale popup.
            maintenanceDialog = null;
        }
    }


    private static void logDownloadResponse(int responseCode, Object responseData)
    {
        CrashLogger.logGenome("RESPONSE CODE: "+responseCode+" DATA "+responseData);
    }


    private static void logAccessResponse(int responseCode, Object responseData)
    {
        CrashLogger.logGenome("RESPONSE CODE: "+responseCode+" DATA "+responseData);
    }

    private static void onDownloadDone(int responseCode, Object responseData)
    {
    }
    private static void onAccessDone(int responseCode, Object responseData)
    {
    }

    /**
     * Callback for createInstallation. Only an empty-string response sends the Download event and
     * updates the installation; any other response is ignored.
     */
    private void onLoginResponse(int responseCode, Object responseData) {

        if (responseData.equals("")) {
            // Empty response: send the download event and update the installation
              BackendClient.sendEvent(getApplicationContext(),"Download","android",GenomappApp::onDownloadDone);

            BackendClient.updateInstallation(getApplicationContext(), (a,b)->logDownloadResponse(a,b));

        }
        

    }

    /**
     * Moves the email, password and bearer token from the AppPreferences store selected by true to
     * the one selected by false, then blanks the old value. Each value moves only if non-empty, so
     * later runs change nothing.
     */
    private void migrateLegacyPrefs() {
        Context ctx = getApplicationContext();

        // read the legacy values first
        String legacyEmail = AppPreferences.getEmail(ctx, true);
        String legacyPass  = AppPreferences.getPassword(ctx, true);
        String legacyToken = AppPreferences.getBearerToken(ctx, true);

        // move each value over, then clear the legacy one
        if (!legacyEmail.equals(""))  {
            AppPreferences.setEmail(ctx, legacyEmail, false);
            AppPreferences.setEmail(ctx, "", true);
        }
        if (!legacyPass.equals(""))   {
            AppPreferences.setPassword(ctx, legacyPass, false);
            AppPreferences.setPassword(ctx, "", true);
        }
        if (!legacyToken.equals(""))  {
            AppPreferences.setBearerToken(ctx, legacyToken, false);
            AppPreferences.setBearerToken(ctx, "", true);
        }
    }


    @Override
    public void onActivityCreated( Activity activity, Bundle savedInstanceState) {

    }
    @Override
    public void onActivityStarted( Activity activity) {

        // store activity or null if not of Activity type that can display dialogs
        try {
            // A failed cast sets currentActivity to null, so the maintenance popup appears only
            // over AppCompat activities.
            currentActivity = (AppCompatActivity)activity;
        }catch (ClassCastException e)
        {
            currentActivity = null;
        }

        // The pre-increment makes the first started activity count as 1. The branch is skipped
        // when the previous stop was a configuration change, because that is the same screen being
        // recreated.
        if (++startedActivityCount == 1 && !changingConfigurations) {
            // The app has entered the foreground

            AppPreferences.setGenerateRandomCards(getApplicationContext(),true);
        }
    }

    @Override
    public void onActivityResumed( Activity activity) {

    }

    @Override
    public void onActivityPaused( Activity activity) {

    }

    @Override
    public void onActivityStopped( Activity activity) {
        // Recorded before the decrement so the next onActivityStarted knows whether this stop was
        // a recreation.
        changingConfigurations = activity.isChangingConfigurations();
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState( Activity activity,  Bundle outState) {

    }

    @Override
    public void onActivityDestroyed( Activity activity) {

    }

    /**
     * Called automatically when Android launched the app process.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);

        instance = this;


        InAppBillingManager bill = InAppBillingManager.getInstance();
        bill.init(this);

        BackendClient.initIfcBackend(this);

        RecaptchaVerifier.init();

        // --- Initialize Firebase ---
        FirebaseApp.initializeApp(this);
        // Runs after initializeApp so the default FirebaseApp exists. It installs Play Integrity
        // App Check for Firebase calls, including the maintenance callable.
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());

        // The process-level onStart fires when the app as a whole enters the foreground, not once
        // per activity, so maintenance is rechecked once per return.
        ProcessLifecycleOwner.get().getLifecycle()
                .addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(LifecycleOwner owner) {
                        checkMaintenanceMode();
                    }

                    @Override
                    public void onCreate(LifecycleOwner owner) {

                    }

                    @Override
                    public void onResume(LifecycleOwner owner) {

                    }

                    @Override
                    public void onPause(LifecycleOwner owner) {

                    }

                    @Override
                    public void onStop(LifecycleOwner owner) {

                    }

                    @Override
                    public void onDestroy(LifecycleOwner owner) {

                    }
                });


         /* CREATE NOTIFICATION CHANNEL
        */

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26. Creating a channel with an existing id
            // does not duplicate it, so running this on every launch is fine.
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(getApplicationContext().getResources().getString(R.string.TXT_CHANNEL_ID),
                    getApplicationContext().getResources().getString(R.string.TXT_CHANNEL_DESCRIPTION),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // These session flags are reset at every process start, whether or not the network is
        // available.
        AppPreferences.setShowNewsBlock(getApplicationContext(),false);
        AppPreferences.setGenerateRandomCards(getApplicationContext(),true);
        AppPreferences.setMakingBackup(getApplicationContext(),false);

        // Backend reporting, rating limits, notification steps and the preference migration all
        // run only if the network is available at launch.
        if (ConnectivityUtils.isNetworkAvailable(getApplicationContext())) {
            // launch the first access event
            if (AppPreferences.getInstallationId(getApplicationContext()).equals("")) {
                // No stored installation id means a first launch: create the installation, and
                // onLoginResponse then reports the download. Otherwise, report an access and
                // refresh the installation.
                BackendClient.createInstallation(getApplicationContext(), (a,b)->onLoginResponse(a,b));
            } else {
                BackendClient.sendEvent(getApplicationContext(),"Access","android",GenomappApp::onAccessDone);
                BackendClient.updateInstallation(getApplicationContext(), (a,b)->logAccessResponse(a,b));
            }

            // set rating prompt limits
            RateAppManager.setPromptLimits(5,0,10);

            DeviceNotificationsManager.setStepDays(1,30,60);

            migrateLegacyPrefs();
        }

    }



}
