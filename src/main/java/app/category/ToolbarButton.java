/*
 * One toolbar button for a PageConfig, with its alignment, label, navigation action and
 * OnboardingAction handler all fixed at construction. Only the label and the handler have getters.
 */
package app.category;

import app.analytics.OnboardingAction;

public class ToolbarButton {

    final Alignment alignment;
    final String label;
    final NavAction action;
    final OnboardingAction handler;

    public ToolbarButton(Alignment alignment, String label, NavAction action, OnboardingAction handler) {
        this.alignment = alignment;
        this.label = label;
        this.action = action;
        this.handler = handler;
    }

    public OnboardingAction getHandler() {
        return handler;
    }

    public String getLabel() {
        return label;
    }

}
