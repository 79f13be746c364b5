package app.help;

import android.view.View;

import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import app.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import dependencies.AppDependencies;

import app.settings2.SettingsFragment;
import app.settings2.SettingsStore;

/**
 * Help screen with the key of the icons used in the results; HelpKeysViewModel builds its rows.
 */
public class HelpKeysFragment extends SettingsFragment {
  @Override
  protected void setup() {
    String title = getResources().getString(com.garlelia.genomapp.R.string.TXT_HELP_TITLE);
    List<ToolbarButton> toolbarButtonList = new ArrayList<>();
    toolbarButtonList.add(ToolbarButton.BACK);
    List<View.OnClickListener> onClickListeners = new ArrayList<>();
    onClickListeners.add(v -> onBackClicked(v));

    // Throws if the fragment is detached or hosted by an activity other than MainActivity.
    MainActivity activity = ((MainActivity) requireActivity());
    activity.setupToolbar(title, toolbarButtonList, onClickListeners);
  }

  private void onBackClicked(View v) {
    MainActivity activity = ((MainActivity) requireActivity());
    activity.onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so returning to this screen logs it again.
    Tracker.getInstance(getContext()).logScreen("Keys");
  }

  @Override
  public SettingsStore createStore() {
    AppDependencies dependencies = new AppDependencies();
    return new HelpKeysViewModel(dependencies);
  }
}
