/*
 * Application-scoped view model that hands each screen request to a ContainerRepositoryImpl it
 * builds itself. Where the repository needs a Context it passes the application context, so those
 * calls hold no activity; calls that take an AppCompatActivity pass it straight through. The two
 * LiveData getters return the repository's own objects, so observers see every value the
 * repository sets.
 */
package com.garlelia.genomapp.modules.container;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dependencies.AppDependencies;

public class ContainerViewModel extends AndroidViewModel implements ContainerViewModelApi {

    private final ContainerRepository repository;
    /**
     * Kept apart from the AndroidViewModel base so each delegating method can reach the
     * application context directly.
     */
    private final Application application;

    public ContainerViewModel(Application application, AppDependencies dependencies) {
        super(application);
        // The dependencies go only to the repository constructor; the view model keeps no
        // reference of its own.
        this.repository = new ContainerRepositoryImpl(dependencies);
        this.application = application;
    }

    @Override
    public void clearNotifications() {
        repository.clearNotifications(application.getApplicationContext());
    }

    @Override
    public void checkRatePrompt(AppCompatActivity activity) {
        repository.checkRatePrompt(activity);
    }

    @Override
    public void setupContainer(AppCompatActivity activity) {
        repository.setupContainer(activity);
    }

    @Override
    public void checkNetworkConnection() {
        repository.checkNetworkConnection(application.getApplicationContext());
    }

    @Override
    public void startNormalLaunch() {
        repository.startNormalLaunch(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getInAppErrorEvent() {
        return repository.getInAppErrorEvent();
    }

    @Override
    public MutableLiveData<Boolean> getNewVersionEvent() {
        return repository.getNewVersionEvent();
    }

    @Override
    public void checkUserAccess() {
        repository.checkUserAccess(application.getApplicationContext());
    }
}
