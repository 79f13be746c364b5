/*
 * Loads the email tutorial sections from a bundled JSON asset chosen by the app's language string.
 */
package app.info;

import android.content.Context;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.BaseSectionInfoViewModel;

import dependencies.AppDependencies;

/**
 * Reads its sections from one bundled JSON file per language through loadFromAssets.
 */
public class EmailSectionInfo extends BaseSectionInfoViewModel {

    public EmailSectionInfo(AppDependencies appDependencies) {
        super(appDependencies);
    }

    @Override
    public void load(Context context) {
        // Each load resets expanded to false before the asset is read.
        expanded.setValue(false);
        String resourceNameForCurrentLanguage;
        String resourceNameEnglish = "content/email_en.json";
        String resourceNameSpanish = "content/email_es.json";
        String language = context.getResources().getString(R.string.TXT_LANGUAGE);
        // Only an exact "en" picks the English file; any other value, for example "fr", falls back
        // to email_es.json.
        if (language.equals("en")) {
            resourceNameForCurrentLanguage = resourceNameEnglish;
        } else {
            resourceNameForCurrentLanguage = resourceNameSpanish;
        }
        loadFromAssets(context, resourceNameForCurrentLanguage);
    }
}
