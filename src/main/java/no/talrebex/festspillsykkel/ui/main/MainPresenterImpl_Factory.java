/*
 * Dagger factory that builds a new MainPresenterImpl from the view, event bus and bike service
 * providers.
 */
package no.talrebex.festspillsykkel.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.services.BysykkelService;

import org.greenrobot.eventbus.EventBus;

public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  private final Provider<MainView> viewProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<BysykkelService> bysykkelServiceProvider;

  public MainPresenterImpl_Factory(
      Provider<MainView> viewProvider,
      Provider<EventBus> busProvider,
      Provider<BysykkelService> bysykkelServiceProvider) {  
    // Null checks that are active only with assertions enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;
  }

  @Override
  public MainPresenterImpl get() {  
    return new MainPresenterImpl(viewProvider.get(), busProvider.get(), bysykkelServiceProvider.get());
  }

  /**
   * Static factory the generated component uses to wire this provider.
   */
  public static Factory<MainPresenterImpl> create(
      Provider<MainView> viewProvider,
      Provider<EventBus> busProvider,
      Provider<BysykkelService> bysykkelServiceProvider) {  
    return new MainPresenterImpl_Factory(viewProvider, busProvider, bysykkelServiceProvider);
  }
}
