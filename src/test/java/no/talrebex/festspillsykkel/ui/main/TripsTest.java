/*
 * Tests trips from unlocking to the end, with member 1 on MainActivity against the stub server.
 * mainAt waits for stations and location updates, repeats the fix, then searches the list tab's
 * views for a visible unlock button and returns it. Most tests press that button and follow the
 * server's trip through pending, active and ended by reading the status texts. Other tests post
 * trip events straight to the app's bus, expire the stored key, or stop and restart the activity
 * to check polling.
 */
package no.talrebex.festspillsykkel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.data.api.model.Trip;
import no.talrebex.festspillsykkel.data.api.model.TripStatus;
import no.talrebex.festspillsykkel.data.events.TripActiveEvent;
import no.talrebex.festspillsykkel.data.events.TripEndedEvent;
import no.talrebex.festspillsykkel.stub.ApiServer;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActivity;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListFragment;
import no.talrebex.festspillsykkel.utils.ui.bottomsheet.BottomSheetLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Unlocking, following the trip, session expiry and background polling. */
public class TripsTest extends AppTestCase {
    /**
     * Both are assigned by mainAt, and text() reads from the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Member 1 at the given place, MainActivity up, until the list tab shows an unlock button. */
    private View mainAt(double latitude, double longitude) throws Exception {
        loggedInAs(1);
        deviceWithPlayServicesAndLocation(latitude, longitude);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waiting for a location listener makes sure the repeated fix below reaches the polling.
        waitFor(() -> app().stations != null && locationUpdatesOn());
        deviceWithPlayServicesAndLocation(latitude, longitude); // the fix again, now that polling listens
        View list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StationsListFragment) list = fragment.getView();
        }
        // The array lets the lambda keep what it finds: slot 0 gets the button, and slot 1 holds
        // the list view to search.
        View[] button = {null, list};
        // Repeats the search until a visible unlock button exists under the list view.
        waitFor(() -> (button[0] = unlockButton(button[1])) != null);
        return button[0];
    }

    private static View unlockButton(View view) {
        // Depth-first, returning the first visible match; a hidden match does not stop the search
        // of its children.
        if (view.getId() == R.id.btn_unlock_bike && view.getVisibility() == View.VISIBLE) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = unlockButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        // Also returned for leaves and for subtrees without a visible button.
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean locationUpdatesOn() {
        // Any registered update listener counts as polling being on.
        return !shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty();
    }

    /** The unlock button posts the trip and the sheet shows "unlocking". */
    @Test
    public void unlockPostsTripAndShowsUnlocking() throws Exception {
        mainAt(60.39195, 5.32600).performClick();

        assertEquals("Please wait…", text(R.id.tv_ride_status));
        assertTrue(texts(activity.findViewById(R.id.sheet_trip_started_pending)).contains("Unlocking the bike…"));
        waitFor(() -> server.currentTrip(1) != null);
        // A pending trip takes one bike off station 1; the not-picked-up test sees 6 there again
        // after the trip ends.
        assertEquals(1, server.currentTrip(1).startStationId);
        assertEquals(5, server.bikesAt(1));
    }

    /** A refused unlock shows its TripUnlockError text and "unlock failed" for 15 s; no server gives the unknown text. */
    @Test
    public void refusedUnlockShowsErrorTextForFifteenSeconds() throws Exception {
        View unlock = mainAt(60.39725, 5.32390);
        unlock.performClick();
        waitFor(() -> text(R.id.tv_ride_status).equals("Unlock failed"));
        TextView error = (TextView) activity.findViewById(R.id.tv_error_message);
        BottomSheetLayout sheet = (BottomSheetLayout) activity.findViewById(R.id.bottomsheet);

        assertEquals(activity.getString(R.string.error_trips_no_bikes_available), error.getText().toString());
        assertTrue(error.isShown());
        assertNull(server.currentTrip(1));
        // At 14 s the status bar and the sheet are still showing.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.layout_ride_status).isShown() && sheet.isSheetShowing());
        // One more second reaches the 15 s timer, which hides both.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.layout_ride_status).isShown() || sheet.isSheetShowing());

        // With no server, the unlock fails without a TripUnlockError, so the unknown-error text
        // appears instead.
        server.stop();
        unlock.performClick();
        waitFor(() -> error.getText().toString().equals(activity.getString(R.string.error_unknown_while_unlocking_bike)));
    }

    /** A trip started within 15 s of a refused unlock keeps its sheet past the refusal's timer. */
    @Test
    public void refusedUnlockTimerSparesTheNextTrip() throws Exception {
        mainAt(60.39725, 5.32390).performClick();
        waitFor(() -> text(R.id.tv_ride_status).equals("Unlock failed"));

        // Starts a trip at station 1 straight away, well within the refusal's 15 s.
        activity.unlockBike(1);
        waitFor(() -> text(R.id.tv_ride_status).startsWith("Your bike is ready"));
        // A full 15 s, enough for the refusal's timer to fire.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);

        assertTrue(activity.findViewById(R.id.layout_ride_status).isShown());
        assertTrue(((BottomSheetLayout) activity.findViewById(R.id.bottomsheet)).isSheetShowing());
    }

    /** The lock events move the trip through pending, active and ended on screen. */
    @Test
    public void lockEventsMoveTheTripOnScreen() throws Exception {
        mainAt(60.39195, 5.32600).performClick();
        waitFor(() -> server.currentTrip(1) != null);
        ApiServer.Trip trip = server.currentTrip(1);

        // While pending, the assigned lock number appears in the status, the circle and the
        // pick-up text.
        waitFor(() -> text(R.id.tv_ride_status).equals("Your bike is ready at lock " + trip.bikeLock));
        assertEquals(trip.bikeLock, text(R.id.tv_bike_number_circle));
        assertEquals("Pick up the bike at lock " + trip.bikeLock, text(R.id.tv_pick_up_bike_number));

        // The server marks the bike taken, which moves the trip to active.
        server.bikeTaken(trip.id);
        waitFor(() -> text(R.id.tv_ride_status).equals("Enjoy your trip!"));
        assertTrue(activity.findViewById(R.id.sheet_active).isShown());

        // Returned at station 3, so the ended text names both stations and rounds the duration to
        // 1 minute.
        server.bikeReturned(trip.id, 3);
        waitFor(() -> text(R.id.tv_ride_status).equals("Thanks for the ride!"));
        assertEquals("Thanks for the ride!", text(R.id.tv_ended_title));
        assertEquals("Your trip lasted 1 minute, from Festplassen to Nygårdsparken.", text(R.id.tv_ended_description));
    }

    /** A bike not picked up ends the trip with the "not picked up" texts. */
    @Test
    public void bikeNotPickedUpShowsNotPickedUpTexts() throws Exception {
        mainAt(60.39195, 5.32600).performClick();
        waitFor(() -> server.currentTrip(1) != null);
        ApiServer.Trip trip = server.currentTrip(1);
        waitFor(() -> text(R.id.tv_ride_status).startsWith("Your bike is ready"));

        server.notPickedUp(trip.id);
        waitFor(() -> text(R.id.tv_ride_status).equals("Bike not picked up"));
        assertEquals("Bike not picked up", text(R.id.tv_ended_title));
        assertEquals(activity.getString(R.string.error_bike_not_picked_up_description), text(R.id.tv_ended_description));
        // Back to 6, since the bike held for the trip was never taken.
        assertEquals(6, server.bikesAt(1));
    }

    /** Rules: the active trip's ride status by time on the bike, and the ended text when its stations are unknown. */
    @Test
    public void tripTextsFollowDuration() throws Exception {
        mainAt(60.39195, 5.32600);
        long now = System.currentTimeMillis();
        // Worked: 30 s keeps the plain text; 150 s is 2 whole minutes; 3725 s is 1 h 2 min 5 s,
        // shown as hours and minutes; 7230 s is 2 h 0 min 30 s, shown without minutes.
        long[] seconds = {30, 150, 3725, 7230};
        String[] expected = {"Enjoy your trip!", "You've biked for 2 minutes", "1 hour and 2 minutes on the bike", "2 hours on the bike"};
        for (int i = 0; i < seconds.length; i++) {
            Trip trip = new Trip();
            trip.status = TripStatus.ACTIVE;
            trip.startTime = new Date(now - seconds[i] * 1000);
            // Events go straight onto the app's bus without the server, and idling delivers them
            // on the main thread.
            app().component().getEventBus().post(new TripActiveEvent(trip));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], text(R.id.tv_ride_status));
        }

        Trip ended = new Trip();
        ended.status = TripStatus.ENDED;
        // 125 s gives 2 minutes; station 99 is not among the stations, so the text names no
        // stations.
        ended.startTime = new Date(now - 125000);
        ended.endTime = new Date(now);
        ended.startStationId = 99;
        app().component().getEventBus().post(new TripEndedEvent(ended));
        // The ended description is read after tapping the status bar.
        activity.findViewById(R.id.layout_ride_status).performClick();
        assertEquals("You biked for 2 minutes.", text(R.id.tv_ended_description));
    }

    /** A 401 from the latest-trip poll clears the key, stops polling and opens onboarding. */
    @Test
    public void expiredKeyReturnsToOnboarding() throws Exception {
        mainAt(60.39195, 5.32600);
        // After the key expires, the server refuses it, and the app reacts on its next latest-trip
        // poll.
        server.expireKey(app().getSharedPreferences("Wallet", 0).getString("api_key", null));

        // The app's reaction runs off the test thread, so the test waits for the activity to
        // finish.
        waitFor(activity::isFinishing);
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app().component().getAuthInterceptor().hasApiKey());
        assertFalse(app().getSharedPreferences("Wallet", 0).contains("api_key"));
        assertFalse(locationUpdatesOn());
    }

    /** Stopping the last activity ends polling, resuming starts it again, and App hears trip events again. */
    @Test
    public void pollingEndsInBackgroundAndResumes() throws Exception {
        View unlock = mainAt(60.39195, 5.32600);

        // Stopping the only activity is what ends polling.
        controller.pause().stop();
        assertFalse(locationUpdatesOn());
        // Kept by reference, so the fresh list can be told from the old one.
        List<Station> before = app().stations;
        controller.start().resume();
        // Polling starts again with a fresh stations list, which is set off the main thread.
        waitFor(() -> locationUpdatesOn() && app().stations != before);

        unlock.performClick();
        // Every station reports realmGet$isBiking right after the click, with no waiting.
        for (Station station : app().stations) assertTrue(station.realmGet$isBiking());
        waitFor(() -> text(R.id.tv_ride_status).startsWith("Your bike is ready"));
    }
}
