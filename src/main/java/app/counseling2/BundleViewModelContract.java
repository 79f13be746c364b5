/*
 * Methods the counseling screen uses: read the price LiveData, then trigger a load.
 */
package app.counseling2;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

interface BundleViewModelContract {
    MutableLiveData<Bundle> getBundle();
    void loadPrices();
}
