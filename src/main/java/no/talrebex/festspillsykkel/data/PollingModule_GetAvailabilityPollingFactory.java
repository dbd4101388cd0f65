/*
 * Supplies the availability Observable by passing the ApiService from apiServiceProvider to the
 * PollingModule's getAvailabilityPolling. This factory only hands the service over and returns
 * what the module builds. It keeps nothing, so each get call asks the module for an Observable
 * again, and a null result is rejected with a NullPointerException.
 */
package no.talrebex.festspillsykkel.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;

import rx.Observable;

public final class PollingModule_GetAvailabilityPollingFactory implements Factory<Observable<AvailabilityResponse>> {
  private final PollingModule module;
  private final Provider<ApiService> apiServiceProvider;

  public PollingModule_GetAvailabilityPollingFactory(
      PollingModule module,
      Provider<ApiService> apiServiceProvider) {
    // Asserts are skipped unless Java assertions are enabled, so a null argument may only surface
    // inside get.
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Observable<AvailabilityResponse> get() {
    Observable<AvailabilityResponse> provided = module.getAvailabilityPolling(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<AvailabilityResponse>> create(
      PollingModule module,
      Provider<ApiService> apiServiceProvider) {
    return new PollingModule_GetAvailabilityPollingFactory(module, apiServiceProvider);
  }
}
