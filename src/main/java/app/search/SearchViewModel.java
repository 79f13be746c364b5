/*
 * Forwards each SearchViewModelApi call to a SearchRepository it creates itself, supplying the
 * application context wherever the repository needs a Context, so search tasks keep that context
 * rather than an activity. The LiveData getters return the repository's own objects, so observers
 * watch repository state directly.
 */
package app.search;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dependencies.AppDependencies;

public class SearchViewModel extends AndroidViewModel implements SearchViewModelApi {


    private final SearchDataSource repository;

    private final Application application;

    public SearchViewModel(Application application, AppDependencies dependencies) {
        super(application);

        // Each view model owns a separate repository, and therefore separate results and lock
        // LiveData.
        this.repository = new SearchRepository(dependencies);
        this.application = application;
    }

    @Override
    public void startSearch(String query, boolean fullSearch) {

        repository.startSearch(application.getApplicationContext(), query, fullSearch);
    }

    @Override
    public void refreshPathogenicSearchLock() {

        repository.refreshPathogenicSearchLock(application.getApplicationContext());
    }

    @Override
    public void checkDatabase(AppCompatActivity activity) {

        repository.checkDatabase(activity);
    }

    @Override
    public void unlockPathogenicSearch() {

        repository.unlockPathogenicSearch(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Bundle> getSearchResults() {

        return repository.getSearchResults();
    }

    @Override
    public MutableLiveData<Boolean> getPathogenicSearchLocked() {

        return repository.getPathogenicSearchLocked();
    }
}
