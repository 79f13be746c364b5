/*
 * Calls the genes list fragment makes on its view model: load, database check and results.
 */
package app.genes;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

interface GenesListViewModelApi {
    void loadGenes(long rsId, String name);

    void checkDatabase(androidx.appcompat.app.AppCompatActivity context);

    MutableLiveData<List<Bundle>> getResults();
}
