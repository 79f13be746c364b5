package app.results;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dependencies.AppDependencies;

/**
 * ViewModel for purchase state and home category data.
 */
public class PurchaseHomeViewModel extends AndroidViewModel implements PurchaseHomeHost {

    private final PurchaseHomeSource store;

    private final Application application;

    public PurchaseHomeViewModel(Application application, AppDependencies appDependencies, String categoryName) {
        super(application);
        this.store=new PurchaseHomeStore(appDependencies, categoryName);
        this.application = application;
    }

    /** Publishes whether the database is corrupt. */
    @Override
    public void checkDatabase(AppCompatActivity activity) {
        store.checkDatabase(activity);
    }

    /** Exposes the corrupt-database flag to the embedding host. */
    @Override
    public MutableLiveData<Boolean> getCorruptDatabaseLiveData() {
        return store.getCorruptDatabaseLiveData();
    }

    /** Exposes purchase updates. */
    @Override
    public MutableLiveData<Boolean> getPurchaseStatusLiveData() {
        return store.getPurchaseStatusLiveData();
    }

    /** Starts the purchase of the full pack. */
    @Override
    public void startPurchase(AppCompatActivity activity) {
        store.startPurchase(activity);
    }

    /** Exposes categories and product state for the home pages. */
    @Override
    public MutableLiveData<Bundle> getHomeDataLiveData() {
        return store.getHomeDataLiveData();
    }

    /**
     * Loads the home category data, first requesting the purchasable product details
     * when they are not available yet.
     */
    @Override
    public void loadHome() {
        store.loadHome(application.getApplicationContext());
    }
}
