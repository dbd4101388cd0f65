/*
 * Supplies the OnboardingLoginView held by an OnboardingModule. Each get call asks the module's
 * provideLoginView again. A null view is rejected with a NullPointerException so injected code
 * never receives null.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.internal.Factory;

import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginView;

public final class OnboardingModule_ProvideLoginViewFactory implements Factory<OnboardingLoginView> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideLoginViewFactory(OnboardingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnboardingLoginView get() {
    // Nothing is cached, so the module decides whether repeated calls return the same view.
    OnboardingLoginView provided = module.provideLoginView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OnboardingLoginView> create(OnboardingModule module) {
    return new OnboardingModule_ProvideLoginViewFactory(module);
  }
}
