package no.talrebex.festspillsykkel.data;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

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
        // The request runs on the io scheduler. Every subscriber triggers its own fetch.
        return apiService
                .getStations()
                .subscribeOn(Schedulers.io());
    }

    @Provides
    @Singleton
    public Observable<Location> getLocation(ReactiveLocationProvider locationProvider, LocationRequest request) {
        // Results come on the main thread, so subscribers can touch views directly.
        return locationProvider.getUpdatedLocation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Provides
    @Singleton
    public Observable<AvailabilityResponse> getAvailabilityPolling(ApiService apiService) {
        // Ticks at 0 s, then every 10 s. flatMap does not wait for a slow response, so requests
        // may overlap and answers may arrive out of order. A single failed request ends the
        // stream.
        return Observable
                .interval(0, 10, TimeUnit.SECONDS, Schedulers.newThread())
                .flatMap(tick -> apiService.getAvailability());
    }

    @Provides
    @Singleton
    public Observable<TripResponse> getTripUpdates(ApiService apiService) {
        // Same pattern, every 2 s from 0 s, polling the latest trip on io threads.
        return Observable
                .interval(0, 2, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(tick -> apiService.getLatestTrip());
    }
}
