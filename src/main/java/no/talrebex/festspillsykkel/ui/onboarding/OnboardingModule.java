/*
 * Supplies onboarding views and presenters to the component. Each constructor stores exactly one
 * view, selected by the argument's static type, and leaves the other view fields null. The view
 * provide methods return whatever was stored. The presenter methods build a new presenter on every
 * call from the view and the app-level services passed in by the component.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.Provides;

import io.realm.Realm;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginPresenter;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginPresenterImpl;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginView;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodePresenter;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodePresenterImpl;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeView;
import no.talrebex.festspillsykkel.ui.onboarding.tos.OnboardingTosView;

@dagger.Module
public class OnboardingModule {

    private OnboardingView onboardingView;
    private OnboardingLoginView loginView;
    private OnboardingSmsCodeView smsCodeView;
    private OnboardingTosView tosView;

    /**
     * OnboardingActivity passes itself, and among these four view types its declaration implements
     * only OnboardingView, so this overload is chosen. provideLoginView and provideSmsCodeView
     * then return null for that module.
     */
    public OnboardingModule(OnboardingView onboardingView) {
        this.onboardingView = onboardingView;
    }

    public OnboardingModule(OnboardingLoginView loginView) {
        this.loginView = loginView;
    }

    public OnboardingModule(OnboardingSmsCodeView smsCodeView) {
        this.smsCodeView = smsCodeView;
    }

    public OnboardingModule(OnboardingTosView tosView) {
        this.tosView = tosView;
    }

    @Provides
    public OnboardingView provideOnboardingView() {
        return onboardingView;
    }

    @Provides
    public OnboardingLoginView provideLoginView() {
        return loginView;
    }

    @Provides
    public OnboardingSmsCodeView provideSmsCodeView() {
        return smsCodeView;
    }

    /**
     * Uses new, so every call, including each component getter call, produces a separate
     * OnboardingPresenterImpl.
     */
    @Provides
    public OnboardingPresenter provideOnboardingPresenter(OnboardingView onboardingView, AuthenticationInterceptor authenticationInterceptor) {
        return new OnboardingPresenterImpl(onboardingView, authenticationInterceptor);
    }

    /**
     * Returns a new login presenter per call; the login view argument is whatever provideLoginView
     * returned for this module.
     */
    @Provides
    public OnboardingLoginPresenter provideLoginPresenter(OnboardingLoginView loginView, BysykkelService bysykkelService,
                                                   AuthenticationInterceptor authenticationInterceptor) {
        return new OnboardingLoginPresenterImpl(loginView, bysykkelService, authenticationInterceptor);
    }

    /**
     * The SMS code presenter is the only one here that also receives Realm, alongside the SMS code
     * view, service and interceptor.
     */
    @Provides
    public OnboardingSmsCodePresenter provideSmsCodePresenter(OnboardingSmsCodeView smsCodeView, BysykkelService bysykkelService,
                                                       AuthenticationInterceptor authenticationInterceptor, Realm realm) {
        return new OnboardingSmsCodePresenterImpl(smsCodeView, bysykkelService, authenticationInterceptor, realm);
    }
}
