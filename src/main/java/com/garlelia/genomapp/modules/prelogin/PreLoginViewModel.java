/*
 * Thin view model that forwards startup checks and demo resets to a PreLoginRepository with the
 * application context.
 */
package com.garlelia.genomapp.modules.prelogin;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PreLoginViewModel extends AndroidViewModel implements PreloginContract {

    /**
     * The repository's own LiveData object, captured once in the constructor, so observers see
     * exactly what the repository sets.
     */
    public final MutableLiveData<Integer> navigationTarget;
    private final Application application;
    private final PreLoginSource repository = new PreLoginRepository();

    public PreLoginViewModel(Application application) {
        super(application);
        this.application = application;
        navigationTarget = repository.getNavigationTarget();
    }

    @Override
    public void resetDemoData() {
        repository.resetDemoData(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<Integer> getNavigationTarget() {
        return navigationTarget;
    }

    @Override
    public void checkStartup(int viewCode) {
        repository.checkStartup(application.getApplicationContext(), viewCode);
    }
}
