/*
 * Creates an OnboardingLoginPresenter on demand. It pulls the login view, Bysykkel service and
 * authentication interceptor from their providers and passes them to
 * OnboardingModule.provideLoginPresenter. Nothing is cached: every get fetches all three again and
 * the module builds a new presenter. A null result from the module becomes a NullPointerException.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginPresenter;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginView;

public final class OnboardingModule_ProvideLoginPresenterFactory
    implements Factory<OnboardingLoginPresenter> {
  private final OnboardingModule module;
  private final Provider<OnboardingLoginView> loginViewProvider;
  private final Provider<BysykkelService> bysykkelServiceProvider;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public OnboardingModule_ProvideLoginPresenterFactory(
      OnboardingModule module,
      Provider<OnboardingLoginView> loginViewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    // Asserts only fire with assertions enabled; without them a null provider fails later, inside
    // get.
    assert module != null;
    this.module = module;
    assert loginViewProvider != null;
    this.loginViewProvider = loginViewProvider;
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OnboardingLoginPresenter get() {
    // Arguments are fetched in parameter order. If the service provider throws, for example on a
    // null from the app component, the interceptor provider is never called.
    OnboardingLoginPresenter provided =
        module.provideLoginPresenter(
            loginViewProvider.get(),
            bysykkelServiceProvider.get(),
            authenticationInterceptorProvider.get());
    // The module method uses new and so does not return null, but any null result is still turned
    // into an exception here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component; equivalent to calling the constructor.
   */
  public static Factory<OnboardingLoginPresenter> create(
      OnboardingModule module,
      Provider<OnboardingLoginView> loginViewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new OnboardingModule_ProvideLoginPresenterFactory(
        module, loginViewProvider, bysykkelServiceProvider, authenticationInterceptorProvider);
  }
}
