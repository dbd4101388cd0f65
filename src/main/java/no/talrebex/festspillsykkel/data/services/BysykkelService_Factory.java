/*
 * Dagger factory building a new BysykkelService on each get, pulling the ApiService from its
 * provider at that moment.
 */
package no.talrebex.festspillsykkel.data.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.ApiService;

public final class BysykkelService_Factory implements Factory<BysykkelService> {
  private final Provider<ApiService> apiServiceProvider;

  public BysykkelService_Factory(Provider<ApiService> apiServiceProvider) {  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BysykkelService get() {    
    return new BysykkelService(apiServiceProvider.get());
  }

  /**
   * Static entry point that wraps the provider without creating the service yet.
   */
  public static Factory<BysykkelService> create(Provider<ApiService> apiServiceProvider) {    
    return new BysykkelService_Factory(apiServiceProvider);
  }
}
