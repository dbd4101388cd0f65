/*
 * Fills an OnboardingLoginFragment's presenter field. A null fragment is refused first with a
 * NullPointerException. The BaseFragment injector then runs, and after it a presenter from
 * presenterProvider is assigned directly, which means the field must not be private.
 */
package no.talrebex.festspillsykkel.ui.onboarding.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.ui.common.BaseFragment;

public final class OnboardingLoginFragment_MembersInjector implements MembersInjector<OnboardingLoginFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<OnboardingLoginPresenter> presenterProvider;

  public OnboardingLoginFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OnboardingLoginPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnboardingLoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new get happens on every injection, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns at that time.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OnboardingLoginFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OnboardingLoginPresenter> presenterProvider) {
    return new OnboardingLoginFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
