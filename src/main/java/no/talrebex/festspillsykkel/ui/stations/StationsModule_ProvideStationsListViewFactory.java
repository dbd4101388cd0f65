/*
 * Supplies the StationsListView from a StationsModule by calling provideStationsListView on every
 * get. A null view becomes a NullPointerException, so code that receives the list view never gets
 * null.
 */
package no.talrebex.festspillsykkel.ui.stations;

import dagger.internal.Factory;

import no.talrebex.festspillsykkel.ui.stations.list.StationsListView;

public final class StationsModule_ProvideStationsListViewFactory implements Factory<StationsListView> {
  private final StationsModule module;

  public StationsModule_ProvideStationsListViewFactory(StationsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StationsListView get() {
    // Nothing is stored between calls; each request goes back to the module.
    StationsListView provided = module.provideStationsListView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StationsListView> create(StationsModule module) {
    return new StationsModule_ProvideStationsListViewFactory(module);
  }
}
