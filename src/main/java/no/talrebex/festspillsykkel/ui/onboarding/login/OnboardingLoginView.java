/*
 * Callbacks through which the login step shows errors, asks about registration, or advances to
 * SMS-code input.
 */
package no.talrebex.festspillsykkel.ui.onboarding.login;

public interface OnboardingLoginView {

    void showError(Throwable e);

    void showErrorOccuredWhenRequestingSmsCode();

    void showAreYouRegisteredMessage();

    void proceedToSmsCodeInput(String countryCode, String numberEntered, String testCode);

}
