/*
 * Decides whether onboarding can end. When the interceptor already holds an API key, it tells the
 * view to open the main activity.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;

public class OnboardingPresenterImpl implements OnboardingPresenter {

    private final OnboardingView onboardingView;
    private final AuthenticationInterceptor authenticationInterceptor;

    @Inject
    public OnboardingPresenterImpl(OnboardingView onboardingView, AuthenticationInterceptor authenticationInterceptor) {
        this.onboardingView = onboardingView;
        this.authenticationInterceptor = authenticationInterceptor;
    }

    @Override
    public void canProceed() {
        // With no API key nothing happens, so the user stays on the onboarding screen.
        if (authenticationInterceptor.hasApiKey()) {
            onboardingView.startMainActivity();
        }
    }

}
