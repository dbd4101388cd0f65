/*
 * Dagger factory that builds the location Observable. It fetches a ReactiveLocationProvider and a
 * LocationRequest from its providers and hands them to PollingModule.getLocation. It keeps no
 * instance of its own.
 */
package no.talrebex.festspillsykkel.data;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;

public final class PollingModule_GetLocationFactory implements Factory<Observable<Location>> {
  private final PollingModule module;
  private final Provider<ReactiveLocationProvider> locationProvider;
  private final Provider<LocationRequest> locationRequestProvider;

  public PollingModule_GetLocationFactory(
      PollingModule module,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<LocationRequest> locationRequestProvider) {  
    // The asserts catch null providers only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert locationRequestProvider != null;
    this.locationRequestProvider = locationRequestProvider;
  }

  /**
   * Each call asks both providers again and calls the module again.
   */
  @Override
  public Observable<Location> get() {  
    Observable<Location> provided =
        module.getLocation(locationProvider.get(), locationRequestProvider.get());
    // Turns a null from the module into an immediate failure rather than an injected null stream.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<Observable<Location>> create(
      PollingModule module,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<LocationRequest> locationRequestProvider) {
    return new PollingModule_GetLocationFactory(module, locationProvider, locationRequestProvider);
  }
}
