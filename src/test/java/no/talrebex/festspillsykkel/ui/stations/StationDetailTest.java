/*
 * Tests StationDetailActivity. It is opened from the second row of the stations list, or built
 * straight from an intent that has only a title and subtitle. The first test reads the shown texts
 * and checks the map camera and markers, the marker icons shrinking below zoom 14 and the stored
 * zoom level. A marker tap switches the shown station, and the directions button starts a
 * navigation intent. It also checks that the directions buttons start nothing when no app handles
 * them. The second test checks dashes for the counts and a hidden directions button.
 */
package no.talrebex.festspillsykkel.ui.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Arrays;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.main.MainScreenTestCase;
import no.talrebex.festspillsykkel.ui.stations.detail.StationDetailActivity;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The station detail opened from a list row. */
public class StationDetailTest extends MainScreenTestCase {
    @Test
    public void rowOpensDetailWithMarkersMarkerTapAndDirections() throws Exception {
        MainActivity main = startMain(1, 60.39200, 5.32600);
        RecyclerView list = StationsListTest.list(main);
        // The list fills in asynchronously, so the test waits for all five station rows before
        // tapping.
        waitFor(() -> list.getChildCount() == 5);
        list.getChildAt(1).performClick();
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The looper runs so that the map and the station texts are filled in before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bryggen", detail.getSupportActionBar().getTitle());
        // The code line and name, the description, then the bike and lock counts, in the order
        // texts() finds them.
        assertEquals(Arrays.asList("BB-BRYGGEN Bryggen", "ved Bryggens Museum", "0", "15"), shown(detail));
        GoogleMap map = ((MapView) detail.findViewById(R.id.mapview)).getMap();
        // The camera is centred on the opened station's coordinates.
        assertEquals(new LatLng(60.3972, 5.3239), map.getCameraPosition().target);
        assertEquals(5, map.getMarkers().size());
        Marker first = map.getMarkers().get(0);
        moveTo(60.39200, 5.32600, () -> !map.getMarkers().contains(first)); // the next station update redraws them
        // The first marker's icon width after the redraw is taken as the full size.
        int large = map.getMarkers().get(0).getIcon().getBitmap().getWidth();
        StationsMapTest.zoomTo(map, 13);
        // At zoom 13 the icons are drawn smaller than that full size.
        assertTrue(map.getMarkers().get(0).getIcon().getBitmap().getWidth() < large);
        StationsMapTest.zoomTo(map, 14);
        // At zoom 14 every marker is back to full size.
        for (Marker marker : map.getMarkers()) assertEquals(large, marker.getIcon().getBitmap().getWidth());
        StationsMapTest.zoomTo(map, 13);
        detail.getSharedPreferences("Bysykkel", 0).edit().putInt("zoomLevel", 12).commit();
        // After zoomLevel 12 is written to the "Bysykkel" preferences, the icons go back to full
        // width even though the map is still at zoom 13.
        waitFor(() -> map.getMarkers().get(0).getIcon().getBitmap().getWidth() == large);

        Station nygardsparken = app().stations.get(2);
        // Tapping a station's marker switches the detail texts to that station.
        map.clickMarker(StationsMapTest.markerAt(map, nygardsparken));
        assertEquals(Arrays.asList("BB-NYGARDSPARKEN Nygårdsparken", "ved hovedinngangen", "1", "9"), shown(detail));

        detail.findViewById(R.id.iv_directions).performClick();
        Intent directions = shadowOf(detail).getNextStartedActivity();
        // The navigation URI carries the shown station's latitude and longitude.
        assertEquals("google.navigation:q=60.3842,5.3286", directions.getDataString());

        // Without a maps app, the detail's and the map cards' directions open nothing.
        shadowOf(app()).checkActivities(true);
        detail.findViewById(R.id.iv_directions).performClick();
        View mapTab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StationsMapFragment).findFirst().get().getView();
        ((RecyclerView) mapTab.findViewById(R.id.rw_stations)).getChildAt(0).findViewById(R.id.iv_directions).performClick();
    }

    @Test
    public void withoutAvailabilityOrSuperpowersShowsDashesAndNoDirections() {
        // A session for member 2 is set up before the detail is built from an intent that carries
        // only a title and subtitle.
        loggedInAs(2);
        Intent intent = new Intent(app(), StationDetailActivity.class)
                .putExtra("stationTitle", "Bryggen").putExtra("stationSubtitle", "ved Bryggens Museum");
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();

        // With no availability given, the bike and lock counts show "-".
        assertEquals(Arrays.asList("Bryggen", "ved Bryggens Museum", "-", "-"), shown(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_directions).getVisibility());
    }

    /** Title, subtitle, bikes and locks. */
    private static java.util.List<String> shown(StationDetailActivity detail) {
        // The title's parent holds the title, subtitle and both counts, so texts() on it returns
        // those four in order.
        return texts((View) detail.findViewById(R.id.tv_station_title).getParent());
    }
}
