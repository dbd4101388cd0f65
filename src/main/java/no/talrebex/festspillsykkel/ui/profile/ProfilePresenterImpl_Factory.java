/*
 * Builds a ProfilePresenterImpl through its @Inject constructor, taking the view, service,
 * authentication interceptor and Realm from their providers on every get() call. It calls the
 * constructor directly, so unlike the module-backed factory it has no null check on the result.
 * Each get() creates a new presenter instance.
 */
package no.talrebex.festspillsykkel.ui.profile;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

public final class ProfilePresenterImpl_Factory implements Factory<ProfilePresenterImpl> {
  private final Provider<ProfileView> viewProvider;

  private final Provider<BysykkelService> bysykkelServiceProvider;

  private final Provider<AuthenticationInterceptor> authInterceptorProvider;

  private final Provider<Realm> realmProvider;

  public ProfilePresenterImpl_Factory(
      Provider<ProfileView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<Realm> realmProvider) {
    // These null checks run only with assertions enabled; otherwise the providers are stored
    // without any check.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert bysykkelServiceProvider != null;
    this.bysykkelServiceProvider = bysykkelServiceProvider;
    assert authInterceptorProvider != null;
    this.authInterceptorProvider = authInterceptorProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public ProfilePresenterImpl get() {
    return new ProfilePresenterImpl(
        viewProvider.get(),
        bysykkelServiceProvider.get(),
        authInterceptorProvider.get(),
        realmProvider.get());
  }

  /**
   * Does the same as the constructor but returns the result typed as the Factory interface.
   */
  public static Factory<ProfilePresenterImpl> create(
      Provider<ProfileView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<Realm> realmProvider) {
    return new ProfilePresenterImpl_Factory(
        viewProvider, bysykkelServiceProvider, authInterceptorProvider, realmProvider);
  }
}
