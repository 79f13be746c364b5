/*
 * Declares the wizard operations a view uses: load content, start, advance, observe the question.
 */
package com.garlelia.genomapp.bot;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;

/**
 * {@link ViewModel} interface for Wizard access.
 */
interface WizardViewModelApi {
    void load();

    void start();

    void goToNext(JSONArray answers, int id);

    MutableLiveData<org.json.JSONObject> getQuestion();
}
