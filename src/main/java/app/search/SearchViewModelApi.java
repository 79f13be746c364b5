/*
 * Operations the search fragment calls on its view model: start a search in either mode, check the
 * database, and read or clear the pathogenic-search lock.
 */
package app.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

interface SearchViewModelApi {

    void startSearch(String query, boolean fullSearch);
    void refreshPathogenicSearchLock();
    void checkDatabase(AppCompatActivity activity);
    void unlockPathogenicSearch();
    MutableLiveData<Bundle> getSearchResults();
    MutableLiveData<Boolean> getPathogenicSearchLocked();

}
