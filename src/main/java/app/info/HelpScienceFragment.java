/*
 * Shows help-science content in a settings-style list from HelpScienceSectionInfo, under a toolbar
 * with the about title and one back button; onResume records the screen and createStore creates
 * the backing store.
 */
package app.info;

import android.view.View;

import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import app.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import dependencies.AppDependencies;

import app.settings2.SettingsFragment;
import app.settings2.SettingsStore;

public class HelpScienceFragment extends SettingsFragment {
  @Override
  protected void setup() {
    String title = getResources().getString(com.garlelia.genomapp.R.string.TXT_TITLE_ABOUT);
    List<ToolbarButton> toolbarButtonList = new ArrayList<>();
    toolbarButtonList.add(ToolbarButton.BACK);
    List<View.OnClickListener> onClickListeners = new ArrayList<>();
    onClickListeners.add(v -> onBackClicked(v));

    // requireActivity throws when the fragment has no activity, and the cast requires that
    // activity to be a MainActivity.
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
    Tracker.getInstance(getContext()).logScreen("Help Science");
  }

  @Override
  public SettingsStore createStore() {
    // A new AppDependencies is created for every store instead of one kept on the fragment.
    AppDependencies holder = new AppDependencies();
    return new HelpScienceSectionInfo(holder);
  }
}
