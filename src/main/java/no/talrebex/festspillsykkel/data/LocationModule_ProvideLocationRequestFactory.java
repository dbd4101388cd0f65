/*
 * Supplies the LocationRequest by calling the LocationModule's provideLocationRequest on every
 * get. It stores no result of its own, and a null return becomes a NullPointerException before any
 * injected code sees it.
 */
package no.talrebex.festspillsykkel.data;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;

public final class LocationModule_ProvideLocationRequestFactory implements Factory<LocationRequest> {
  private final LocationModule module;

  public LocationModule_ProvideLocationRequestFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    LocationRequest provided = module.provideLocationRequest();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationRequest> create(LocationModule module) {
    return new LocationModule_ProvideLocationRequestFactory(module);
  }
}
