/*
 * Callback the onboarding presenter uses to send the user on to the main activity.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

public interface OnboardingView {
    void startMainActivity();
}
