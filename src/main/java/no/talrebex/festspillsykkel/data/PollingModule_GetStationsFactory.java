/*
 * Supplies the stations Observable by giving the ApiService from apiServiceProvider to the
 * PollingModule's getStations on each get call. Nothing is cached here, so two requests lead to
 * two module calls. A null Observable from the module is turned into a NullPointerException.
 */
package no.talrebex.festspillsykkel.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.api.response.StationResponse;

import rx.Observable;

public final class PollingModule_GetStationsFactory implements Factory<Observable<StationResponse>> {
  private final PollingModule module;
  private final Provider<ApiService> apiServiceProvider;

  public PollingModule_GetStationsFactory(
      PollingModule module,
      Provider<ApiService> apiServiceProvider) {
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Observable<StationResponse> get() {
    // The ApiService is requested only now, when the Observable is asked for, not at construction.
    Observable<StationResponse> provided = module.getStations(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<StationResponse>> create(
      PollingModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PollingModule_GetStationsFactory(module, apiServiceProvider);
  }
}
