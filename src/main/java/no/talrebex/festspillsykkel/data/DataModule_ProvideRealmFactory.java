/*
 * Supplies a Realm by calling the DataModule's provideRealm on each get without caching, and
 * throws NullPointerException instead of passing a null Realm on to injected code.
 */
package no.talrebex.festspillsykkel.data;

import dagger.internal.Factory;

import io.realm.Realm;

public final class DataModule_ProvideRealmFactory implements Factory<Realm> {
  private final DataModule module;

  public DataModule_ProvideRealmFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {
    Realm provided = module.provideRealm();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Realm> create(DataModule module) {
    return new DataModule_ProvideRealmFactory(module);
  }
}
