/*
 * Starts the application process and runs its background polling. onCreate builds the Dagger graph
 * first so the injected location provider, event bus and API service exist, then sets up Realm,
 * fonts, crash reporting and logging, fetches one last-known location and registers on the bus.
 * startPolling starts three streams (station availability, latest-trip status and location
 * updates), and each of them updates the shared stations list and republishes it as sticky events.
 * endPolling cancels these streams through one CompositeSubscription, and activities report their
 * start and stop so the app can tell whether it is in the background.
 */
package no.talrebex.festspillsykkel;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import io.fabric.sdk.android.Fabric;
import io.intercom.android.sdk.Intercom;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.ApiService;
import no.talrebex.festspillsykkel.data.api.model.CountriesResponse;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.data.api.model.Trip;
import no.talrebex.festspillsykkel.data.api.model.TripStatus;
import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;
import no.talrebex.festspillsykkel.data.api.response.StationResponse;
import no.talrebex.festspillsykkel.data.api.response.TripResponse;
import no.talrebex.festspillsykkel.data.events.HttpUnauthorizedEvent;
import no.talrebex.festspillsykkel.data.events.LocationUpdateEvent;
import no.talrebex.festspillsykkel.data.events.StationUpdateEvent;
import no.talrebex.festspillsykkel.data.events.StationUpdateEventCategory;
import no.talrebex.festspillsykkel.data.events.TripActiveEvent;
import no.talrebex.festspillsykkel.data.events.TripEndedEvent;
import no.talrebex.festspillsykkel.data.events.TripFailedEvent;
import no.talrebex.festspillsykkel.data.events.TripPendingEvent;
import no.talrebex.festspillsykkel.data.events.TripStartedEvent;
import no.talrebex.festspillsykkel.utils.rx.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Base application for project.
 */
public class App extends Application {
    /**
     * Shared by the three polling streams and the trip handlers. It is null until the first
     * station response arrives, which is why every user of it checks for null first.
     */
    public List<Station> stations;

    @Inject
    Observable<AvailabilityResponse> availabilityResponseObservable;

    @Inject
    ReactiveLocationProvider locationProvider;
    @Inject
    LocationRequest locationRequest;
    @Inject
    EventBus bus;
    @Inject
    ApiService apiService;

    /**
     * Holds every subscription started here so endPolling can cancel them together; the helper's
     * return value is stored back after each add.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private AppComponent component;


    /**
     * A value of -1 means no pending or active trip has been seen. The ENDED branch compares
     * against this value, so an ended trip is announced only if this app saw it pending or active
     * first.
     */
    private int currentTripId = -1;
    /**
     * Guards startPolling so repeated calls do not start duplicate streams; only endPolling resets
     * it.
     */
    private boolean isPolling;
    /**
     * Filled by the one-shot last-known lookup in onCreate and consumed at most once, when the
     * station list first arrives. It is then set to null so it is not reused.
     */
    private Location lastKnownLocation;

    private Tracker mTracker;
    /**
     * Count of activities that have started but not yet stopped; it is only correct if each
     * activity calls activityStarted and activityStopped in pairs.
     */
    private int stateCounter;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first, because the injected fields used below (locationProvider, bus) stay
        // null until component.inject runs.
        setupGraph();
        refWatcher = LeakCanary.install(this);

