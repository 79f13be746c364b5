/*
 * Declares what the Home screen can ask of its ViewModel: void methods start loading, checking or
 * navigation work, and getters return MutableLiveData holders carrying the screen's state. Only
 * selectFile, showDialog, bindActivity and handleFileState take an activity; the other methods
 * take no Android context, so any context must come from the implementation. The interface is
 * package-private, so only this package can use it.
 */
package com.garlelia.genomapp.modules.home;

import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.category.SampleInfo;
import app.fileprocess.FlagPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Contrato del ViewModel de Home usado por la pantalla.
 */
interface HomeViewModelApi {
    void selectFile(AppCompatActivity activity, String fileName);

    /**
     * The return type is MutableLiveData rather than LiveData, so callers can post values as well
     * as observe them.
     */
    MutableLiveData<List<Bundle>> getFavorites();

    MutableLiveData<Pair<String, Boolean>> getLogoutResult();

    MutableLiveData<Boolean> isDataLoaded();

    void showUpdateNotification();

    MutableLiveData<String> getLoadingMessage();

    void fetchNotifications();

    MutableLiveData<ArrayList<Bundle>> getAgeingSubsections();

    MutableLiveData<Boolean> getSyncCompleted();

    void loadNewsBlock();

    void loadRecentConditions();

    MutableLiveData<List<Pair<String, String>>> getGlossaryEntries();

    void checkNewDatabase();

    void publishLastResult();

    MutableLiveData<Boolean> getNotificationsBlock();

    MutableLiveData<Boolean> getNewsBlock();

    MutableLiveData<Boolean> isSyncing();

    MutableLiveData<Boolean> isFileLoaded();

    void loadGlossary();

    MutableLiveData<Bundle> getProfileBundle();

    MutableLiveData<ArrayList<Bundle>> getMethylationSubsections();

    void showDialog(AppCompatActivity activity);

    MutableLiveData<SampleInfo> getLastNotification();

    MutableLiveData<FlagPair> getNewDatabaseFlags();

    MutableLiveData<Bundle> getLastResult();

    void checkNotificationsBlock();

    void loadMethylationSubsections();

    /**
     * goToRegister is passed straight through. The contract sets no rule on repeated calls with the
     * same value.
     */
    void logout(boolean goToRegister);

    void bindActivity(AppCompatActivity hostActivity);

    void loadAgeingSubsections();

    void checkGenderBlock();

    /**
     * Receives the activity without a file name, unlike selectFile.
     */
    void handleFileState(AppCompatActivity activity);

    MutableLiveData<Boolean> getGenderBlock();

    void hideNewsBlock();

    void loadProducts();
}
