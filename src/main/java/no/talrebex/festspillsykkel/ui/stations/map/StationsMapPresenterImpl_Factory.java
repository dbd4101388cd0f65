/*
 * Dagger factory that builds a new StationsMapPresenterImpl on every get(), pulling the view,
 * service and bus from its three providers at that moment.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.services.BysykkelService;

import org.greenrobot.eventbus.EventBus;

public final class StationsMapPresenterImpl_Factory implements Factory<StationsMapPresenterImpl> {
  private final Provider<StationsMapView> viewProvider;
  private final Provider<BysykkelService> bysykkelServiceProvider;
  private final Provider<EventBus> busProvider;

  public StationsMapPresenterImpl_Factory(
      Provider<StationsMapView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<EventBus> busProvider) {
    // These asserts only run when assertions are enabled; without them, null providers are stored
    // and fail later in get().
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public StationsMapPresenterImpl get() {
    // No caching: each call creates a fresh presenter with fresh provider results.
    return new StationsMapPresenterImpl(
        viewProvider.get(), bysykkelServiceProvider.get(), busProvider.get());
  }

  public static Factory<StationsMapPresenterImpl> create(
      Provider<StationsMapView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<EventBus> busProvider) {
    return new StationsMapPresenterImpl_Factory(viewProvider, bysykkelServiceProvider, busProvider);
  }
}
