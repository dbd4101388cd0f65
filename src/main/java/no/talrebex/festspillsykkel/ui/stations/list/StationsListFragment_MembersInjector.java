/*
 * Sets up a StationsListFragment in two steps: the BaseFragment injector handles the inherited
 * fields, then the presenter field receives a fresh provider result. Repeated injectMembers calls
 * repeat both steps.
 */
package no.talrebex.festspillsykkel.ui.stations.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.ui.common.BaseFragment;

public final class StationsListFragment_MembersInjector implements MembersInjector<StationsListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<StationsListPresenter> presenterProvider;

  public StationsListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<StationsListPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StationsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype pass comes first, so any BaseFragment fields are in place before the presenter
    // is assigned; a null fragment is rejected before either step runs.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<StationsListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<StationsListPresenter> presenterProvider) {
    return new StationsListFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
