/*
 * Reads the GoogleMap that the MapView hands to the fragment, drives it the way a user would, and
 * asserts the card adapter's station order after each step. The map posts camera-change callbacks
 * to the main looper, so each step either idles that looper or waits on a condition before
 * asserting.
 */
package no.talrebex.festspillsykkel.ui.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.main.MainScreenTestCase;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapFragment;

import org.junit.Test;

/** The map tab's markers, cards, marker taps, my-location and the outside-the-city card. */
public class StationsMapTest extends MainScreenTestCase {
    @Test
    public void markersCardsMarkerTapMyLocationAndOutsideTheCity() throws Exception {
        MainActivity activity = startMain(2, 60.39200, 5.32600);
        View tab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StationsMapFragment).findFirst().get().getView();
        // getMap() returns the same object that getMapAsync hands to onMapReady, so the markers
        // the fragment adds are visible here.
        GoogleMap map = ((MapView) tab.findViewById(R.id.mapview)).getMap();
        RecyclerView cards = (RecyclerView) tab.findViewById(R.id.rw_stations);
        StationsCardsAdapter adapter = (StationsCardsAdapter) cards.getAdapter();
        moveTo(60.39200, 5.32600, () -> adapter.getItemCount() == 3);

        // Only three cards are listed while the map holds five markers, in the same order as the
        // list tab's first three rows.
        assertEquals(Arrays.asList("Festplassen", "Bryggen", "Nygårdsparken"), titles(adapter.getStations()));
        assertEquals(5, map.getMarkers().size());
        for (Station station : app().stations) assertNotNull(markerAt(map, station));
        // The map's camera starts at zoom 0, so 16 shows the app moved it after the first
        // position.
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        int large = markerAt(map, app().stations.get(0)).getIcon().getBitmap().getWidth();
        // Small markers below the cut-off zoom (14), large ones at it.
        zoomTo(map, 13);
        int small = markerAt(map, app().stations.get(0)).getIcon().getBitmap().getWidth();
        // A marker keeps the icon it was added with, so a narrower bitmap at zoom 13 means the
        // markers were added again after the camera change.
        assertTrue(small < large);
        zoomTo(map, 14);
        for (Marker marker : map.getMarkers()) assertEquals(large, marker.getIcon().getBitmap().getWidth());

        Station nordnes = app().stations.get(4);
        // The tap reaches the app's listener; when that returns false, the map also recentres, and
        // idle delivers that camera change.
        map.clickMarker(markerAt(map, nordnes));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Nordnes", "Bryggen", "Festplassen"), titles(adapter.getStations()));

        // No idling follows, so the my-location listener must restore the position-based order
        // within the call.
        map.clickMyLocationButton();
        assertEquals(Arrays.asList("Festplassen", "Bryggen", "Nygårdsparken"), titles(adapter.getStations()));

        // A card bound again to a station without availability shows no counts of its own.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(cards, adapter.getItemViewType(0));
        // The first bind fills the holder with real counts, which the second bind must overwrite.
        adapter.onBindViewHolder(card, 0);
        adapter.getStations().get(0).availability = null;
        adapter.onBindViewHolder(card, 0);
        assertEquals("-", ((TextView) card.itemView.findViewById(R.id.tv_station_availability_bikes)).getText().toString());
        assertEquals("-", ((TextView) card.itemView.findViewById(R.id.tv_station_availability_locks)).getText().toString());

        moveTo(59.91, 10.75, () -> tab.findViewById(R.id.cw_not_in_city).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cards.getVisibility());
    }

    /**
     * Keeps the current target and changes only the zoom; fromLatLngZoom resets tilt and bearing
     * to 0.
     */
    static void zoomTo(GoogleMap map, float zoom) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(map.getCameraPosition().target, zoom)));
        // Runs the posted camera-change callback before the caller reads the markers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches on exact coordinate equality with the station's centre; null when no marker sits
     * there, which then fails at getIcon() or assertNotNull.
     */
    static Marker markerAt(GoogleMap map, Station station) {
        for (Marker marker : map.getMarkers()) if (marker.getPosition().equals(station.getCenterLatLng())) return marker;
        return null;
    }

    /**
     * Titles in adapter order, so whole orderings compare in one assertion.
     */
    private static List<String> titles(List<Station> stations) {
        List<String> titles = new ArrayList<>();
        for (Station station : stations) titles.add(station.getTitle());
        return titles;
    }
}
