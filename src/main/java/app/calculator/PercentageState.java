/*
 * Contract the fragment calls; it mirrors PercentageSource method for method.
 */
package app.calculator;

import androidx.lifecycle.MutableLiveData;

interface PercentageState {

    MutableLiveData<Integer> getHighlightedIndexes();

    MutableLiveData<String> getLabels();

    void setColumn(int column);

    void setRow(int row);
}
