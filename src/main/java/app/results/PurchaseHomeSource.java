/*
 * Declares the data side behind the ViewModel: the same three LiveData streams and actions as the
 * host contract, except that loadHome needs a Context to read preferences, products and report
 * data.
 */
package app.results;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

/**
 * Data-source contract for purchase state and home content used by PurchaseHomeViewModel.
 */
interface PurchaseHomeSource {

    void checkDatabase(AppCompatActivity activity);

    MutableLiveData<Boolean> getCorruptDatabaseLiveData();

    MutableLiveData<Boolean> getPurchaseStatusLiveData();

    void startPurchase(AppCompatActivity activity);

    MutableLiveData<Bundle> getHomeDataLiveData();

    void loadHome(Context context);
}
