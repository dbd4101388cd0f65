/*
 * Dagger factory that gets a MainPresenter from MainModule.providePresenter, feeding it the view,
 * event bus and bike service from their providers.
 */
package no.talrebex.festspillsykkel.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.services.BysykkelService;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_ProvidePresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;
  private final Provider<MainView> viewProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<BysykkelService> bysykkelServiceProvider;

  public MainModule_ProvidePresenterFactory(
      MainModule module,
      Provider<MainView> viewProvider,
      Provider<EventBus> busProvider,
      Provider<BysykkelService> bysykkelServiceProvider) {  
    // Null checks that only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;
  }

  @Override
  public MainPresenter get() {  
    MainPresenter provided = module.providePresenter(viewProvider.get(), busProvider.get(), bysykkelServiceProvider.get());
    // A null from the module becomes an immediate NullPointerException, because the provides
    // method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory the generated component calls to wire this provider.
   */
  public static Factory<MainPresenter> create(
      MainModule module,
      Provider<MainView> viewProvider,
      Provider<EventBus> busProvider,
      Provider<BysykkelService> bysykkelServiceProvider) {  
    return new MainModule_ProvidePresenterFactory(module, viewProvider, busProvider, bysykkelServiceProvider);
  }
}
