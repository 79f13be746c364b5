package app.analytics;

/**
 * What a toolbar button of an onboarding card does when tapped.
 */
public interface OnboardingAction {
    void perform();
}
