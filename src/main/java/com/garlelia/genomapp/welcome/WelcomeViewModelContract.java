/*
 * Declares what the welcome screen asks of its view model. Its actions take no Context, since the
 * implementation supplies the application context. Its getters are the same thirteen as
 * ProcessFileContract's, and WelcomeViewModel returns the handler's instances from them.
 */
package com.garlelia.genomapp.welcome;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

interface WelcomeViewModelContract {
    /*
    Custom methods
     */
    void clearSession();
    void refreshDemoStatus();
    void decideNextStep();
    void refreshDemoState();
    void showUpdateNotification();
    void copyAndUnzipFile(Uri selectedFile);
    void startProcessing(String selectedFilePath, String provider);
    void storeSelectionPreferences(int gender, String alias, String backupFileTag);
    void updateUsageLimit();
    void loadWelcomeScreen();
    void showErrorNotification();
    void resetSession();
    void checkPendingData();
    void finishProcessing(int gender, String alias, String backupFileTag);

    /*
    Getters
     */
    MutableLiveData<NavigationTarget> getNavigation();
    MutableLiveData<FileResult> getProcessOutcome();
    MutableLiveData<String> getErrorMessage();
    MutableLiveData<Boolean> getDemoCheckDone();
    MutableLiveData<Boolean> getDemoMode();
    MutableLiveData<CopyStatus> getCopyState();
    MutableLiveData<String> getMessageText();
    MutableLiveData<Boolean> getDemoStatus();
    MutableLiveData<UserState> getUserState();
    MutableLiveData<ProcessResult> getProcessResult();
    MutableLiveData<Boolean> getSessionValid();
    MutableLiveData<Integer> getProcessStep();
    MutableLiveData<Boolean> getReadyToProcess();
}
