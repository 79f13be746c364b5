package app.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

/**
 * Screen-facing operations; the view model supplies the Context instead of the caller.
 */
interface SearchViewModelApi {

    void startSearch(String query, boolean fullSearch);
    void refreshHasResults();
    void checkDatabase(AppCompatActivity activity);
    void resetSearch();
    MutableLiveData<Bundle> getSearchResults();
    MutableLiveData<Boolean> getHasResults();

}
