/*
 * Builds OnboardingLoginPresenterImpl objects for Dagger by taking a login view, a BysykkelService
 * and an AuthenticationInterceptor from three injected providers. Callers obtain the factory
 * through the static create method. The constructor only stores the providers, so no dependency is
 * resolved until get is called.
 */
package no.talrebex.festspillsykkel.ui.onboarding.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

public final class OnboardingLoginPresenterImpl_Factory implements Factory<OnboardingLoginPresenterImpl> {
  private final Provider<OnboardingLoginView> viewProvider;

  private final Provider<BysykkelService> bysykkelServiceProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public OnboardingLoginPresenterImpl_Factory(
      Provider<OnboardingLoginView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    // These asserts only run when JVM assertions are enabled; without them a null provider is
    // stored and fails later inside get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OnboardingLoginPresenterImpl get() {
    // Every call constructs a new presenter; whether the view, service and interceptor are shared
    // between presenters depends on the providers passed in.
    return new OnboardingLoginPresenterImpl(
        viewProvider.get(), bysykkelServiceProvider.get(), authenticationInterceptorProvider.get());
  }

  public static Factory<OnboardingLoginPresenterImpl> create(
      Provider<OnboardingLoginView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new OnboardingLoginPresenterImpl_Factory(
        viewProvider, bysykkelServiceProvider, authenticationInterceptorProvider);
  }
}