        // initialData runs only when this named Realm file is created, so the countries are seeded
        // then and not on every launch. copyToRealmOrUpdate overwrites rows that have matching
        // primary keys instead of adding duplicates.
        RealmConfiguration config = new RealmConfiguration.Builder(getApplicationContext())
                .name("bysykkel.realm")
                .initialData(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Load (pre-seed) the database with the bundled list of countries.
                        // Realm commits this transaction afterwards, so the instance stays open.
                        try (InputStreamReader reader = new InputStreamReader(getApplicationContext().getAssets().open("countries.json"), "UTF-8")) {
                            final CountriesResponse countriesResponse = new Gson().fromJson(reader, CountriesResponse.class);
                            realm.copyToRealmOrUpdate(countriesResponse.countries);
                        } catch (IOException e) {
                            // A missing or unreadable asset leaves the countries table empty but
                            // does not stop start-up.
                            Timber.e(e, "Unable to populate database with initial data");
                        }
                    }
                })
                .build();
        // Makes Realm.getDefaultInstance, used later when saving stations, open this file with the
        // seed step above.
        Realm.setDefaultConfiguration(config);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_urban_grotesk_medium))
                .setFontAttrId(R.attr.fontPath)
                .build());

        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");

        Fabric.with(this, new Crashlytics(), new Answers());

        // Setup timber to log to our custom crashlytics tree.
        Timber.plant(new CrashlyticsTree());

        // One-shot lookup of the cached location fix. It is posted sticky so screens created later
        // still receive it, and it is kept for the first distance pass when stations arrive.
        subscriptions = RxUtils.addToCompositeSubscription(subscriptions,
                locationProvider.getLastKnownLocation()
                .subscribe(new Observer<Location>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("lastKnownLocation onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "An error occurred while trying to get last known location for user");
                    }

                    @Override
                    public void onNext(Location location) {
                        lastKnownLocation = location;
                        bus.postSticky(new LocationUpdateEvent(location));
                    }
                }));
        // Needed for handleTripStartedEvent and handleTripFailedEvent; stays registered while
        // polling ends and starts again.
        bus.register(this);
    }

    private void setupGraph() {
        // Builds the singleton graph with this instance passed to AppModule; inject then fills the
        // @Inject fields through App_MembersInjector.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        component.inject(this);
    }

    public void startPolling() {
        if (!isPolling) {
            isPolling = true;

            /**
             * AVAILABILITY
             *
             * Fetch list of stations, save to disk and then update availability for each station.
             */
            subscriptions = RxUtils.addToCompositeSubscription(subscriptions,
                    apiService.getStations()
                            .doOnNext(new Action1<StationResponse>() {  // Save list of stations and their availability to disk.
                                @Override
                                public void call(StationResponse stationResponse) {
                                    // Runs on an io thread because of the subscribeOn below. A
                                    // Realm instance belongs to the thread that opened it, so a
                                    // fresh one is opened and closed here.
                                    final Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(stationResponse.stations);
                                    realm.commitTransaction();
                                    realm.close();
                                }
                            })
                            // A failed request is tried again after 10 seconds, so availability
                            // polling still starts.
                            .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                                @Override
                                public Observable<?> call(Observable<? extends Throwable> errors) {
                                    // Each error is re-emitted after the delay, which resubscribes
                                    // getStations; nothing limits the number of retries.
                                    return errors.delay(10, TimeUnit.SECONDS, Schedulers.io());
                                }
                            })
                            .flatMap(new Func1<StationResponse, Observable<AvailabilityResponse>>() {     // Transform observable to an observable emitting availability responses
                                @Override
                                public Observable<AvailabilityResponse> call(StationResponse stationResponse) {
                                    // The station objects from this response become the shared
                                    // list that the availability, trip and location subscribers
                                    // update.
                                    stations = stationResponse.stations;

                                    // Only a fix with reported accuracy under 250 m is used for
                                    // the first distance pass. For example, a fix accurate to 40 m
                                    // sorts the stations at once and clears the field, while 400 m
                                    // or no accuracy leaves distances unset until the location
                                    // stream delivers a fix.
                                    if (lastKnownLocation != null && lastKnownLocation.hasAccuracy() && lastKnownLocation.getAccuracy() < 250) {
                                        addDistanceDataToStations(lastKnownLocation);
                                        lastKnownLocation = null;
                                    }

                                    // The interval starts at 0, so availability is fetched at once
                                    // and then at the configured period. switchMap drops a request
                                    // that is still running when the next tick fires.
                                    return Observable
                                            .interval(0, Config.REFRESH_STATION_AVAILABILITY_INTERVAL, TimeUnit.SECONDS, Schedulers.io()) // Poll for new availability every 10th second.
                                            .switchMap(new Func1<Long, Observable<AvailabilityResponse>>() {
                                                @Override
                                                public Observable<AvailabilityResponse> call(Long ignored) {
                                                    // Swallowing the error keeps the interval alive, so
                                                    // a failed poll only skips that one tick.
                                                    return apiService.getAvailability()
                                                            .onErrorResumeNext(Observable.<AvailabilityResponse>empty());
                                                }
                                            });
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<AvailabilityResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e, "An error occurred while getting list of stations");
                                }

                                @Override
                                public void onNext(AvailabilityResponse availabilityResponse) {
                                    // Copies availability onto each local station whose id matches
                                    // a response entry. Every local station is compared against
                                    // every entry, so the cost per tick is stations × entries, and
                                    // response stations with no local match are ignored.
                                    if (stations != null) {
                                        for (int i = 0; i < stations.size(); i++) {
                                            for (int j = 0; j < availabilityResponse.stations.size(); j++) {
                                                if (stations.get(i).realmGet$id() == availabilityResponse.stations.get(j).realmGet$id()) {
                                                    stations.get(i).availability = availabilityResponse.stations.get(j).availability;
                                                }
                                            }
                                        }
                                    }
                                    // Sticky, so subscribers that register later still get the
                                    // latest availability snapshot.
                                    bus.postSticky(new StationUpdateEvent(stations, StationUpdateEventCategory.AVAILABILITY));
                                }
                            }));

            /**
             * LATEST TRIP
             */
            subscriptions = RxUtils.addToCompositeSubscription(subscriptions,
                    Observable
                            .interval(0, Config.DEFAULT_REFRESH_TRIP_STATUS_INTERVAL, TimeUnit.SECONDS, Schedulers.io()) // Poll trips continually every other second.
                            .switchMap(new Func1<Long, Observable<TripResponse>>() {         // Transform interval emissions to emit the result of a trips request
                                @Override
                                public Observable<TripResponse> call(Long ignore) {
                                    // Errors are handled per request. A 401 is broadcast as a
                                    // non-sticky HttpUnauthorizedEvent, and every error is then
                                    // swallowed so polling carries on at the next tick.
                                    return apiService.getLatestTrip()
                                            .doOnError(new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                                        bus.post(new HttpUnauthorizedEvent());
                                                    }
                                                }
                                            })
                                            .onErrorResumeNext(Observable.<TripResponse>empty());
                                }
                            })
                            // On the main thread, like the other streams that change stations.
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<TripResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e, "An error occurred while fetching latest trip");
                                }

                                @Override
                                public void onNext(TripResponse tripResponse) {
                                    // Announce the status of the latest trip
                                    Trip trip = tripResponse.trip;
                                    // A response with no trip posts nothing.
                                    if (trip != null) {
                                        // Built for every trip but posted only by the three
                                        // branches below; a status that none of them matches, or
                                        // ENDED for another id, posts nothing.
                                        final StationUpdateEvent stationUpdateEvent = new StationUpdateEvent(stations, StationUpdateEventCategory.TRIP_STATUS);

                                        // A pending or active trip marks every station as biking,
                                        // publishes its events and records its id, and this
                                        // repeats on every poll while the trip stays pending or
                                        // active. For example, PENDING id 42 followed by ENDED id
                                        // 42 posts TripEndedEvent once and resets the id to -1, so
                                        // later polls that still return ENDED 42 are ignored.
                                        if (trip.status == TripStatus.PENDING) {
                                            setIsBiking(true);
                                            bus.postSticky(new TripPendingEvent(trip));

                                            stationUpdateEvent.setTripStatus(TripStatus.PENDING);
                                            bus.postSticky(stationUpdateEvent);
                                            currentTripId = trip.id;
                                        } else if (trip.status == TripStatus.ACTIVE) {
                                            setIsBiking(true);
                                            bus.postSticky(new TripActiveEvent(trip));

                                            currentTripId = trip.id;
                                            stationUpdateEvent.setTripStatus(TripStatus.ACTIVE);
                                            bus.postSticky(stationUpdateEvent);
                                        } else if (trip.status == TripStatus.ENDED && trip.id == currentTripId) {
                                            setIsBiking(false);
                                            bus.postSticky(new TripEndedEvent(tripResponse.trip));

                                            currentTripId = -1;
                                            stationUpdateEvent.setTripStatus(TripStatus.ENDED);
                                            bus.postSticky(stationUpdateEvent);
                                        }
                                    }
                                }
                            }));


            /**
             * LOCATION UPDATES
             */
            subscriptions = RxUtils.addToCompositeSubscription(subscriptions,
                    locationProvider.getUpdatedLocation(locationRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Location>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e, "An error occurred while fetching the location of the user");
                                }

                                @Override
                                public void onNext(Location location) {
                                    // Recomputes distances for each fix, which also posts a
                                    // LOCATION station update when stations exist, before
                                    // announcing the raw location.
                                    addDistanceDataToStations(location);
                                    bus.postSticky(new LocationUpdateEvent(location));
                                }
                            }));
        }
    }

    /**
     * Sets every station's distance and unlock flag from one fix, then sorts by Station's natural
     * ordering so the order reflects the new values, and publishes the list sticky. It does
     * nothing while stations is null.
     */
    private void addDistanceDataToStations(Location location) {
        if (stations != null) {
            for (int i = 0; i < stations.size(); i++) {
                final Station station = stations.get(i);
                station.setDistanceFromCurrentLocation(location);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                station.setIsWithinUnlockBounds(latLng, Config.UNLOCK_BIKE_PERIMETER_METERS);
            }
            Collections.sort(stations);
            bus.postSticky(new StationUpdateEvent(stations, StationUpdateEventCategory.LOCATION));
        }
    }

    /**
     * A trip start posted on the bus marks stations as biking at once, without waiting for the
     * next trip poll.
     */
    @Subscribe
    public void handleTripStartedEvent(TripStartedEvent event) {
        setIsBiking(true);
        bus.postSticky(new StationUpdateEvent(stations, StationUpdateEventCategory.TRIP_STATUS));
    }

    /**
     * Clears the biking flag after a failed start and republishes the list so subscribers see the
     * change.
     */
    @Subscribe
    public void handleTripFailedEvent(TripFailedEvent event) {
        setIsBiking(false);
        bus.postSticky(new StationUpdateEvent(stations, StationUpdateEventCategory.TRIP_STATUS));
    }

    public AppComponent component() {
        return component;
    }

    /**
     * Casts the application context, so it works from any Context in this process as long as App
     * is the Application class in use.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    /**
     * Paired with activityStopped. For example, A started, B started and A stopped leaves a count
     * of 1, so isApplicationInBackground returns false.
     */
    public void activityStarted() {
        stateCounter++;
    }

    public void activityStopped() {
        stateCounter--;
    }

    public boolean isApplicationInBackground() {
        return stateCounter == 0;
    }

    /**
     * clear unsubscribes everything, including the last-known-location lookup from onCreate, but
     * keeps the composite usable so a later startPolling can add to it. The bus registration stays
     * in place.
     */
    public void endPolling() {
        Timber.d("Clearing subscriptions.");
        isPolling = false;
        subscriptions.clear();
    }

    /**
     * Sets the flag on each station and re-sorts but posts nothing; callers publish a
     * StationUpdateEvent afterwards.
     */
    private void setIsBiking(boolean isBiking) {
        if (stations != null) {
            for (int i = 0; i < stations.size(); i++) {
                stations.get(i).realmSet$isBiking(isBiking);
            }
            Collections.sort(stations);
        }
    }

    /**
     * Tree that uses Crashlytics as the backend, skipping verbose and debug messages.
     */
    private static class CrashlyticsTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) return;
            // Other priorities go to the Crashlytics log, and any throwable is also recorded as an
            // exception.
            Crashlytics.getInstance().core.log(priority, tag, message);
            if (t != null) Crashlytics.getInstance().core.logException(t);
        }
    }

    /**
     * Set in onCreate from LeakCanary.install; it is null before that call.
     */
    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        App application = (App) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * synchronized so that concurrent first calls create a single Tracker; later calls return the
     * cached one.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }
}
