/*
 * Creates an OnboardingSmsCodePresenterImpl each time get is called. It takes one value from each
 * of its four providers and passes them in constructor order: view, service, interceptor, Realm.
 * The factory keeps no presenter itself, so whether any of the four values is shared is up to the
 * providers. create is a static shortcut for the constructor.
 */
package no.talrebex.festspillsykkel.ui.onboarding.smscode;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

public final class OnboardingSmsCodePresenterImpl_Factory implements Factory<OnboardingSmsCodePresenterImpl> {
  private final Provider<OnboardingSmsCodeView> smsCodeViewProvider;

  private final Provider<BysykkelService> bysykkelServiceProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private final Provider<Realm> realmProvider;

  public OnboardingSmsCodePresenterImpl_Factory(Provider<OnboardingSmsCodeView> smsCodeViewProvider, Provider<BysykkelService> bysykkelServiceProvider, Provider<AuthenticationInterceptor> authenticationInterceptorProvider, Provider<Realm> realmProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider gets through
    // here and fails at the first get.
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
  public OnboardingSmsCodePresenterImpl get() {  
    // Every call builds a new presenter and calls each provider again.
    return new OnboardingSmsCodePresenterImpl(smsCodeViewProvider.get(), bysykkelServiceProvider.get(), authenticationInterceptorProvider.get(), realmProvider.get());
  }

  public static Factory<OnboardingSmsCodePresenterImpl> create(Provider<OnboardingSmsCodeView> smsCodeViewProvider, Provider<BysykkelService> bysykkelServiceProvider, Provider<AuthenticationInterceptor> authenticationInterceptorProvider, Provider<Realm> realmProvider) {  
    return new OnboardingSmsCodePresenterImpl_Factory(smsCodeViewProvider, bysykkelServiceProvider, authenticationInterceptorProvider, realmProvider);
  }
}
