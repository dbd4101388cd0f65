/*
 * Supplies the StationsMapView from a StationsModule by calling provideStationsMapView on every
 * get. A null result is refused with a NullPointerException, so code that receives the map view
 * never gets null.
 */
package no.talrebex.festspillsykkel.ui.stations;

import dagger.internal.Factory;

import no.talrebex.festspillsykkel.ui.stations.map.StationsMapView;

public final class StationsModule_ProvideStationsMapViewFactory implements Factory<StationsMapView> {
  private final StationsModule module;

  public StationsModule_ProvideStationsMapViewFactory(StationsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StationsMapView get() {
    // No result is kept here, so every request reaches the module again.
    StationsMapView provided = module.provideStationsMapView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StationsMapView> create(StationsModule module) {
    return new StationsModule_ProvideStationsMapViewFactory(module);
  }
}
