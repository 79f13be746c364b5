/*
 * A view model that adds no state of its own. Every getter returns the repository's holder
 * unchanged, and load forwards the application context to the repository's load. Because the
 * holders belong to the repository, values set through them are seen by any code holding that same
 * repository, including a different view model built on it.
 */
package com.garlelia.genomapp.help.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.help.adapter.HelpSection;

import java.util.List;

public class HelpViewModel extends AndroidViewModel implements HelpViewModelContract {

    private final HelpRepository repository;
    private final Application application;

    public HelpViewModel(Application application, HelpRepository repository) {
        super(application);
        this.repository = repository;
        this.application = application;
    }

    @Override
    public void load() {
        // The repository receives the application context, never an activity.
        repository.load(application.getApplicationContext());
    }

    @Override
    public MutableLiveData<String> getTitle() {
        return this.repository.getTitle();
    }

    @Override
    public MutableLiveData<String> getSubtitle() {
        return this.repository.getSubtitle();
    }

    @Override
    public MutableLiveData<List<HelpSection>> getItems() {
        return this.repository.getItems();
    }

    @Override
    public MutableLiveData<Boolean> getExpanded() {
        return this.repository.getExpanded();
    }

    @Override
    public MutableLiveData<String> getAction() {
        return this.repository.getAction();
    }
}
