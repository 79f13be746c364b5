/*
 * Feeds the About screen: load puts a title and description into the inherited LiveData fields and
 * builds one group of eight rows. The first six rows show an arrow and, when clicked, pass a fixed
 * screen name to visible through k. The last two rows have no arrow and a click that does nothing;
 * they show the database version and date and the app version. load needs a Context for both
 * string resources and the package manager.
 */
package com.garlelia.genomapp.modules.customlistcontainer.helplist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.help.ui.HelpRepository;
import com.garlelia.genomapp.prefs.PrefsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import java.util.ArrayList;
import java.util.List;

public class AboutViewModel extends BaseHelpViewModel implements HelpRepository {

    public AboutViewModel(PrefsStore prefsStore) {
        super(prefsStore);
    }

    private void openFounders(View v) {
        visible.k("Founders");
    }

    private void openScope(View v) {
        visible.k("Scope");
    }

    private void openHelpScience(View v) {
        visible.k("Help Science");
    }

    private void openTerms(View v) {
        visible.k("Terms and conditions");
    }

    private void openPrivacy(View v) {
        visible.k("Privacy policy");
    }

    private void openAcknowledgments(View v) {
        visible.k("Acknowledgments");
    }

    @Override
    public void load(Context context) {
        // hint, which getQuery returns, gets the About title; title, returned by getFilterText,
        // gets the description.
        hint.k(context.getResources().getString(R.string.TXT_TITLE_ABOUT));
        title.k(context.getResources().getString(R.string.TXT_ABOUT_DESCRIPTION));
        options.k(false);

        List<FileEntry> optionsList = new ArrayList<>();
        addOption(context.getResources().getString(R.string.TXT_ABOUT_FOUNDERS), true, v -> openFounders(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_ABOUT_SCOPE), true, v -> openScope(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_ABOUT_HELPSCIENCE), true, v -> openHelpScience(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_ABOUT_TERMS), true, v -> openTerms(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_ABOUT_PRIVACY), true, v -> openPrivacy(v), optionsList);
        addOption(context.getResources().getString(R.string.TXT_ABOUT_ACKNOWLEDGMENTS), true, v -> openAcknowledgments(v), optionsList);

        // Joins the two resources with one space: a version text V and a date text D give "V D".
        String ddbb = context.getResources().getString(R.string.TXT_ABOUT_DDBB_VERSION) + " " + context.getResources().getString(R.string.TXT_ABOUT_DDBB_DATE);
        // No arrow and an empty listener mark this row as information only.
        addOption(ddbb, false, v -> {}, optionsList);

        // Starts empty so that if the package lookup fails, the row below is still added with
        // empty text.
        String versionName = "";
        try {
            // Looks up this app's own package; flag 0 requests no optional fields, since only
            // versionName is read.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = context.getResources().getString(R.string.TXT_ABOUT_VERSION) + " " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        addOption(versionName, false, v -> {}, optionsList);

        // All eight rows go into one group in insertion order.
        FileGroup section = new FileGroup(-1, "", null, optionsList);
        List<FileGroup> sectionsList = new ArrayList<>();
        sectionsList.add(section);

        subtitle.k(sectionsList);
    }
}
