/*
 * Fills a ProfileFragment's presenter field. A null fragment is refused with a
 * NullPointerException first. Then the BaseFragment injector runs, and a presenter from
 * presenterProvider is assigned directly, so the field must stay visible to this class.
 */
package no.talrebex.festspillsykkel.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.ui.common.BaseFragment;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ProfilePresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so injecting the same fragment again swaps in a
    // newly provided presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ProfileFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
