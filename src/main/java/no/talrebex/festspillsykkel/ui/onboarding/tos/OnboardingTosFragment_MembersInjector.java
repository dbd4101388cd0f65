/*
 * Dagger members injector for the terms-of-service fragment. injectMembers first runs the
 * BaseFragment injector and then fills authenticationInterceptor from its provider. create builds
 * the injector from those two parts, for use by a component.
 */
package no.talrebex.festspillsykkel.ui.onboarding.tos;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;

public final class OnboardingTosFragment_MembersInjector implements MembersInjector<OnboardingTosFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public OnboardingTosFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public void injectMembers(OnboardingTosFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether instances are shared depends on the provider's
    // scope.
    instance.authenticationInterceptor = authenticationInterceptorProvider.get();
  }

  public static MembersInjector<OnboardingTosFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {  
      return new OnboardingTosFragment_MembersInjector(supertypeInjector, authenticationInterceptorProvider);
  }
}
