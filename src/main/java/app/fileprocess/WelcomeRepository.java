/*
 * Contract behind WelcomeViewModel2: LiveData getters that the screen observes, plus actions that
 * take a Context. The actions load state, copy a picked Uri, start processing with a path and
 * provider, save and restore a pending result, apply file settings and show a notification.
 * WelcomeViewModel2 delegates its calls to one implementation, passing the application context.
 */
package app.fileprocess;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

interface WelcomeRepository {
    MutableLiveData<Bundle> getArgumentsLive();

    MutableLiveData<Boolean> getOnboardingLive();

    MutableLiveData<String> getErrorLive();

    MutableLiveData<Pair<String, String>> getProviderLive();

    MutableLiveData<Integer> getStepLive();

    MutableLiveData<ProcessingResult> getStatusLive();

    MutableLiveData<ProviderInfo> getResultLive();

    MutableLiveData<Boolean> getLoadingLive();

    MutableLiveData<Pair<String, Boolean>> getCardLive();

    MutableLiveData<Pair<String, String>> getPathLive();

    MutableLiveData<WelcomeAction> getPickerLiveData();

    MutableLiveData<CopyStatus> getWelcomeStepLive();


    void loadState(Context context);

    void initDemo(Context context, boolean demo);

    void toggleDemoSetting(Context context);

    void pickFile(Context context);

    void copyFileFromUri(Context context, Uri uri);

    void startProcessing(Context context, String path, String provider);

    /**
     * Pairs with restorePending, which WelcomeViewModel2.cleanup calls from each fragment
     * onResume.
     */
    void savePending(Context context, String message, String url);

    void restorePending(Context context);

    void applyFileSettings(Context context, int count, String databaseDate, String hotfixDate);

    void checkModules(Context context, boolean inOnboarding);

    void loadAutoSelect(Context context);

    void showNotification(Context context, boolean error, String message);

    void checkUserState(Context context);
}
