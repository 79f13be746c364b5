package app.info;

import app.analytics.Tracker;
import app.settings2.SettingsFragment;
import app.settings2.SettingsStore;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import dependencies.AppDependencies;

import java.util.Collections;

import toolbar.ToolbarButton;

/**
 * Email tutorial screen; its content comes from the language-specific JSON chosen by
 * EmailSectionInfo.
 */
public class EmailTutorialFragment extends SettingsFragment {

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance(getContext()).logScreen("Tutorial - email");
    }

    @Override
    protected void setup() {
        ((MainActivity) activity).setupToolbar(getResources().getString(R.string.TXT_HELP_TITLE),
                Collections.singletonList(ToolbarButton.BACK), Collections.singletonList(v -> activity.onBackPressed()));
    }

    /**
     * Each call builds a new store with its own AppDependencies.
     */
    @Override
    public SettingsStore createStore() {
        AppDependencies dependencies = new AppDependencies();
        return new EmailSectionInfo(dependencies);
    }
}
