/*
 * Presenter for the main screen; it sends bike unlock requests to the bike service and reports
 * failures on the EventBus instead of calling the view. The latest location comes from a sticky
 * LocationUpdateEvent on the bus, so it is only as fresh as the last event posted there.
 */
package no.talrebex.festspillsykkel.ui.main;

import android.location.Location;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.api.response.TripResponse;
import no.talrebex.festspillsykkel.data.api.response.TripUnlockError;
import no.talrebex.festspillsykkel.data.events.LocationUpdateEvent;
import no.talrebex.festspillsykkel.data.events.TripFailedEvent;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.utils.rx.RxUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MainPresenterImpl implements MainPresenter {
    private final MainView view;

    private EventBus bus;
    private Subscription tripStatusSubscription;
    private final BysykkelService bysykkelService;

    private Subscription unlockSubscription;

    private int previousTripId = -1;
    /**
     * Subscriptions added here are cleared together in onPause.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject public MainPresenterImpl(MainView view, EventBus bus, BysykkelService bysykkelService) {
        this.view = view;
        this.bus = bus;
        this.bysykkelService = bysykkelService;
    }


    @Override public void unlockBike(final int stationId) {
        // getStickyEvent returns the last LocationUpdateEvent posted as sticky, or null if there
        // is none. Both the event and its location are checked before use.
        LocationUpdateEvent latestLocationUpdateEvent = bus.getStickyEvent(LocationUpdateEvent.class);
        Observable<TripResponse> unlockBikeObservable;
        if (latestLocationUpdateEvent != null && latestLocationUpdateEvent.location != null) {
            Location latestLocation = latestLocationUpdateEvent.location;
            Timber.d("Unlocking bike at station ID " + stationId + ". Lat: " + latestLocation.getLatitude() + " Lon: " + latestLocation.getLongitude() + " Accuracy: " + latestLocation.getAccuracy());
            // With a known location, the coordinates and accuracy are sent along with the station
            // ID. For example, station 12 at accuracy 8 m sends 12, lat, lon and 8.
            unlockBikeObservable = bysykkelService.unlockBike(stationId, latestLocation.getLatitude(), latestLocation.getLongitude(), latestLocation.getAccuracy());
        } else {
            // Without a location, only the station ID is sent.
            unlockBikeObservable = bysykkelService.unlockBike(stationId);
        }
        // The request runs on the IO scheduler and its results are delivered on the Android main
        // thread.
        unlockBikeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TripResponse>() {
                    @Override public void onCompleted() {}

                    // Any error, such as a network failure, becomes a TripFailedEvent with the
                    // UNKNOWN reason, because no response is available to describe it.
                    @Override public void onError(Throwable e) {
                        Timber.e(e,"Unlock of bike failed");
                        // Post a TripFailedEvent
                        bus.post(new TripFailedEvent(TripUnlockError.UNKNOWN));
                    }

                    @Override public void onNext(TripResponse tripResponse) {
                        // A response with success set to false becomes a failure event carrying
                        // that response. A successful response posts nothing from here.
                        if (!tripResponse.success) {
                            // Send a TripFailedEvent via eventbus
                            bus.post(new TripFailedEvent(tripResponse));
                        }

                    }
                });

    }

    @Override public void onPause() {
        // Clears the composite subscription, if it is set, when the screen pauses.
        RxUtils.clearIfNotNull(compositeSubscription);
    }

}
