package app.results;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

/**
 * Contract for the purchase and home data exposed by PurchaseHomeViewModel.
 */
interface PurchaseHomeHost {

    void refreshPremium(AppCompatActivity activity);

    MutableLiveData<Boolean> getPremiumLiveData();

    MutableLiveData<Boolean> getPurchaseStatusLiveData();

    void startPurchase(AppCompatActivity activity);

    MutableLiveData<Bundle> getHomeDataLiveData();

    void loadHome();
}
