/*
 * Screen-facing operations: reload the state list, report a chosen option, and expose the
 * loaded-state LiveData.
 */
package app.counseling;

import androidx.lifecycle.MutableLiveData;

import app.category.StateList;

interface CounselingActions {
    void refresh();

    void reportChoice(String event);

    MutableLiveData<StateList> getRefreshSignal();
}
