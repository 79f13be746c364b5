package com.garlelia.genomapp.fragments;

/**
 * Adds nothing to CategoryFragment beyond the public no-argument constructor.
 */
public class DefaultComparisonFragment extends CategoryFragment {

  public DefaultComparisonFragment() {
    // Required empty public constructor
  }
}
