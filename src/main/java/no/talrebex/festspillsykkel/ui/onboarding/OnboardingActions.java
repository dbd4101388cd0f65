/*
 * Navigation steps an onboarding screen asks its host to take, from SMS code entry to the main
 * screen.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

/**
 * Navigation interface for onboarding flow.
 */
public interface OnboardingActions {

    void showPermissionConsentFragment();
    void showSmsCodeFragment(String countryCode, String sentToNumber, String code);
    void showTosFragment();
    void startMainActivity();
}
