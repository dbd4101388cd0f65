/*
 * Supplies the EventBus by calling the DataModule's provideEventBus on every get, with no caching
 * of its own. It throws NullPointerException if the module returns null, so injected code never
 * holds a null bus.
 */
package no.talrebex.festspillsykkel.data;

import dagger.internal.Factory;

import org.greenrobot.eventbus.EventBus;

public final class DataModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final DataModule module;

  public DataModule_ProvideEventBusFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus provided = module.provideEventBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(DataModule module) {
    return new DataModule_ProvideEventBusFactory(module);
  }
}
