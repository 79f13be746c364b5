package com.garlelia.genomapp.welcome;

import android.net.Uri;

import androidx.lifecycle.n;

/**
 * Calls the welcome screen makes without a Context; WelcomeViewModel supplies the application
 * context.
 */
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
    void storeSelectionPreferences(int pos, String segments, String backupFileTag);
    void updateUsageLimit();
    void loadWelcomeScreen();
    void showErrorNotification();
    void resetSession();
    void checkPendingData();
    /**
     * Stores the selection, refreshes groups and updates the login mode, in that order.
     */
    void finishProcessing(int selectedOption, String commercialName, String backupFileTag);

    /*
    Getters
     */
    n<NavigationTarget> getNavigation();
    n<FileResult> getProcessOutcome();
    n<String> getErrorMessage();
    n<Boolean> getDemoCheckDone();
    n<Boolean> getDemoMode();
    n<CopyStatus> getCopyState();
    n<String> getMessageText();
    n<Boolean> getDemoStatus();
    n<UserState> getUserState();
    n<ProcessResult> getProcessResult();
    n<Boolean> getSessionValid();
    n<Integer> getProcessStep();
    n<Boolean> getReadyToProcess();
}
