/*
 * View model that creates its own TrioRepository and forwards loading and voting to it, passing
 * the application context on each call rather than an activity context.
 */
package com.garlelia.genomapp.features.trio;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.prefs.PrefsStore;

public class TrioViewModel extends AndroidViewModel implements TrioViewModelApi {

    /**
     * Kept so each call can supply getApplicationContext().
     */
    private final Application application;
    private final TrioSource repository;

    public TrioViewModel(Application app, PrefsStore prefs) {
        super(app);
        repository = new TrioRepository(prefs);
        application = app;
    }

    public void loadVoteState() {
        repository.loadVoteState(application.getApplicationContext());
    }

    public void voteInterested() {
        repository.voteInterested(application.getApplicationContext());
    }

    public void voteNotInterested() {
        repository.voteNotInterested(application.getApplicationContext());
    }

    public MutableLiveData<TrioVote> getVoteState() {
        return repository.getVoteState();
    }
}
