/*
 * A view model that forwards every call to a PercentageModel, so the table and the chosen row and
 * column live as long as the view model rather than the fragment's view.
 */
package app.calculator;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PercentageViewModel extends AndroidViewModel implements PercentageState {

    /**
     * Created once per view model. The getters return the delegate's own LiveData instances, so
     * observers see the values the model sets.
     */
    private final PercentageSource delegate;

    public PercentageViewModel(Application application) {
        super(application);
        delegate = new PercentageModel();
    }

    @Override
    public MutableLiveData<Integer> getHighlightedIndexes() {
        return delegate.getHighlightedIndexes();
    }

    @Override
    public MutableLiveData<String> getLabels() {
        return delegate.getLabels();
    }

    @Override
    public void setColumn(int column) {
        delegate.setColumn(column);
    }

    @Override
    public void setRow(int row) {
        delegate.setRow(row);
    }
}
