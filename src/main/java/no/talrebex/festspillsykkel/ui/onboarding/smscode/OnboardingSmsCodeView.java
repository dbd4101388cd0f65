package no.talrebex.festspillsykkel.ui.onboarding.smscode;

/**
 * Callbacks the presenter uses to report one login attempt. A response or error leads to exactly
 * one of them.
 */
public interface OnboardingSmsCodeView {

    /**
     * Proceed with the newly authenticated member
     */
    void proceed();

    /**
     * Show an error if a wrong SMS code was entered
     */
    void showWrongCodeError();

    /**
     * Show a generic error if it was not possible to perform a login attempt
     */
    void showError();
}
