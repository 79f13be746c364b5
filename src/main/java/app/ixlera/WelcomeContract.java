package app.ixlera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import kotlin.Triple;

import java.util.List;

/**
 * Screen state is exposed as MutableLiveData getters, with void commands that change it. Observers
 * react to the getters, and callers use the void methods to drive the screen.
 */
interface WelcomeContract {

    MutableLiveData<Bundle> getSavedBundle();

    MutableLiveData<String> getFileName();

    MutableLiveData<Bundle> getWelcomeBundle();

    MutableLiveData<String> getStatusText();

    MutableLiveData<List<Bundle>> getHistory();

    MutableLiveData<Boolean> getOnboarding();

    MutableLiveData<Boolean> getDemoFlag();

    void finishOnboarding();

    MutableLiveData<Triple<Integer, List<Bundle>, List<Bundle>>> getResultCounts();

    /**
     * demoFlag is passed as a list of Booleans, not as a single flag.
     */
    void startCopy(AppCompatActivity source, String filePath, String provider, String fileName, String result, String zipFolder, List<Boolean> demoFlag);

    void checkDatabase(AppCompatActivity activity);

    void onRetry();

    void setNotifyBanner(boolean value);

    MutableLiveData<String> getChooseText();

    void restoreState(Bundle value);

    MutableLiveData<List<Bundle>> getProviders();

    MutableLiveData<Boolean> getStartEnabled();

    void submitFields(String filePath, String bundle, String history, String providers);

    void setConditionInfo(Bundle value);
}
