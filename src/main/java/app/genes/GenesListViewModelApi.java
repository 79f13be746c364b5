package app.genes;

import android.os.Bundle;

import androidx.lifecycle.r_2;

import java.util.List;

/**
 * Operations the fragment uses; an rsId of 0 selects the lookup by name.
 */
interface GenesListViewModelApi {
    void loadGenes(long rsId, String name);

    void syncIfNeeded(androidx.appcompat.app.c_2 context);

    r_2<List<Bundle>> getResults();
}
