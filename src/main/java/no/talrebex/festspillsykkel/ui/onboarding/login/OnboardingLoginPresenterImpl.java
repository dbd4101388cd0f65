/*
 * Requests an SMS code for the given number through BysykkelService and routes the reply to the
 * view. On a successful reply it stores the session token, plus a non-empty session code, in the
 * authentication interceptor, then moves the view to SMS-code input. An unsuccessful reply shows
 * the are-you-registered message, and a failure is logged and shown as an error.
 */
package no.talrebex.festspillsykkel.ui.onboarding.login;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.api.response.AuthResponse;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

import rx.Subscriber;

import timber.log.Timber;

public class OnboardingLoginPresenterImpl implements OnboardingLoginPresenter {

    private final OnboardingLoginView view;
    private final BysykkelService bysykkelService;
    private final AuthenticationInterceptor authenticationInterceptor;

    @Inject
    public OnboardingLoginPresenterImpl(OnboardingLoginView view, BysykkelService bysykkelService, AuthenticationInterceptor authenticationInterceptor) {
        this.view = view;
        this.bysykkelService = bysykkelService;
        this.authenticationInterceptor = authenticationInterceptor;
    }

    @Override
    public void login(String countryCode, String phoneNumber) {
        bysykkelService.requestSmsCode(countryCode, phoneNumber).subscribe(new Subscriber<AuthResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "An error occurred while requesting SMS code");
                view.showError(e);
            }

            @Override
            public void onNext(AuthResponse authResponse) {
                if (authResponse.success) {
                    // The token is stored before proceedToSmsCodeInput runs, so it is already in
                    // the interceptor when the SMS-code screen starts.
                    authenticationInterceptor.setToken(authResponse.session.token);
                    // A null or empty code is not stored, but it is still passed on to the view as
                    // testCode.
                    if (authResponse.session.code != null && !authResponse.session.code.isEmpty()) {
                        authenticationInterceptor.setSmsCode(authResponse.session.code);
                    }
                    view.proceedToSmsCodeInput(countryCode, phoneNumber, authResponse.session.code);
                } else {
                    view.showAreYouRegisteredMessage();
                }
            }
        });
    }
}
