/*
 * Supplies the ProfileView held by a ProfileModule. It calls provideView on every get without
 * caching, and a null view is rejected with a NullPointerException.
 */
package no.talrebex.festspillsykkel.ui.profile;

import dagger.internal.Factory;

public final class ProfileModule_ProvideViewFactory implements Factory<ProfileView> {
  private final ProfileModule module;

  public ProfileModule_ProvideViewFactory(ProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileView get() {
    ProfileView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfileView> create(ProfileModule module) {
    return new ProfileModule_ProvideViewFactory(module);
  }
}
