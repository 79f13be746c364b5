/*
 * Slide set kinds; the factory compares ints against their ordinals, so reordering changes which
 * set an int selects.
 */
package app.onboarding;

public enum OnboardingSlideType {

    ONBOARDING,
    MULTIFILE,
    NOTIFICATIONS
}
