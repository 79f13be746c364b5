/*
 * Declares what the home screen needs from its model. Load and check calls take a Context or
 * activity and return nothing. Their results arrive later through MutableLiveData holders, which
 * the matching getters expose for the screen to observe. Purchase, file selection, reset and
 * logout follow the same pattern and report success or failure only through those holders.
 */
package com.garlelia.genomapp.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.category.SampleInfo;
import app.fileprocess.FlagPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Because results reach the screen as LiveData values, an observer attached after a load call
 * still receives the latest value that was set. Callers can therefore register observers before or
 * after starting a load.
 */
interface HomeContract {
    void loadGlossary(Context context);
    void handleFileState(Context context, AppCompatActivity activity);
    void loadNewsBlock(Context context);
    void loadAgeingSubsections(Context context);
    MutableLiveData<String> getLoadingMessage();
    void showUpdateNotification(Context context);
    MutableLiveData<Boolean> getSyncCompleted();
    MutableLiveData<ArrayList<Bundle>> getAgeingSubsections();
    MutableLiveData<List<Pair<String, String>>> getGlossaryEntries();
    MutableLiveData<List<Bundle>> getFavorites();
    MutableLiveData<Boolean> getNotificationsBlock();
    MutableLiveData<Boolean> getNewsBlock();
    void fetchNotifications(Context context);
    MutableLiveData<Boolean> isSyncing();
    MutableLiveData<Boolean> isFileLoaded();
    MutableLiveData<Pair<String, Boolean>> getLogoutResult();
    void checkNewDatabase(Context context);
    MutableLiveData<Boolean> isDataLoaded();
    void bindActivity(AppCompatActivity activity);
    MutableLiveData<Bundle> getProfileBundle();
    void loadProducts(Context context);
    void showDialog(AppCompatActivity activity);
    MutableLiveData<ArrayList<Bundle>> getMethylationSubsections();
    MutableLiveData<SampleInfo> getLastNotification();
    void resetAll(Context context, boolean goToRegister);
    MutableLiveData<FlagPair> getNewDatabaseFlags();
    MutableLiveData<Boolean> getGenderBlock();
    void checkNotificationsBlock(Context context);
    void loadMethylationSubsections(Context context);
    void hideNewsBlock(Context context);
    void selectFile(Context context, AppCompatActivity activity, String fileName);
    void checkGenderBlock(Context context);
    void loadRecentConditions(Context context);
    MutableLiveData<Bundle> getLastResult();
    void publishLastResult(Context context);
}
