/*
 * Supplies a ProfilePresenter to Dagger by taking a view, service, authentication interceptor and
 * Realm from their providers and passing them to ProfileModule.providePresenter. The constructor
 * only stores the module and the providers. Nothing is resolved until get(), so every get() asks
 * each provider again and returns whatever the module builds, rejecting a null result.
 */
package no.talrebex.festspillsykkel.ui.profile;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

public final class ProfileModule_ProvidePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<ProfileView> viewProvider;

  private final Provider<BysykkelService> bysykkelServiceProvider;

  private final Provider<AuthenticationInterceptor> authInterceptorProvider;

  private final Provider<Realm> realmProvider;

  public ProfileModule_ProvidePresenterFactory(
      ProfileModule module,
      Provider<ProfileView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<Realm> realmProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise a null provider is stored and fails later inside get().
    assert module != null;
    this.module = module;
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
  public ProfilePresenter get() {
    ProfilePresenter provided =
        module.providePresenter(
            viewProvider.get(),
            bysykkelServiceProvider.get(),
            authInterceptorProvider.get(),
            realmProvider.get());
    // The message states the rule: a @Provides method that is not marked @Nullable may not return
    // null, so a null fails at injection time instead of reaching a caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as the
   * Factory interface.
   */
  public static Factory<ProfilePresenter> create(
      ProfileModule module,
      Provider<ProfileView> viewProvider,
      Provider<BysykkelService> bysykkelServiceProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<Realm> realmProvider) {
    return new ProfileModule_ProvidePresenterFactory(
        module, viewProvider, bysykkelServiceProvider, authInterceptorProvider, realmProvider);
  }
}
