/*
 * Produces a presenter on every get call, with no caching: it pulls a view and a bus from its two
 * providers and passes them to StationDetailModule.providePresenter.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StationDetailModule_ProvidePresenterFactory
    implements Factory<StationDetailPresenter> {
  private final StationDetailModule module;
  private final Provider<StationDetailView> viewProvider;
  private final Provider<EventBus> busProvider;

  public StationDetailModule_ProvidePresenterFactory(
      StationDetailModule module,
      Provider<StationDetailView> viewProvider,
      Provider<EventBus> busProvider) {
    // These asserts run only when assertions are enabled; the component's builder already ensures
    // that the module is non-null.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public StationDetailPresenter get() {
    StationDetailPresenter provided =
        module.providePresenter(viewProvider.get(), busProvider.get());
    // A null returned by the module method becomes an immediate NullPointerException here instead
    // of reaching the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut to the constructor, used by the component when it wires its providers.
   */
  public static Factory<StationDetailPresenter> create(
      StationDetailModule module,
      Provider<StationDetailView> viewProvider,
      Provider<EventBus> busProvider) {
    return new StationDetailModule_ProvidePresenterFactory(module, viewProvider, busProvider);
  }
}
