/*
 * Fills an OnboardingSmsCodeFragment's presenter field. A null fragment is refused with a
 * NullPointerException before anything else runs. The BaseFragment injector goes first, then a
 * presenter from presenterProvider is assigned straight to the field, which therefore cannot be
 * private.
 */
package no.talrebex.festspillsykkel.ui.onboarding.smscode;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.ui.common.BaseFragment;

public final class OnboardingSmsCodeFragment_MembersInjector implements MembersInjector<OnboardingSmsCodeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<OnboardingSmsCodePresenter> presenterProvider;

  public OnboardingSmsCodeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OnboardingSmsCodePresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnboardingSmsCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so a second injection into the same fragment
    // replaces the presenter it already holds.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OnboardingSmsCodeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OnboardingSmsCodePresenter> presenterProvider) {
    return new OnboardingSmsCodeFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
