package no.talrebex.festspillsykkel.ui.onboarding.smscode;

/**
 * Sends the SMS code. The outcome comes back through OnboardingSmsCodeView.
 */
public interface OnboardingSmsCodePresenter {

    /**
     * Performs an attempt to log in the user with the provided code, sent through SMS
     * @param code SMS code to log in with
     */
    void loginWithSmsCode(String code);
}
