/*
 * Loads a locale-chosen JSON array of wizard questions from app assets and publishes the current
 * question through a LiveData. loadForLocale must run before start or goToNext, since both read
 * the questions array it fills. start publishes the element at index 0, and goToNext follows an
 * answer's next_question_id to another index in that array. Lookups that fail leave the published
 * question unchanged.
 */
package com.garlelia.genomapp.bot;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.prefs.PrefsStore;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repository that manages data flow and source for the Wizard section.
 */
public class WizardRepository implements WizardSource {
    public final MutableLiveData<org.json.JSONObject> question = new MutableLiveData<>();
    /**
     * Filled by readAssetJson, and left as an empty array when the asset cannot be parsed.
     */
    JSONArray questions;

    public WizardRepository(PrefsStore d) {
    }

    /**
     * Resolves answers[id].next_question_id as an index into questions: answers
     * [{"next_question_id": 3}] with id 0 gives questions[3]. A missing key or an out-of-range
     * index returns null instead.
     */
    private JSONObject findNextQuestion(JSONArray answers, int id) {
        try {
            org.json.JSONObject answer = answers.getJSONObject(id);
            int nextQuestionId = answer.getInt("next_question_id");
            return questions.getJSONObject(nextQuestionId);
        } catch (JSONException exception) {
            return null;
        }
    }

    private void readAssetJson(Context context, String fileName) {
        String json = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        // Reset before parsing, so malformed JSON leaves an empty array rather than the questions
        // from an earlier load.
        questions = new JSONArray();
        if (json.equals(""))
            return; // Empty file.

        try {
            questions = new JSONArray(json);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void start() {
        try {
            // Throws on an empty array, and the catch turns that into no update.
            org.json.JSONObject startingQuestion = questions.getJSONObject(0);
            if (startingQuestion != null) {
                question.setValue(startingQuestion);
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void goToNext(JSONArray answers, int id) {
        org.json.JSONObject nextQuestion = findNextQuestion(answers, id);
        if (nextQuestion != null) {
            question.setValue(nextQuestion);
        }
    }

    @Override
    public MutableLiveData<org.json.JSONObject> getQuestion() {
        return question;
    }

    @Override
    public void loadForLocale(Context context) {
        // Load Wizard content for current language.
        boolean isEngLocale = context.getResources().getString(R.string.TXT_LANGUAGE).equals("en");
        if (isEngLocale) {
            readAssetJson(context, "content/wizard_en.json");
        } else {
            readAssetJson(context, "content/wizard_es.json");
        }
    }
}
