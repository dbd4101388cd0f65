/*
 * Supplies an AuthenticationInterceptor by passing the Application from appProvider to the
 * DataModule's provideAuthenticationRequestInterceptor, and refuses a null result with a
 * NullPointerException.
 */
package no.talrebex.festspillsykkel.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideAuthenticationRequestInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final DataModule module;
  private final Provider<Application> appProvider;

  public DataModule_ProvideAuthenticationRequestInterceptorFactory(
      DataModule module,
      Provider<Application> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    // The Application is looked up on every call and no result is kept, so each get runs the
    // module method again with a freshly requested Application.
    AuthenticationInterceptor provided = module.provideAuthenticationRequestInterceptor(appProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthenticationInterceptor> create(
      DataModule module,
      Provider<Application> appProvider) {
    return new DataModule_ProvideAuthenticationRequestInterceptorFactory(module, appProvider);
  }
}
