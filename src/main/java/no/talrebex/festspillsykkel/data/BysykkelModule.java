/*
 * Dagger module that builds a single BysykkelService from the injected ApiService and shares it as
 * a singleton.
 */
package no.talrebex.festspillsykkel.data;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import no.talrebex.festspillsykkel.data.services.BysykkelService;

@Module
public class BysykkelModule {

    @Provides
    @Singleton
    BysykkelService provideStationService(ApiService apiService) {
        return new BysykkelService(apiService);
    }

}
