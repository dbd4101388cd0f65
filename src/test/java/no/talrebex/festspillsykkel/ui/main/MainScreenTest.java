/*
 * Covers the main screen through MainScreenTestCase.startMain, which opens MainActivity for a
 * member and feeds location fixes until the polled stations hold distances from that spot. The
 * first test checks the tabs, then the bottom sheet filled by polling, then the tracker hits
 * recorded for tab changes. The second test starts the app's polling against a stopped stub server
 * and waits until stations, availability and trip updates all arrive after the server is back.
 */
package no.talrebex.festspillsykkel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;
import no.talrebex.festspillsykkel.data.api.response.TripResponse;

import org.junit.Test;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Three tabs with icons, polling fills the sheet with the nearest station, tab screens tracked. */
public class MainScreenTest extends MainScreenTestCase {
    @Test
    public void tabsPollingFillTheSheetAndTabScreensAreTracked() throws Exception {
        MainActivity activity = startMain(2, 60.39200, 5.32600);

        assertEquals(3, activity.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) assertNotNull(activity.tabLayout.getTabAt(i).getIcon());
        // The sheet is filled by polling, so the other sheet fields are read only after the name
        // has arrived.
        waitFor(() -> "Festplassen".equals(activity.tvSheetStationName.getText().toString()));
        // The distance part comes from the fix passed to startMain.
        assertEquals("ved Lille Lungegårdsvann · 11m away", activity.tvSheetStationDescription.getText().toString());
        assertEquals("6", activity.tvSheetAvailabilityBikes.getText().toString());
        assertEquals("14", activity.tvSheetAvailabilityLocks.getText().toString());

        activity.tabLayout.getTabAt(1).select();
        activity.tabLayout.getTabAt(2).select();
        // Only selection changes are recorded, so the start on tab 0 adds no hit, but returning
        // from tab 2 does.
        activity.tabLayout.getTabAt(0).select();
        List<String> screens = new ArrayList<>();
        // Collects screenName values in the order the tracker holds its hits.
        for (Map<String, String> hit : app().getDefaultTracker().getHits()) screens.add(hit.get("screenName"));
        assertEquals(Arrays.asList("Open tab - List", "Open tab - Profile", "Open tab - Map"), screens);
    }

    /** Stations, availability and trip polls each survive a failed request and pick up once the server is back. */
    @Test
    public void pollingOutlastsAServerOutage() throws Exception {
        loggedInAs(2);
        server.stop();
        // Copy-on-write so the list can be read while a poll callback adds to it.
        List<AvailabilityResponse> availability = new CopyOnWriteArrayList<>();
        List<TripResponse> trips = new ArrayList<>();
        // The empty error handlers stop RxJava from raising OnErrorNotImplementedException while
        // requests fail.
        Subscription polls = new CompositeSubscription(
                app().component().getAvailabilityResponse().subscribe(availability::add, e -> { }),
                app().component().getBysykkelService().getTripUpdates().subscribe(trips::add, e -> { }));
        app().startPolling();
        // Gives the polls a second of failing requests before the server comes back.
        Thread.sleep(1000);

        server.start();
        waitFor(() -> app().stations != null && app().stations.get(0).availability != null
                && !availability.isEmpty() && !trips.isEmpty());
        // Ends both subscriptions so they do not outlive the test.
        polls.unsubscribe();
    }
}
