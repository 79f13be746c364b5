/*
 * Supplies a LiveData bundle of prices and republishes it when asked.
 */
package app.counseling2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

interface BundleSource {
    MutableLiveData<Bundle> getBundle();
    void publishPrices(Context context);
}
