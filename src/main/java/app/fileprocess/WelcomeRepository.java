package app.fileprocess;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.r_2;

/**
 * Source of the welcome flow's state holders and actions. Every action takes a Context, and
 * WelcomeViewModel2 always passes the application context.
 */
interface WelcomeRepository {
    r_2<Bundle> getArgumentsLive();

    r_2<Boolean> getOnboardingLive();

    r_2<String> getErrorLive();

    r_2<Pair<String, String>> getProviderLive();

    r_2<Integer> getStepLive();

    r_2<ProcessingResult> getStatusLive();

    r_2<ProviderInfo> getResultLive();

    r_2<Boolean> getLoadingLive();

    r_2<Pair<String, Boolean>> getCardLive();

    r_2<Pair<String, String>> getPathLive();

    r_2<WelcomeAction> getPickerLiveData();

    r_2<CopyStatus> getWelcomeStepLive();


    /**
     * WelcomeViewModel2.initWelcome calls this before loadAutoSelect.
     */
    void loadState(Context context);

    void initDemo(Context context, boolean demo);

    void toggleDemoSetting(Context context);

    void pickFile(Context context);

    void copyFileFromUri(Context context, Uri uri);

    void startProcessing(Context context, String path, String provider);

    void savePending(Context context, String message, String url);

    void restorePending(Context context);

    void applyFileSettings(Context context, int count, String databaseDate, String hotfixDate);

    void checkModules(Context context, boolean inOnboarding);

    void loadAutoSelect(Context context);

    void showNotification(Context context, boolean error, String message);

    void checkUserState(Context context);
}
