/*
 * Contract for the onboarding screen's presenter, with one check-and-proceed action.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

public interface OnboardingPresenter {

    void canProceed();
}
