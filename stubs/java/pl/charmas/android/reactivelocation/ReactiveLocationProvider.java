// Stand-in for the ReactiveLocation library: last known and updated locations from Android's LocationManager as RxJava Observables.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the enabled providers, if any, then completes. */
    public Observable<Location> getLastKnownLocation() {
        return Observable.create(subscriber -> {
            LocationManager manager = manager();
            Location best = null;
            // Reads LocationManager's enabled providers, where the library asks Google Play
            // services' fused provider.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                subscriber.onNext(best);
            }
            subscriber.onCompleted();
        });
    }

    /** Fixes from every (non-passive) provider at the request's interval, delivered through the main Looper until unsubscribed. */
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.create(subscriber -> {
            final LocationManager manager = manager();
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(location);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
            for (String provider : manager.getAllProviders()) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    // Only the request's interval is used here, while the library hands the whole
                    // request, priority included, to the fused provider.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0, listener, Looper.getMainLooper());
                }
            }
        });
    }
}
