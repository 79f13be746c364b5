/*
 * Declares a WelcomeFragment subclass with an empty no-argument constructor.
 */
package com.garlelia.genomapp.welcome;

public class PlaceholderFragment extends WelcomeFragment {
    public PlaceholderFragment() {
    }
}
