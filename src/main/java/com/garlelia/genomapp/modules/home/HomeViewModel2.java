/*
 * Serves the Home screen's state by forwarding every HomeViewModelApi call to a HomeViewModel
 * built from the injected AppDependencies. Getters return whatever the delegate returns,
 * unwrapped, so the screen observes the delegate's MutableLiveData holders directly. Most action
 * methods add the application context taken from the held Application. selectFile and
 * handleFileState pass the caller's activity along with that context. showDialog and bindActivity
 * pass only the activity. Apart from the delegate and the Application, the wrapper keeps no state
 * of its own.
 */
package com.garlelia.genomapp.modules.home;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.category.SampleInfo;
import app.fileprocess.FlagPair;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel del Home que delega cada operación en {@link HomeViewModel}
 * y aporta el contexto de aplicacion cuando se requiere.
 */
public class HomeViewModel2 extends AndroidViewModel implements HomeViewModelApi {
    /**
     * Declared as HomeContract, but it is always the HomeViewModel created in the constructor.
     * Being final, one delegate serves this ViewModel for its whole life.
     */
    private final HomeContract delegate;
    /**
     * Supplies getApplicationContext() for every delegate call that takes a context. Unlike an
     * Activity context, it outlives the screens that call in.
     */
    private final Application application;

    /**
     * The delegate is built here rather than injected, so each HomeViewModel2 gets a fresh
     * HomeViewModel that receives dependencies unchanged.
     */
    public HomeViewModel2(@NonNull Application application, AppDependencies dependencies) {
        super(application);
        delegate = new HomeViewModel(dependencies);
        this.application = application;
    }

    @Override
    public void selectFile(AppCompatActivity activity, String fileName) {
        // The delegate receives the application context first, then the caller's activity, then
        // the file name unchanged.
        delegate.selectFile(application.getApplicationContext(), activity, fileName);
    }

    @Override
    public MutableLiveData<List<Bundle>> getFavorites() {
        // The delegate's holder is returned as is; every getter below follows the same pattern, so
        // state lives only in the delegate.
        return delegate.getFavorites();
    }

    @Override
    public MutableLiveData<Pair<String, Boolean>> getLogoutResult() {
        return delegate.getLogoutResult();
    }

    @Override
    public MutableLiveData<Boolean> isDataLoaded() {
        return delegate.isDataLoaded();
    }

    @Override
    public void showUpdateNotification() {
        delegate.showUpdateNotification(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getLoadingMessage() {
        return delegate.getLoadingMessage();
    }

    @Override
    public void fetchNotifications() {
        delegate.fetchNotifications(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<ArrayList<Bundle>> getAgeingSubsections() {
        return delegate.getAgeingSubsections();
    }

    @Override
    public MutableLiveData<Boolean> getSyncCompleted() {
        return delegate.getSyncCompleted();
    }

    @Override
    public void loadNewsBlock() {
        delegate.loadNewsBlock(application.getApplicationContext());
    }

    @Override
    public void loadRecentConditions() {
        delegate.loadRecentConditions(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<List<Pair<String, String>>> getGlossaryEntries() {
        return delegate.getGlossaryEntries();
    }

    @Override
    public void checkNewDatabase() {
        delegate.checkNewDatabase(application.getApplicationContext());
    }

    @Override
    public void publishLastResult() {
        delegate.publishLastResult(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getNotificationsBlock() {
        return delegate.getNotificationsBlock();
    }

    @Override
    public void checkGenderBlock() {
        delegate.checkGenderBlock(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getNewsBlock() {
        return delegate.getNewsBlock();
    }

    @Override
    public MutableLiveData<Boolean> isSyncing() {
        return delegate.isSyncing();
    }

    @Override
    public MutableLiveData<Boolean> isFileLoaded() {
        return delegate.isFileLoaded();
    }

    @Override
    public void loadGlossary() {
        delegate.loadGlossary(application.getApplicationContext());
    }

    @Override
    public void hideNewsBlock() {
        delegate.hideNewsBlock(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Bundle> getProfileBundle() {
        return delegate.getProfileBundle();
    }

    @Override
    public void loadMethylationSubsections() {
        delegate.loadMethylationSubsections(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<ArrayList<Bundle>> getMethylationSubsections() {
        return delegate.getMethylationSubsections();
    }

    @Override
    public void showDialog(AppCompatActivity activity) {
        // Unlike the loaders, no application context is added here; the activity alone is passed
        // on.
        delegate.showDialog(activity);
    }

    @Override
    public void loadProducts() {
        delegate.loadProducts(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<SampleInfo> getLastNotification() {
        return delegate.getLastNotification();
    }

    @Override
    public MutableLiveData<FlagPair> getNewDatabaseFlags() {
        return delegate.getNewDatabaseFlags();
    }

    @Override
    public MutableLiveData<Bundle> getLastResult() {
        return delegate.getLastResult();
    }

    @Override
    public void checkNotificationsBlock() {
        delegate.checkNotificationsBlock(application.getApplicationContext());
    }

    @Override
    public void logout(boolean goToRegister) {
        // The interface name logout maps to the delegate's resetAll, with the application context
        // and goToRegister passed straight through.
        delegate.resetAll(application.getApplicationContext(), goToRegister);
    }

    @Override
    public void loadAgeingSubsections() {
        delegate.loadAgeingSubsections(application.getApplicationContext());
    }

    @Override
    public void handleFileState(AppCompatActivity activity) {
        // Like selectFile, this passes both the application context and the caller's activity.
        delegate.handleFileState(application.getApplicationContext(), activity);
    }

    @Override
    public MutableLiveData<Boolean> getGenderBlock() {
        return delegate.getGenderBlock();
    }

    @Override
    public void bindActivity(AppCompatActivity hostActivity) {
        // Only the host activity is forwarded, and this wrapper keeps no reference to it.
        delegate.bindActivity(hostActivity);
    }
}
