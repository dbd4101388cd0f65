/*
 * Builds a StationDetailPresenterImpl through its @Inject constructor, taking the view and the bus
 * from two providers and creating a new instance on every get call. It has no null check on the
 * result, since a constructor cannot return null.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StationDetailPresenterImpl_Factory implements Factory<StationDetailPresenterImpl> {
  private final Provider<StationDetailView> viewProvider;
  private final Provider<EventBus> busProvider;

  public StationDetailPresenterImpl_Factory(Provider<StationDetailView> viewProvider, Provider<EventBus> busProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public StationDetailPresenterImpl get() {
    return
        new StationDetailPresenterImpl(viewProvider.get(), busProvider.get());
  }

  public static Factory<StationDetailPresenterImpl> create(Provider<StationDetailView> viewProvider, Provider<EventBus> busProvider) {
    return new StationDetailPresenterImpl_Factory(viewProvider, busProvider);
  }
}
