/*
 * Operations the view model calls on its data layer: a database check, the shared results LiveData
 * and starting a load.
 */
package app.genes;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

interface GenesListModelApi {
    void checkDatabase(androidx.appcompat.app.AppCompatActivity context);

    MutableLiveData<List<Bundle>> getResults();

    void startLoading(Context context, long traitId, String traitName);
}
