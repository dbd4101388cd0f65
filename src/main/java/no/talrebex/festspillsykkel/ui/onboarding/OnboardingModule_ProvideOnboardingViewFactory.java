package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.internal.Factory;

/**
 * Supplies the OnboardingView from an OnboardingModule by calling provideOnboardingView on every
 * get. A null view is refused with a NullPointerException rather than being passed on to injected
 * code.
 */
public final class OnboardingModule_ProvideOnboardingViewFactory implements Factory<OnboardingView> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideOnboardingViewFactory(OnboardingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnboardingView get() {
    OnboardingView provided = module.provideOnboardingView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OnboardingView> create(OnboardingModule module) {
    return new OnboardingModule_ProvideOnboardingViewFactory(module);
  }
}
