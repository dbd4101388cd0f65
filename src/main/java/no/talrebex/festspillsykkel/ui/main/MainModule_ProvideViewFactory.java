/*
 * Supplies the MainView held by a MainModule. Each get asks the module's provideView again, and a
 * null view is rejected with a NullPointerException so the presenter never receives one.
 */
package no.talrebex.festspillsykkel.ui.main;

import dagger.internal.Factory;

public final class MainModule_ProvideViewFactory implements Factory<MainView> {
  private final MainModule module;

  public MainModule_ProvideViewFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainView get() {
    MainView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainView> create(MainModule module) {
    return new MainModule_ProvideViewFactory(module);
  }
}
