/*
 * Creates an OnboardingPresenter on demand from the onboarding view and authentication interceptor
 * providers, via OnboardingModule.provideOnboardingPresenter. Each get fetches both dependencies
 * again and the module returns a new presenter. A null result throws NullPointerException instead
 * of being handed back.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;

public final class OnboardingModule_ProvideOnboardingPresenterFactory
    implements Factory<OnboardingPresenter> {
  private final OnboardingModule module;
  private final Provider<OnboardingView> onboardingViewProvider;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public OnboardingModule_ProvideOnboardingPresenterFactory(
      OnboardingModule module,
      Provider<OnboardingView> onboardingViewProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    // Checked only with assertions enabled, so a null provider otherwise surfaces as an exception
    // in get.
    assert module != null;
    this.module = module;
    assert onboardingViewProvider != null;
    this.onboardingViewProvider = onboardingViewProvider;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // The view is fetched before the interceptor; an exception from the view provider stops the
    // call before the interceptor is requested.
    OnboardingPresenter provided =
        module.provideOnboardingPresenter(
            onboardingViewProvider.get(), authenticationInterceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point the component calls; same as the constructor.
   */
  public static Factory<OnboardingPresenter> create(
      OnboardingModule module,
      Provider<OnboardingView> onboardingViewProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new OnboardingModule_ProvideOnboardingPresenterFactory(
        module, onboardingViewProvider, authenticationInterceptorProvider);
  }
}
