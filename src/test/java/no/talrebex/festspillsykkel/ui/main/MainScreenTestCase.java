package no.talrebex.festspillsykkel.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import no.talrebex.festspillsykkel.AppTestCase;

import org.robolectric.Robolectric;

/** Opens MainActivity for a stand-in member at a place, once the polled stations carry distances from it. */
public abstract class MainScreenTestCase extends AppTestCase {
    private long fixes;

    protected MainActivity startMain(int memberId, double latitude, double longitude) throws Exception {
        loggedInAs(memberId);
        deviceWithPlayServicesAndLocation(latitude, longitude);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        moveTo(latitude, longitude, located(latitude, longitude));
        return activity;
    }

    /** True once the polled stations carry their availability and the distances from there. */
    protected Callable<Boolean> located(double latitude, double longitude) {
        return () -> app().stations != null && app().stations.get(0).availability != null
                && app().stations.get(0).getDistanceFromCurrentLocation() == (int) app().stations.get(0).getCenterLocation()
                .distanceTo(location(latitude, longitude));
    }

    /** Feeds fixes there, each 10 s after the last (the app asks for one every 5 s), until the condition holds. */
    protected void moveTo(double latitude, double longitude, Callable<Boolean> until) throws Exception {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        waitFor(() -> {
            Location fix = location(latitude, longitude);
            fix.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(10 * ++fixes));
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            return until.call();
        });
    }
}
