package app.fileprocess;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.r_2;

/**
 * Calls the welcome fragment makes on its view model. Several action names differ from the
 * repository calls they reach; WelcomeViewModel2 holds the mapping.
 */
interface WelcomeViewModelApi {
    r_2<Boolean> getOnboardingLive();

    r_2<Pair<String, Boolean>> getCardLive();

    r_2<Pair<String, String>> getPathLive();

    void resetWelcome();

    r_2<WelcomeAction> getPickerLiveData();

    r_2<CopyStatus> getWelcomeStepLive();

    void processFile(Uri selectedUri);

    void updateProviderText(String path, String provider);

    void saveProviderInfo(String message, String url);

    void initWelcome();

    void notifyNotificationError();

    void cleanup();

    void setNotificationsEnabled(boolean enabled);

    void setFileResult(int count, String databaseDate, String hotfixDate);

    r_2<ProviderInfo> getResultLive();

    r_2<Boolean> getLoadingLive();

    r_2<Integer> getStepLive();

    r_2<Bundle> getArgumentsLive();

    r_2<ProcessingResult> getStatusLive();

    r_2<String> getErrorLive();

    r_2<Pair<String, String>> getProviderLive();

    void markSingleFileSuccess();

    void setResultNavigation(boolean flag);
}
