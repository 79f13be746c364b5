/*
 * Exposes the wizard to the UI by forwarding each call to a WizardRepository it creates, passing
 * the application context for asset loading.
 */
package com.garlelia.genomapp.bot;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.prefs.PrefsStore;

import org.json.JSONArray;

/**
 * Implementation of {@link WizardViewModelApi}.
 */
public class WizardViewModel extends AndroidViewModel implements WizardViewModelApi {
    private final WizardSource repository;
    private final Application application;

    public WizardViewModel(Application application, PrefsStore d) {
        super(application);
        this.repository = new WizardRepository(d);
        this.application = application;
    }

    @Override
    public void load() {
        // Uses the application context, which the view model may hold for its whole lifetime, to
        // pick and read the locale's question file.
        repository.loadForLocale(application.getApplicationContext());
    }

    @Override
    public void start() {
        repository.start();
    }

    @Override
    public void goToNext(JSONArray answers, int id) {
        repository.goToNext(answers, id);
    }

    @Override
    public MutableLiveData<org.json.JSONObject> getQuestion() {
        return repository.getQuestion();
    }
}
