/*
 * Connects the comparison fragment to a ComparisonRepository that this view model creates. Each
 * method forwards to the repository and passes the application context where one is needed, so the
 * repository's receiver, service start and background task work with that context rather than an
 * activity. The returned LiveData objects are the repository's own, so observers always see the
 * same instances.
 */
package app.comparison;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model.NotificationData;

import java.util.ArrayList;

public class ComparisonViewModel extends AndroidViewModel implements ComparisonViewModelApi {
    private final Application application;
    private final ComparisonSource repository;

    public ComparisonViewModel(Application application) {
        super(application);
        // The repository lives as long as this view model, so its LiveData values outlast the
        // fragment's views.
        this.repository = new ComparisonRepository();
        this.application = application;
    }

    @Override
    public void refreshNotificationsEnabled() {
        repository.refreshNotificationsEnabled(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Boolean> getNotificationsEnabled() {
        return repository.getNotificationsEnabled();
    }

    @Override
    public MutableLiveData<Boolean> getInProgress() {
        return repository.getInProgress();
    }

    @Override
    public void compare(String backupFile, String file1Name, String file2Name) {
        repository.compare(application.getApplicationContext(), backupFile, file1Name, file2Name);
    }

    @Override
    public MutableLiveData<Pair<Bundle, ArrayList<NotificationData>>> getResults() {
        return repository.getResults();
    }
}
