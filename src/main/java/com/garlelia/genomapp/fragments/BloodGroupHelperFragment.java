/*
 * Empty subclass; all behaviour is inherited from MultifileFragment.
 */
package com.garlelia.genomapp.fragments;

public class BloodGroupHelperFragment extends MultifileFragment {
}
