/*
 * View model that exposes a price Bundle and loads it by passing the application context to a
 * BundleStateHolder that it creates itself.
 */
package app.counseling2;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BundleViewModel extends AndroidViewModel implements BundleViewModelContract {

    private final Application application;

    private final BundleSource source;

    public BundleViewModel(Application application) {
        super(application);
        this.application = application;
        // Each view model instance owns its own holder, so the price LiveData lives exactly as
        // long as the view model does.
        this.source = new BundleStateHolder();
    }

    @Override
    public MutableLiveData<Bundle> getBundle() {
        return source.getBundle();
    }

    @Override
    public void loadPrices() {
        source.publishPrices(application.getApplicationContext());
    }

}
