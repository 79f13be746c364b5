/*
 * Interface through which WelcomeFragment2 holds its view model; WelcomeViewModel2 implements it.
 * The fragment observes getArgumentsLive, getStepLive, getStatusLive, getResultLive and
 * getOnboardingLive. It calls initWelcome, cleanup, updateProviderText, markSingleFileSuccess,
 * setFileResult, setResultNavigation and notifyNotificationError.
 */
package app.fileprocess;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

interface WelcomeViewModelApi {
    MutableLiveData<Boolean> getOnboardingLive();

    MutableLiveData<Pair<String, Boolean>> getCardLive();

    MutableLiveData<Pair<String, String>> getPathLive();

    void resetWelcome();

    MutableLiveData<WelcomeAction> getPickerLiveData();

    MutableLiveData<CopyStatus> getWelcomeStepLive();

    void processFile(Uri selectedUri);

    void updateProviderText(String path, String provider);

    void saveProviderInfo(String message, String url);

    void initWelcome();

    void notifyNotificationError();

    /**
     * Called from WelcomeFragment2.onResume before any pending item is shown.
     */
    void cleanup();

    void setNotificationsEnabled(boolean enabled);

    void setFileResult(int count, String databaseDate, String hotfixDate);

    MutableLiveData<ProviderInfo> getResultLive();

    MutableLiveData<Boolean> getLoadingLive();

    MutableLiveData<Integer> getStepLive();

    MutableLiveData<Bundle> getArgumentsLive();

    MutableLiveData<ProcessingResult> getStatusLive();

    MutableLiveData<String> getErrorLive();

    MutableLiveData<Pair<String, String>> getProviderLive();

    void markSingleFileSuccess();

    void setResultNavigation(boolean flag);
}
