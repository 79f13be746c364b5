/*
 * Serves the welcome screen by forwarding every action to a ProcessFileHandler with the
 * application context and returning that handler's live data unchanged. Observers therefore watch
 * the same LiveData instances the handler and its background tasks update. A few actions bundle
 * several handler calls in a fixed order, such as refreshDemoState and finishProcessing.
 * loadWelcomeScreen adds a screen analytics event before refreshing the user state.
 */
package com.garlelia.genomapp.welcome;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.prefs.PrefsStore;

public class WelcomeViewModel extends AndroidViewModel implements WelcomeViewModelContract {

    /**
     * Every getter returns this handler's own LiveData instance, so the view and the handler share
     * state.
     */
    private final ProcessFileContract handler;
    private final Application application;

    /**
     * The application context is what the handler receives on every call, so its tasks and
     * callbacks hold no activity.
     */
    public WelcomeViewModel(Application application, PrefsStore dependencies) {
        super(application);
        handler = new ProcessFileHandler(dependencies);
        this.application = application;
    }

    public MutableLiveData<UserState> getUserState() {
        return handler.getUserState();
    }

    @Override
    public MutableLiveData<ProcessResult> getProcessResult() {
        return handler.getProcessResult();
    }

    @Override
    public MutableLiveData<Boolean> getSessionValid() {
        return handler.getSessionValid();
    }

    @Override
    public MutableLiveData<Boolean> getReadyToProcess() {
        return handler.getReadyToProcess();
    }

    @Override
    public MutableLiveData<Integer> getProcessStep() {
        return handler.getProcessStep();
    }

    public void clearSession() {
        handler.clearSession(application.getApplicationContext());
    }

    @Override
    public void refreshDemoStatus() {
        handler.refreshDemoStatus(application.getApplicationContext());
    }

    @Override
    public void decideNextStep() {
        handler.decideNextStep(application.getApplicationContext());
    }

    @Override
    public void refreshDemoState() {
        // Refreshes demoMode and sessionValid together.
        Context context = application.getApplicationContext();
        handler.refreshDemoMode(context);
        handler.refreshSessionFlag(context);
    }

    @Override
    public void showUpdateNotification() {
        Context context = application.getApplicationContext();
        // Only this update notice opens the app without the launcher's MAIN action and category;
        // the error and completion notices carry them.
        handler.showNotification(context, false,
                context.getResources().getString(R.string.TXT_WELCOME_NOTIF_MESSAGE_UPDATE));
    }

    @Override
    public void copyAndUnzipFile(Uri selectedFile) {
        handler.copyAndUnzipFile(application.getApplicationContext(), selectedFile);
    }

    @Override
    public void startProcessing(String selectedFilePath, String provider) {
        handler.startProcessing(application.getApplicationContext(), selectedFilePath, provider);
    }

    @Override
    public void storeSelectionPreferences(int gender, String alias, String backupFileTag) {
        handler.storeSelectionPreferences(application.getApplicationContext(), gender, alias, backupFileTag);
    }

    @Override
    public MutableLiveData<NavigationTarget> getNavigation() {
        return handler.getNavigation();
    }

    @Override
    public void updateUsageLimit() {
        handler.updateUsageLimit(application.getApplicationContext());
    }

    @Override
    public void loadWelcomeScreen() {
        Context context = application.getApplicationContext();
        // Logs the screen view, then publishes a fresh UserState, which also clears the
        // new-database flag.
        AnalyticsHelper.getInstance(context).logScreen("Welcome");
        handler.refreshUserState(context);
    }

    @Override
    public void showErrorNotification() {
        Context context = application.getApplicationContext();
        // Error notice with launch true, the same text onProcessError shows.
        handler.showNotification(context, true,
                context.getResources().getString(R.string.TXT_WELCOME_NOTIF_ERROR_MESSAGE));
    }

    @Override
    public MutableLiveData<FileResult> getProcessOutcome() {
        return handler.getProcessOutcome();
    }

    @Override
    public void resetSession() {
        // Makes the same handler call as clearSession.
        handler.clearSession(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getErrorMessage() {
        return handler.getErrorMessage();
    }

    @Override
    public void checkPendingData() {
        handler.checkPendingData(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getDemoCheckDone() {
        return handler.getDemoCheckDone();
    }

    @Override
    public void finishProcessing(int gender, String alias,
                                 String backupFileTag) {

        // Per-file gender and alias are stored first, then groups are refreshed, then the login
        // mode is updated for the current mode.
        handler.storeSelectionPreferences(application.getApplicationContext(), gender, alias,
                backupFileTag);

        handler.refreshGroups(application.getApplicationContext());

        handler.updateUsageLimit(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getDemoMode() {
        return handler.getDemoMode();
    }

    @Override
    public MutableLiveData<CopyStatus> getCopyState() {
        return handler.getCopyState();
    }

    public MutableLiveData<String> getMessageText() {
        return handler.getMessageText();
    }

    @Override
    public MutableLiveData<Boolean> getDemoStatus() {
        return handler.getDemoStatus();
    }
}
