/*
 * Dagger factory that produces the OkHttpClient. It asks its two providers for an Application and
 * an AuthenticationInterceptor and passes them to DataModule.provideOkHttpClient. get itself keeps
 * no instance, so it calls the module again on every call.
 */
package no.talrebex.festspillsykkel.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;
  private final Provider<Application> appProvider;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public DataModule_ProvideOkHttpClientFactory(
      DataModule module,
      Provider<Application> appProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {  
    // These asserts reject null dependencies only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    OkHttpClient provided =
        module.provideOkHttpClient(appProvider.get(), authenticationInterceptorProvider.get());
    // A null from the module fails here instead of being injected where a non-null client is
    // expected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<OkHttpClient> create(
      DataModule module,
      Provider<Application> appProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new DataModule_ProvideOkHttpClientFactory(
        module, appProvider, authenticationInterceptorProvider);
  }
}
