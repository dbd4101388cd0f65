/*
 * Creates a new OnboardingPresenterImpl each time get is called. It takes the view and the
 * authentication interceptor from their providers at that moment rather than at construction.
 * create is a static shortcut for the constructor.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;

public final class OnboardingPresenterImpl_Factory implements Factory<OnboardingPresenterImpl> {
  private final Provider<OnboardingView> onboardingViewProvider;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public OnboardingPresenterImpl_Factory(
      Provider<OnboardingView> onboardingViewProvider, 
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {  
    // These asserts run only with the JVM's assertions enabled. Without them a null provider fails
    // on the first get call instead.
    assert onboardingViewProvider != null;
    this.onboardingViewProvider = onboardingViewProvider;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OnboardingPresenterImpl get() {  
    return new OnboardingPresenterImpl(onboardingViewProvider.get(), authenticationInterceptorProvider.get());
  }

  public static Factory<OnboardingPresenterImpl> create(
      Provider<OnboardingView> onboardingViewProvider, 
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {  
    return new OnboardingPresenterImpl_Factory(onboardingViewProvider, authenticationInterceptorProvider);
  }
}
