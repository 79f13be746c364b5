/*
 * View model, shared within an activity, that forwards each CounselingActions call to a
 * CounselingRepoImpl it creates itself. It keeps the Application so that reportChoice can hand the
 * application Context, rather than a fragment or activity Context, to the repository.
 */
package app.counseling;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.category.StateList;

public class CounselingViewModel extends AndroidViewModel implements CounselingActions {
    private final CounselingRepo repository = new CounselingRepoImpl();
    private final Application application;

    public CounselingViewModel(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public void refresh() {
        repository.refresh();
    }

    @Override
    public void reportChoice(String event) {
        repository.reportChoice(application.getApplicationContext(), event);
    }

    @Override
    public MutableLiveData<StateList> getRefreshSignal() {
        return repository.getRefreshSignal();
    }
}
