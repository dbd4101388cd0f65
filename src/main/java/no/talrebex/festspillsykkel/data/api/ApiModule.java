/*
 * Builds the network stack. One Retrofit per component sends requests through the injected
 * OkHttpClient to Endpoint.ADDRESS, parses JSON with a Gson set to DATE_FORMAT, and returns RxJava
 * Observables from calls. One ApiService is then created from that Retrofit.
 */
package no.talrebex.festspillsykkel.data.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import no.talrebex.festspillsykkel.data.ApiService;
import no.talrebex.festspillsykkel.data.Endpoint;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public final class ApiModule {
    /**
     * Z writes the zone as a numeric offset such as +0200. Gson uses this pattern for every Date
     * field, both when reading and when writing JSON.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client) {
        Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
        return new Retrofit.Builder()
                .baseUrl(Endpoint.ADDRESS)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {
        // Retrofit builds an implementation of the ApiService interface whose methods become HTTP
        // calls on the Retrofit above.
        return retrofit.create(ApiService.class);
    }
}
