/*
 * Adds nothing to ListByFragment and inherits all of its behavior.
 */
package com.garlelia.genomapp.fragments;

public class EmptyPageFragment extends ListByFragment {
}
