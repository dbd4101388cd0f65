/*
 * Contract for requesting a login SMS code for a phone number.
 */
package no.talrebex.festspillsykkel.ui.onboarding.login;

public interface OnboardingLoginPresenter {

    void login(String countryCode, String phoneNumber);
}
