/*
 * Supplies the OnboardingSmsCodeView from an OnboardingModule by calling provideSmsCodeView on
 * every get. A null view is turned into a NullPointerException, so code that receives the view can
 * rely on it being present.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.internal.Factory;

import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeView;

public final class OnboardingModule_ProvideSmsCodeViewFactory implements Factory<OnboardingSmsCodeView> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideSmsCodeViewFactory(OnboardingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnboardingSmsCodeView get() {
    // No result is stored here; each request reaches the module again.
    OnboardingSmsCodeView provided = module.provideSmsCodeView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OnboardingSmsCodeView> create(OnboardingModule module) {
    return new OnboardingModule_ProvideSmsCodeViewFactory(module);
  }
}
