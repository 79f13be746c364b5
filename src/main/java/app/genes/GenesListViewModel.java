/*
 * View model that forwards every call to one GenesListModel it creates and keeps, so loads and
 * their results persist for as long as the view model lives.
 */
package app.genes;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class GenesListViewModel extends AndroidViewModel implements GenesListViewModelApi {

    private final GenesListModelApi model;
    private final Application application;

    public GenesListViewModel(Application application) {
        super(application);
        this.application = application;
        model = new GenesListModel();
    }

    @Override
    public void loadGenes(long rsId, String name) {
        // Hands the background task the application context rather than an activity.
        model.startLoading(application.getApplicationContext(), rsId, name);
    }

    @Override
    public void checkDatabase(androidx.appcompat.app.AppCompatActivity context) {
        model.checkDatabase(context);
    }

    @Override
    public MutableLiveData<List<Bundle>> getResults() {
        return model.getResults();
    }
}
