/*
 * Supplies a ReactiveLocationProvider by giving the Application from appProvider to the
 * LocationModule's provideLocationProvider. Both the Application lookup and the module call happen
 * on every get, because this class stores no result. A null provider from the module is rejected
 * with a NullPointerException.
 */
package no.talrebex.festspillsykkel.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class LocationModule_ProvideLocationProviderFactory implements Factory<ReactiveLocationProvider> {
  private final LocationModule module;
  private final Provider<Application> appProvider;

  public LocationModule_ProvideLocationProviderFactory(
      LocationModule module,
      Provider<Application> appProvider) {
    // The asserts check something only when Java assertions are on; with them off, a null module
    // fails later, in get.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ReactiveLocationProvider get() {
    ReactiveLocationProvider provided = module.provideLocationProvider(appProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReactiveLocationProvider> create(
      LocationModule module,
      Provider<Application> appProvider) {
    return new LocationModule_ProvideLocationProviderFactory(module, appProvider);
  }
}
