/*
 * Fills OnboardingActivity's injected fields from the providers it is constructed with.
 * injectMembers first runs the BaseActivity injector, then sets presenter, authInterceptor and
 * realm in that order. Each call fetches a fresh value from every provider. The fields are written
 * directly, so they must stay visible within this package.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;

public final class OnboardingActivity_MembersInjector
    implements MembersInjector<OnboardingActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<OnboardingPresenter> presenterProvider;
  private final Provider<AuthenticationInterceptor> authInterceptorProvider;
  private final Provider<Realm> realmProvider;

  public OnboardingActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<OnboardingPresenter> presenterProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<Realm> realmProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider goes unnoticed
    // until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert authInterceptorProvider != null;
    this.authInterceptorProvider = authInterceptorProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // A null instance is rejected before any provider is called, so no presenter is built for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.authInterceptor = authInterceptorProvider.get();
    instance.realm = realmProvider.get();
  }

  /**
   * Static entry point used by the component; it behaves exactly like the constructor.
   */
  public static MembersInjector<OnboardingActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<OnboardingPresenter> presenterProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<Realm> realmProvider) {
    return new OnboardingActivity_MembersInjector(
        supertypeInjector, presenterProvider, authInterceptorProvider, realmProvider);
  }
}
