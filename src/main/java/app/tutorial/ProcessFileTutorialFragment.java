/*
 * Help screen for processing a file, built on the settings screen base. Each resume logs a screen
 * view, setup gives the toolbar a single back button, and createStore supplies a
 * ProcessFileViewModel over a new SharedPrefsStore.
 */
package app.tutorial;

import app.analytics.Tracker;
import app.settings2.SettingsFragment;
import app.settings2.SettingsStore;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.prefs.SharedPrefsStore;

import java.util.Collections;

import toolbar.ToolbarButton;

public class ProcessFileTutorialFragment extends SettingsFragment {

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so each revisit is logged again, not only
        // the first opening.
        Tracker.getInstance(getContext()).logScreen("Help Process file");
    }

    @Override
    protected void setup() {
        ((MainActivity) activity).setupToolbar(getResources().getString(R.string.TXT_HELP_TITLE),
                Collections.singletonList(ToolbarButton.BACK), Collections.singletonList(v -> activity.onBackPressed()));
    }

    @Override
    public SettingsStore createStore() {
        SharedPrefsStore prefsStore = new SharedPrefsStore();
        // Each call builds a new store over a new SharedPrefsStore; nothing is cached here.
        return new ProcessFileViewModel(prefsStore);
    }
}
