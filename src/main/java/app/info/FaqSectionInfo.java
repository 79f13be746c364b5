package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import android.content.Context;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.PrefsStore;

/**
 * Reads its sections from one bundled JSON file per language through loadContent.
 */
public class FaqViewModel extends SectionInfoBase implements HelpRepository {

    public FaqViewModel(PrefsStore prefsStore) {
        super(prefsStore);
    }

    @Override
    public void load(Context context) {
        loading.k(false);
        String resourceNameForCurrentLanguage;
        String resourceNameEnglish = "content/faq_en.json";
        String resourceNameSpanish = "content/faq_es.json";
        String language = context.getResources().getString(R.string.TXT_LANGUAGE);
        // Only the exact value "en" selects English; anything else, e.g. "en-GB" or "fr", loads
        // faq_es.json.
        if (language.equals("en")) {
            resourceNameForCurrentLanguage = resourceNameEnglish;
        } else {
            resourceNameForCurrentLanguage = resourceNameSpanish;
        }
        loadContent(context, resourceNameForCurrentLanguage);
    }
}
