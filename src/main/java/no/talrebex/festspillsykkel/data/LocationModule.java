/*
 * Dagger module providing one ReactiveLocationProvider, bound to the application context, and one
 * LocationRequest; PollingModule combines the two into the location stream.
 */
package no.talrebex.festspillsykkel.data;

import android.app.Application;

import com.google.android.gms.location.LocationRequest;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import no.talrebex.festspillsykkel.Config;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

@Module
public class LocationModule {

    @Provides
    @Singleton
    ReactiveLocationProvider provideLocationProvider(Application app) {
        return new ReactiveLocationProvider(app.getApplicationContext());
    }

    @Provides
    @Singleton
    LocationRequest provideLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(Config.LOCATION_UPDATE_INTERVAL_MILLISECONDS)
                .setFastestInterval(Config.LOCATION_UPDATE_INTERVAL_MILLISECONDS);
    }


}
