/*
 * Produces StationsMapPresenter instances for Dagger by calling
 * StationsModule.provideStationsMapPresenter with a view, a BysykkelService and an EventBus. All
 * three come from providers that are queried again on every get call. Nothing is cached, so each
 * call yields the new presenter the module method builds, and a null result is rejected with a
 * NullPointerException.
 */
package no.talrebex.festspillsykkel.ui.stations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapPresenter;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapView;

import org.greenrobot.eventbus.EventBus;

public final class StationsModule_ProvideStationsMapPresenterFactory implements Factory<StationsMapPresenter> {
  private final StationsModule module;
  private final Provider<StationsMapView> viewProvider;
  private final Provider<BysykkelService> bysykkelServiceProvider;
  private final Provider<EventBus> busProvider;
  public StationsModule_ProvideStationsMapPresenterFactory(
      StationsModule module, Provider<StationsMapView> viewProvider, Provider<BysykkelService> bysykkelServiceProvider, Provider<EventBus> busProvider) {  
    // These asserts are checked only when JVM assertions are enabled; otherwise null providers are
    // kept and fail later, when get calls them.
    assert module != null;
    this.module = module;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;  
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }
  @Override public StationsMapPresenter get() {  
    // Providers are queried in parameter order: the view, then the service, then the bus.
    StationsMapPresenter provided = module.provideStationsMapPresenter(
        viewProvider.get(), bysykkelServiceProvider.get(), busProvider.get());  
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point with the same effect as the constructor, returned as the Factory interface.
   */
  public static Factory<StationsMapPresenter> create(
      StationsModule module, Provider<StationsMapView> viewProvider, Provider<BysykkelService> bysykkelServiceProvider, Provider<EventBus> busProvider) {
    return new StationsModule_ProvideStationsMapPresenterFactory(module, viewProvider, bysykkelServiceProvider, busProvider);
  }
}
