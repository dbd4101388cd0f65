/*
 * Fills the injected fields of a StationDetailActivity in a fixed order: first whatever the
 * BaseActivity injector sets, then the presenter field from the provider. The constructor and
 * create only store both collaborators, and each injectMembers call asks the provider again.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.ui.common.BaseActivity;

public final class StationDetailActivity_MembersInjector implements MembersInjector<StationDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<StationDetailPresenter> presenterProvider;

  public StationDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<StationDetailPresenter> presenterProvider) {
    // Assertions run only when enabled, so with them off a null collaborator surfaces later, as a
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StationDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<StationDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<StationDetailPresenter> presenterProvider) {
    return new StationDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
