/*
 * Immutable menu entry pairing a label and alignment with a NavigationAction and a Refreshable
 * target.
 */
package com.garlelia.genomapp.model;

import com.garlelia.genomapp.backend.Refreshable;

public class MenuEntry {
    final Alignment alignment;
    final String label;
    final NavigationAction action;
    final Refreshable target;

    /**
     * Fields are package-private and final, so classes in this package can also read them
     * directly.
     */
    public MenuEntry(Alignment alignment, String label, NavigationAction action, Refreshable target) {
        this.alignment = alignment;
        this.label = label;
        this.action = action;
        this.target = target;
    }

    public Refreshable getTarget() {
        return target;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public String getLabel() {
        return label;
    }

    public NavigationAction getAction() {
        return action;
    }
}
