/*
 * Supplies a BysykkelService by handing an ApiService from apiServiceProvider to the module's
 * provideStationService. The ApiService is fetched only when get runs, not when the factory is
 * built. Each get call repeats both steps, because nothing is cached here, and a null service from
 * the module becomes a NullPointerException.
 */
package no.talrebex.festspillsykkel.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.services.BysykkelService;

public final class BysykkelModule_ProvideStationServiceFactory implements Factory<BysykkelService> {
  private final BysykkelModule module;
  private final Provider<ApiService> apiServiceProvider;

  public BysykkelModule_ProvideStationServiceFactory(
      BysykkelModule module,
      Provider<ApiService> apiServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument slips
    // through and fails later, inside get.
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BysykkelService get() {
    BysykkelService provided = module.provideStationService(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BysykkelService> create(
      BysykkelModule module,
      Provider<ApiService> apiServiceProvider) {
    return new BysykkelModule_ProvideStationServiceFactory(module, apiServiceProvider);
  }
}
