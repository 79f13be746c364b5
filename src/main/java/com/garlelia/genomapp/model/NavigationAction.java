/*
 * Navigation steps a MenuEntry can carry: close, previous, next, or a custom action.
 */
package com.garlelia.genomapp.model;

public enum NavigationAction {
    CLOSE,
    PREVIOUS,
    NEXT,
    CUSTOM
}
