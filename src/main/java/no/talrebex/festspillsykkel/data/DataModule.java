/*
 * Dagger module for the shared data layer. It provides one EventBus and the
 * AuthenticationInterceptor backed by private preferences. It also provides one OkHttpClient that
 * puts that interceptor in front of a disk cache with 10-second timeouts. Realm is the only
 * binding here that is not a singleton.
 */
package no.talrebex.festspillsykkel.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

@Module
public final class DataModule {
    /**
     * 3 × 1024 × 1024 = 3,145,728 bytes of HTTP responses, kept under the app cache directory.
     */
    private static final long DISK_CACHE_SIZE = 3 * 1024 * 1024;

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return new EventBus();
    }

    @Provides
    @Singleton
    AuthenticationInterceptor provideAuthenticationRequestInterceptor(Application app) {
        // Renaming "Wallet" would lose the saved API key.
        SharedPreferences pref = app.getSharedPreferences("Wallet", Context.MODE_PRIVATE);
        return new AuthenticationInterceptor(pref);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Application app, AuthenticationInterceptor authenticationInterceptor) {
        return createOkHttpClient(app, authenticationInterceptor);
    }

    /**
     * Unscoped, so each injection calls getDefaultInstance again, and each returned instance needs
     * its own close.
     */
    @Provides
    Realm provideRealm() {
        return Realm.getDefaultInstance();
    }

    static OkHttpClient createOkHttpClient(Application app, AuthenticationInterceptor authenticationInterceptor) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        Cache cache = new Cache(new File(app.getCacheDir(), "http"), DISK_CACHE_SIZE);

        // As an application interceptor, it adds the auth headers before the cache lookup and the
        // network call.
        client.cache(cache)
                .addInterceptor(authenticationInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        return client.build();
    }

}
