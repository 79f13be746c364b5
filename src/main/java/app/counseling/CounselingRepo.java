/*
 * Data source contract: refresh publishes a StateList on the returned LiveData, and reportChoice
 * sends an event.
 */
package app.counseling;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.category.StateList;

interface CounselingRepo {
    void refresh();

    MutableLiveData<StateList> getRefreshSignal();

    void reportChoice(Context c, String event);
}
