/*
 * Declares what views use from the purchase home ViewModel: LiveData streams for corruption,
 * purchase status and home data, plus the actions that fill them.
 */
package app.results;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

/**
 * Contract for the purchase and home data exposed by PurchaseHomeViewModel.
 */
interface PurchaseHomeHost {

    void checkDatabase(AppCompatActivity activity);

    MutableLiveData<Boolean> getCorruptDatabaseLiveData();

    MutableLiveData<Boolean> getPurchaseStatusLiveData();

    void startPurchase(AppCompatActivity activity);

    MutableLiveData<Bundle> getHomeDataLiveData();

    void loadHome();
}
