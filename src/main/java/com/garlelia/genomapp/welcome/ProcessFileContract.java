/*
 * Declares the operations the welcome view model delegates. Each action takes a Context from the
 * caller and returns nothing. Results arrive later through the MutableLiveData getters, which
 * callers observe. For example, copyAndUnzipFile reports through getCopyState and getErrorMessage.
 * startProcessing reports through getProcessStep, getProcessResult and getProcessOutcome.
 */
package com.garlelia.genomapp.welcome;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

interface ProcessFileContract {

    void checkPendingData(Context context);
    void copyAndUnzipFile(Context context, Uri selectedFile);
    void storeSelectionPreferences(Context context, int gender, String alias, String backupFileTag);
    void decideNextStep(Context context);
    void showNotification(Context context, boolean launch, String message);
    void clearSession(Context context);
    void refreshDemoStatus(Context context);
    void refreshDemoMode(Context context);
    void startProcessing(Context context, String selectedFilePath, String provider);
    void updateUsageLimit(Context context);
    void refreshGroups(Context context);
    void refreshUserState(Context context);
    void refreshSessionFlag(Context context);

    //Getters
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
