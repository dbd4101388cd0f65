/*
 * Injects a StationsMapFragment by delegating the BaseFragment fields to the supertype injector,
 * then assigning the presenter from its provider. Construction only stores both collaborators.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.ui.common.BaseFragment;

public final class StationsMapFragment_MembersInjector implements MembersInjector<StationsMapFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<StationsMapPresenter> presenterProvider;

  public StationsMapFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<StationsMapPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StationsMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, and its own get call on the provider happens on each
    // injection, so a second call may hand over a different presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<StationsMapFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<StationsMapPresenter> presenterProvider) {
    return new StationsMapFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
