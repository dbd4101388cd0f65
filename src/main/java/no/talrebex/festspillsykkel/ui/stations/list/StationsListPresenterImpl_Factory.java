/*
 * Dagger factory for the list presenter: each get call builds a new StationsListPresenterImpl from
 * the view and event bus providers.
 */
package no.talrebex.festspillsykkel.ui.stations.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StationsListPresenterImpl_Factory implements Factory<StationsListPresenterImpl> {
  private final Provider<StationsListView> viewProvider;

  private final Provider<EventBus> busProvider;

  public StationsListPresenterImpl_Factory(
      Provider<StationsListView> viewProvider, Provider<EventBus> busProvider) {  
    // These asserts only run with assertions enabled; otherwise null providers are accepted.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public StationsListPresenterImpl get() {  
    return new StationsListPresenterImpl(
        viewProvider.get(), busProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<StationsListPresenterImpl> create(
      Provider<StationsListView> viewProvider, Provider<EventBus> busProvider) {  
    return new StationsListPresenterImpl_Factory(viewProvider, busProvider);
  }
}
