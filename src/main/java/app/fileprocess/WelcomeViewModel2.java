/*
 * Thin AndroidViewModel that maps WelcomeViewModelApi calls onto WelcomeRepository. Getters return
 * the repository's LiveData objects themselves, so the fragment observes the same instances the
 * repository updates. Each action fetches the application context and forwards it with its
 * arguments. Several methods map to repository methods with different names, for example
 * markSingleFileSuccess to toggleDemoSetting and setResultNavigation to checkModules. The
 * repository is created in the constructor and kept for the view model's lifetime.
 */
package app.fileprocess;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Tracker;
import dependencies.AppDependencies;

public class WelcomeViewModel2 extends AndroidViewModel implements WelcomeViewModelApi {

    /**
     * Kept to supply the application context, which outlives any activity.
     */
    private final Application application;
    private final WelcomeRepository repository;

    public WelcomeViewModel2(Application application, AppDependencies dataSource, String zipFolder,
                             String sourceZipFile) {
        super(application);
        // Built from the factory's arguments; zipFolder and sourceZipFile are null when the
        // fragment arguments lack them.
        repository = new WelcomeViewModel(dataSource, zipFolder, sourceZipFile);
        this.application = application;
    }

    @Override
    public MutableLiveData<Boolean> getOnboardingLive() {
        return repository.getOnboardingLive();
    }

    @Override
    public MutableLiveData<Pair<String, Boolean>> getCardLive() {
        return repository.getCardLive();
    }

    @Override
    public MutableLiveData<Pair<String, String>> getPathLive() {
        return repository.getPathLive();
    }

    @Override
    public void resetWelcome() {
        Context context = application.getApplicationContext();
        repository.pickFile(context);
    }

    @Override
    public MutableLiveData<WelcomeAction> getPickerLiveData() {
        return repository.getPickerLiveData();
    }

    @Override
    public MutableLiveData<CopyStatus> getWelcomeStepLive() {
        return repository.getWelcomeStepLive();
    }

    @Override
    public void processFile(Uri selectedUri) {
        Context context = application.getApplicationContext();
        repository.copyFileFromUri(context, selectedUri);
    }

    @Override
    public void updateProviderText(String path, String provider) {
        Context context = application.getApplicationContext();
        // Called from WelcomeFragment2.startProcessing once the arguments LiveData fires, with the
        // path and provider read from the fragment's arguments.
        repository.startProcessing(context, path, provider);
    }

    @Override
    public void saveProviderInfo(String message, String url) {
        Context context = application.getApplicationContext();
        repository.savePending(context, message, url);
    }

    @Override
    public void initWelcome() {
        Context context = application.getApplicationContext();
        // State is loaded before auto-select; the fragment calls this last in onCreateView.
        repository.loadState(context);
        repository.loadAutoSelect(context);
    }

    @Override
    public void notifyNotificationError() {
        Context context = application.getApplicationContext();
        // The text is a fixed resource and true marks the notification as an error; the fragment
        // calls this when a file error arrives while paused.
        String text = context.getResources().getString(com.garlelia.genomapp.R.string.TXT_WELCOME_NOTIF_ERROR_MESSAGE);
        repository.showNotification(context, true, text);
    }

    @Override
    public void cleanup() {
        Context context = application.getApplicationContext();
        // Runs on every fragment onResume: logs the screen, checks user state, then restores any
        // saved pending item.
        Tracker.getInstance(context).logScreen("Welcome");
        repository.checkUserState(context);
        repository.restorePending(context);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        Context context = application.getApplicationContext();
        // The enabled flag becomes initDemo's demo argument.
        repository.initDemo(context, enabled);
    }

    @Override
    public void setFileResult(int count, String databaseDate, String hotfixDate) {
        Context context = application.getApplicationContext();
        // WelcomeFragment2.showMultipleResult passes the count, the label without its
        // unknown-provider suffix, and the description here.
        repository.applyFileSettings(context, count, databaseDate, hotfixDate);
    }

    @Override
    public MutableLiveData<ProviderInfo> getResultLive() {
        return repository.getResultLive();
    }

    @Override
    public MutableLiveData<Boolean> getLoadingLive() {
        return repository.getLoadingLive();
    }

    @Override
    public MutableLiveData<Integer> getStepLive() {
        return repository.getStepLive();
    }

    @Override
    public MutableLiveData<Bundle> getArgumentsLive() {
        return repository.getArgumentsLive();
    }

    @Override
    public MutableLiveData<ProcessingResult> getStatusLive() {
        return repository.getStatusLive();
    }

    @Override
    public MutableLiveData<String> getErrorLive() {
        return repository.getErrorLive();
    }

    @Override
    public MutableLiveData<Pair<String, String>> getProviderLive() {
        return repository.getProviderLive();
    }

    @Override
    public void markSingleFileSuccess() {
        Context context = application.getApplicationContext();
        // Called for a single-file success, whether the fragment is resumed or paused.
        repository.toggleDemoSetting(context);
    }

    @Override
    public void setResultNavigation(boolean flag) {
        Context context = application.getApplicationContext();
        // The flag is forwarded as inOnboarding; the fragment passes true after a success in
        // onboarding and false when an error dialog closes there.
        repository.checkModules(context, flag);
    }
}
