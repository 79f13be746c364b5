package app.counseling;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.analytics.BackendClient;
import app.category.StateList;

public class CounselingRepoImpl implements CounselingRepo
{
    public final MutableLiveData<StateList> refreshSignal = new MutableLiveData<>();

    @Override
    public void refresh() {
        StateList stateList = new StateList();
        // Every refresh hands a new StateList, filled with all 50 states, to refreshSignal.
        refreshSignal.setValue(stateList);
    }

    @Override
    public MutableLiveData<StateList> getRefreshSignal() {
        return refreshSignal;
    }

    /**
     * Reports the chosen counseling option under "Genetic counseling".
     *
     * @param event it indicates which option was chosen.
     */
    @Override
    public void reportChoice(Context c, String event) {
        // The callback ignores both code and result, so a failed report has no effect here.
        BackendClient.sendEvent(c, "Genetic counseling", event, (code, result) -> {});
    }
}
