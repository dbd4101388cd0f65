/*
 * Builds the SMS-code presenter on request. It pulls one value from each of four providers and
 * passes them to OnboardingModule.provideSmsCodePresenter in the order view, service, interceptor,
 * Realm. The constructor only stores the module and providers, so no provider is called until get
 * runs, and each get call asks every provider afresh. A null result from the module method becomes
 * a NullPointerException instead of being returned.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodePresenter;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeView;

public final class OnboardingModule_ProvideSmsCodePresenterFactory implements Factory<OnboardingSmsCodePresenter> {
  private final OnboardingModule module;
  private final Provider<OnboardingSmsCodeView> smsCodeViewProvider;
  private final Provider<BysykkelService> bysykkelServiceProvider;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;
  private final Provider<Realm> realmProvider;

  public OnboardingModule_ProvideSmsCodePresenterFactory(
      OnboardingModule module, 
      Provider<OnboardingSmsCodeView> smsCodeViewProvider, 
      Provider<BysykkelService> bysykkelServiceProvider, 
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider, 
      Provider<Realm> realmProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and only fails later, on the first get call.
    assert module != null;
    this.module = module;
    assert smsCodeViewProvider != null;
    this.smsCodeViewProvider = smsCodeViewProvider;
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public OnboardingSmsCodePresenter get() {  
    OnboardingSmsCodePresenter result = module.provideSmsCodePresenter(smsCodeViewProvider.get(), bysykkelServiceProvider.get(), authenticationInterceptorProvider.get(), realmProvider.get());
    // Rejecting null lets callers of get rely on a non-null presenter, since the module method is
    // not marked as allowed to return null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OnboardingSmsCodePresenter> create(
      OnboardingModule module, 
      Provider<OnboardingSmsCodeView> smsCodeViewProvider, 
      Provider<BysykkelService> bysykkelServiceProvider, 
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider, 
      Provider<Realm> realmProvider) {  
    return new OnboardingModule_ProvideSmsCodePresenterFactory(module, smsCodeViewProvider, bysykkelServiceProvider, authenticationInterceptorProvider, realmProvider);
  }
}
