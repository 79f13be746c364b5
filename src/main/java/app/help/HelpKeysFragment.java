/*
 * Shows the help key screen: setup puts the help title and a single back button on the
 * MainActivity toolbar, createStore supplies a HelpKeysViewModel as the screen's SettingsStore,
 * and each resume logs the screen as "Keys".
 */
package app.help;

import app.analytics.Tracker;
import app.settings2.SettingsFragment;
import app.settings2.SettingsStore;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.prefs.SharedPrefsStore;

import java.util.Collections;

import toolbar.ToolbarButton;

/**
 * Help screen listing the icon key; its rows are built by HelpKeysViewModel.
 */
public class HelpKeysFragment extends SettingsFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Logged after super.onResume, so the screen is recorded each time the fragment resumes,
        // not only on first show.
        Tracker.getInstance(getContext()).logScreen("Keys");
    }

    @Override
    protected void setup() {
        ((MainActivity) activity).setupToolbar(getResources().getString(R.string.TXT_HELP_TITLE),
                Collections.singletonList(ToolbarButton.BACK), Collections.singletonList(v -> activity.onBackPressed()));
    }

    @Override
    public SettingsStore createStore() {
        // Each call creates a new SharedPrefsStore and view model; nothing is shared between
        // calls.
        SharedPrefsStore prefsStore = new SharedPrefsStore();
        return new HelpKeysViewModel(prefsStore);
    }
}
