/*
 * Supplies the StationDetailView by calling the module's provideView on every get, with nothing
 * cached here. A null from the module becomes a NullPointerException at once rather than an unset
 * view later.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import dagger.internal.Factory;

public final class StationDetailModule_ProvideViewFactory implements Factory<StationDetailView> {
  private final StationDetailModule module;

  public StationDetailModule_ProvideViewFactory(StationDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StationDetailView get() {
    StationDetailView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StationDetailView> create(StationDetailModule module) {
    return new StationDetailModule_ProvideViewFactory(module);
  }
}
