/*
 * Settings screen that serves either Help or About. It reads "settings_type" from data. setup uses
 * that value to pick the toolbar title, and createStore uses it to pick HelpViewModel or
 * AboutViewModel. Any value other than "Help" gives About.
 */
package app.settings;

import android.view.View;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import app.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import app.settings2.SettingsStore;

import dependencies.AppDependencies;

public class SettingsFragment extends app.settings2.SettingsFragment {

    private void goBack(View view) {
        ((MainActivity) getActivity()).onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen view on every resume, not only on first display.
        Tracker.getInstance(getContext()).logScreen("Settings");
    }

    @Override
    protected void setup() {
        // equals is called on the stored value, so a missing key fails here.
        String settings_type = data.getString("settings_type");
        String aboutTitle = settings_type.equals("Help") ? getResources().getString(R.string.TXT_HELP_TITLE) : getResources().getString(R.string.TXT_TITLE_ABOUT);

        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);

        // The listener at each index handles the toolbar button at the same index, so here BACK
        // goes back.
        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add( view -> {
            goBack(view);
        });

        // Load toolbar
        ((MainActivity) getActivity()).setupToolbar(aboutTitle, buttons, listeners);


    }

    @Override
    public SettingsStore createStore() {
        // Reads the same key as setup, so the store always matches the toolbar title.
        if (data.getString("settings_type").equals("Help"))
            return new HelpViewModel(new AppDependencies());
        else
            return new AboutViewModel(new AppDependencies());
    }
}
