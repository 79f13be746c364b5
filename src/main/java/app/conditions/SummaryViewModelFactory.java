package app.conditions;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.garlelia.genomapp.auxiliary.GenomappApp;

/**
 * Builds the list-by view model over the given queries, whatever class is asked for.
 */
class SummaryViewModelFactory implements ViewModelProvider.Factory {

    private final SummaryQueries queries;

    public SummaryViewModelFactory(SummaryQueries queries) {
        this.queries = queries;
    }

    @NonNull
    @Override
    public SummaryViewModel create(@NonNull Class modelClass) {
        return new SummaryViewModel(GenomappApp.getInstance(), queries);
    }
}
