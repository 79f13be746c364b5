/*
 * Adds nothing to HomeFragment and inherits all of its behavior.
 */
package com.garlelia.genomapp.fragments;

public class DefaultPopupFragment extends HomeFragment {
}
