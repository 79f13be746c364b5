/*
 * Model-side contract: row and column inputs plus the LiveData outputs they update.
 */
package app.calculator;

import androidx.lifecycle.MutableLiveData;

interface PercentageSource {

    MutableLiveData<Integer> getHighlightedIndexes();
    MutableLiveData<String> getLabels();

    void setColumn(int column);
    void setRow(int row);
}
