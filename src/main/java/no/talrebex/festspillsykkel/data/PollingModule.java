/*
 * Dagger module that turns ApiService calls and location updates into singleton RxJava streams for
 * stations, position, station availability and the latest trip. The availability and trip streams
 * poll on a timer. Because interval is cold, each subscriber starts its own timer and its own
 * requests, even though they all share the one Observable object.
 */
package no.talrebex.festspillsykkel.data;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import no.talrebex.festspillsykkel.Config;
import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;
import no.talrebex.festspillsykkel.data.api.response.StationResponse;
import no.talrebex.festspillsykkel.data.api.response.TripResponse;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Module
public final class PollingModule {
    private Observable<AvailabilityResponse> availabilityObservable;

    @Provides
    @Singleton
    public Observable<StationResponse> getStations(ApiService apiService) {
        return apiService
                .getStations()
                .subscribeOn(Schedulers.io());
    }

    @Provides
    @Singleton
    public Observable<Location> getLocation(ReactiveLocationProvider locationProvider, LocationRequest request) {
        return locationProvider.getUpdatedLocation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Provides
    @Singleton
    public Observable<AvailabilityResponse> getAvailabilityPolling(ApiService apiService) {
        // Ticks at 0 s, then every 10 s. switchMap drops a request still in flight when the next
        // tick arrives, so answers never arrive out of order, and each request swallows its own
        // error, so one failure does not end the stream.
        return Observable
                .interval(0, Config.REFRESH_STATION_AVAILABILITY_INTERVAL, TimeUnit.SECONDS, Schedulers.newThread())
                .switchMap(tick -> apiService.getAvailability().onErrorResumeNext(Observable.<AvailabilityResponse>empty()));
    }

    @Provides
    @Singleton
    public Observable<TripResponse> getTripUpdates(ApiService apiService) {
        return Observable
                .interval(0, Config.DEFAULT_REFRESH_TRIP_STATUS_INTERVAL, TimeUnit.SECONDS, Schedulers.io())
                .switchMap(tick -> apiService.getLatestTrip().onErrorResumeNext(Observable.<TripResponse>empty()));
    }
}
