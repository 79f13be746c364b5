/*
 * createSlides matches its int argument against these ordinals: 0, 1, 2.
 */
package com.garlelia.genomapp.onboarding;

public enum OnboardingScreen {
    ONBOARDING, MULTIFILE, NOTIFICATIONS
}
