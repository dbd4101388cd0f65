/*
 * Produces StationsListPresenter instances for Dagger by calling
 * StationsModule.provideStationsListPresenter with a view and an EventBus drawn from their
 * providers. Nothing is cached here, so get queries both providers on every call and returns a new
 * presenter each time. A null result becomes a NullPointerException instead of being returned.
 */
package no.talrebex.festspillsykkel.ui.stations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.ui.stations.list.StationsListPresenter;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListView;

import org.greenrobot.eventbus.EventBus;

public final class StationsModule_ProvideStationsListPresenterFactory implements Factory<StationsListPresenter> {
  private final StationsModule module;
  private final Provider<StationsListView> viewProvider;
  private final Provider<EventBus> busProvider;
  public StationsModule_ProvideStationsListPresenterFactory(
      StationsModule module, Provider<StationsListView> viewProvider, Provider<EventBus> busProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }
  @Override public StationsListPresenter get() {  
    StationsListPresenter provided = module.provideStationsListPresenter(
        viewProvider.get(), busProvider.get());  
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point with the same effect as the constructor, typed as the Factory interface.
   */
  public static Factory<StationsListPresenter> create(
      StationsModule module, Provider<StationsListView> viewProvider, Provider<EventBus> busProvider) {
    return new StationsModule_ProvideStationsListPresenterFactory(module, viewProvider, busProvider);
  }
}
