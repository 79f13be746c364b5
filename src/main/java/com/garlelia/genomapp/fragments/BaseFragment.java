/*
 * Base for screen fragments: it keeps the attached context as an AppCompatActivity, carries one
 * Bundle of screen data across D0 and Z0 under the key "data", and passes navigation requests to
 * MainActivity.showFragment.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garlelia.genomapp.tabs.TabDescriptor;
import com.garlelia.genomapp.ui.activities.MainActivity;

/**
 * This class is extended by all the fragments in the application.
 */
public class BaseFragment extends Fragment {

  /**
   * Data to be set by the previous screen.
   */
  protected Bundle savedData;

  /**
   * Activity holding this fragment.
   */
  protected AppCompatActivity activity;

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // A context that is not an AppCompatActivity leaves activity null, and navigateTo then does
    // nothing.
    if (activity instanceof AppCompatActivity) {
      this
          .activity =
          (AppCompatActivity) activity;
    }
  }

  public void navigateTo(TabDescriptor tab, Bundle redirectData) {
    // Navigation is dropped when no activity is attached, when it is finishing, or when it is not
    // a MainActivity.
    if (activity != null && !activity.isFinishing()) {
      if (activity instanceof MainActivity) {
        ((MainActivity) activity).showFragment(tab, redirectData);
      }
    }
  }

  @Override
  public void D0(Bundle savedInstanceState) {
    super.D0(savedInstanceState);

    // With no saved bundle, savedData keeps whatever setSavedData stored.
    if (savedInstanceState != null) {
      savedData = ((Bundle) savedInstanceState.getBundle("data"));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void Z0(Bundle outState) {
    super.Z0(outState);
    // Uses the same "data" key that D0 reads back.
    outState.putBundle("data", savedData);
  }

  /**
   * Subclasses such as ListOfMarkersFragment read savedData in onCreateView, so it must be set
   * before the view is created.
   */
  public void setSavedData(Bundle savedData) {
    this.savedData = savedData;
  }

  public void onReady() {
  }
}
