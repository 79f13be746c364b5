/*
 * Holds one LiveData of Bundle. Each publishPrices call builds a fresh Bundle of two
 * PurchaseManager strings and replaces the previous value.
 */
package app.counseling2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.category.PurchaseManager;

public class BundleStateHolder implements BundleSource {

    public final MutableLiveData<Bundle> bundleLiveData = new MutableLiveData<>();

    @Override
    public MutableLiveData<Bundle> getBundle() {
        return bundleLiveData;
    }

    @Override
    public void publishPrices(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("dtc_price", PurchaseManager.getStoreCode(context));
        bundle.putString("chat_price", PurchaseManager.getStoreLabel(context));
        // setValue has to run on the main thread; observers then receive the Bundle keyed by
        // dtc_price and chat_price.
        bundleLiveData.setValue(bundle);
    }

}
