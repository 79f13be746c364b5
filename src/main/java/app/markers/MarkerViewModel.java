/*
 * Thin AndroidViewModel that forwards each MarkerActions call to its own MarkerRepositoryImpl,
 * passing the application context, not an activity, wherever a Context is required; checkDatabase
 * instead passes the caller's activity through. The two LiveData getters return the repository's
 * objects directly, so the fragment observes and writes the same instances.
 */
package app.markers;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dependencies.AppDependencies;

public class MarkerViewModel extends AndroidViewModel implements MarkerActions {

    private final Application application;
    private final MarkerRepository repository;

    public MarkerViewModel(@NonNull Application application, AppDependencies deps) {
        super(application);
        // Each view model builds its own repository, so marker lists and LiveData are not shared
        // between instances.
        this.repository = new MarkerRepositoryImpl(deps);
        this.application = application;
    }

    @Override
    public MutableLiveData<List<Bundle>> getMarkers() {
        return repository.getMarkers();
    }

    @Override
    public MutableLiveData<Boolean> getGridModeLiveData() {
        return repository.getGridModeLiveData();
    }

    @Override
    public void loadMarkers(String headerTitle, String categoryName, String conditionName, String groupName) {
        repository.loadMarkers(application.getApplicationContext(), headerTitle,
                categoryName, conditionName, groupName);
    }

    @Override
    public void checkDatabase(AppCompatActivity activity) {
        repository.checkDatabase(activity);
    }

    @Override
    public void refreshGridMode() {
        repository.refreshGridMode(application.getApplicationContext());
    }

    @Override
    public void setGridMode(boolean gridMode) {
        repository.setGridMode(application.getApplicationContext(), gridMode);
    }
}
