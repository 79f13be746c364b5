/*
 * Contract for the search backend: run a search in local or full mode, expose the results and the
 * pathogenic-search lock as LiveData, clear that lock, and check the database.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

interface SearchDataSource {

    void checkDatabase(AppCompatActivity activity);
    MutableLiveData<Bundle> getSearchResults();
    void startSearch(Context context, String query, boolean fullSearch);
    void refreshPathogenicSearchLock(Context context);
    MutableLiveData<Boolean> getPathogenicSearchLocked();
    void unlockPathogenicSearch(Context context);
}
