package com.garlelia.genomapp.bot;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;

/**
 * Interface for a repository that manages data flow and source for the Wizard section.
 */
interface WizardSource {
    /**
     * Shows the first question; loadForLocale must have run before this.
     */
    void start();

    void goToNext(JSONArray answers, int id);

    MutableLiveData<org.json.JSONObject> getQuestion();

    void loadForLocale(Context context);
}
