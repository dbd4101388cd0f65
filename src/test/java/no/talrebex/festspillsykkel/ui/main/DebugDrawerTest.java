/*
 * Tests the debug drawer of MainActivity against the stub API server. Each switch or spinner is
 * changed through set(), which idles the main looper; the test then checks both the stored
 * preference and what the GoogleMap shows. openMain builds the activity and takes the map from the
 * StationsMapFragment's map view, and startMain also waits for the five stub stations' markers. A
 * marker's colour is judged by the centre pixel of its icon, compared with the centre pixel of the
 * expected drawable. icon() finds a station's marker by exact position.
 */
package no.talrebex.festspillsykkel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.Config;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.stub.ApiServer;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapFragment;
import no.talrebex.festspillsykkel.ui.views.BysykkelMapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The debug drawer's switches and spinners write the "Bysykkel" preferences and the map follows them. */
public class DebugDrawerTest extends AppTestCase {
    /**
     * All four fields are assigned by openMain, so each test must call openMain or startMain
     * before any helper.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Stays null if no StationsMapFragment is among the fragments, and every map helper then
     * throws.
     */
    private GoogleMap map;
    private SharedPreferences prefs;

    private void startMain() throws Exception {
        openMain();
        // Five markers means the first stations poll has been drawn, one marker per stub station.
        waitFor(() -> map.getMarkers().size() == 5);
    }

    private void openMain() {
        deviceWithPlayServicesAndLocation(60.39, 5.32);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // This is the same preference file the drawer writes, so the assertions read what the
        // controls stored.
        prefs = main.getSharedPreferences(Config.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StationsMapFragment) map = ((BysykkelMapView) f.getView().findViewById(R.id.mapview)).getMap();
        }
    }

    private void set(int id, Object value) {
        View control = main.findViewById(id);
        // The value must match the control: a Boolean for a Switch, or an Integer position for any
        // other view, which is cast to Spinner.
        if (control instanceof Switch) ((Switch) control).setChecked((Boolean) value);
        else ((Spinner) control).setSelection((Integer) value);
        // Runs the preference listeners before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MarkerCache and the map fragment each listen to the preferences, in no fixed order, so a marker
     * setting shows from the map's next render; a camera move (the user panning) renders.
     */
    private void pan() {
        // Moving the camera to its current position changes nothing visible but still causes a
        // render.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(map.getCameraPosition()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap icon(int stationId) {
        // Station ids start at 1, so station n sits at list index n - 1.
        ApiServer.Station station = server.stations().get(stationId - 1);
        for (Marker marker : map.getMarkers()) {
            // The exact double comparison holds only while markers carry the station centre
            // unchanged.
            if (marker.getPosition().latitude == station.center.latitude && marker.getPosition().longitude == station.center.longitude) {
                return marker.getIcon().getBitmap();
            }
        }
        // Throwing instead of returning null makes a missing marker fail with its station id.
        throw new AssertionError("no marker for station " + stationId);
    }

    private int centre(Bitmap bitmap) {
        // Samples a single middle pixel; for example, a 24 by 36 bitmap gives pixel (12, 18).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int colourOf(int drawable) {
        // The expected colour comes from the same drawable the marker uses, so no colour value is
        // hard-coded.
        return centre(BitmapFactory.decodeResource(main.getResources(), drawable));
    }

    private int color(int id) {
        return ContextCompat.getColor(main, id);
    }

    private List<Polygon> polygons() {
        return map.getPolygons();
    }

    @Test
    public void superpowerMemberSettingsDriveTheMap() throws Exception {
        loggedInAs(1);
        startMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Member 1 may open the drawer, while the member 2 test expects it locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        // This is the small marker height before any setting, used later to recognise large
        // markers.
        int smallHeight = icon(1).getHeight();

        // Availability numbers: coloured by the 10 % default threshold (station 3: 1 bike of 10 is low, 4 is full).
        set(R.id.switch_availability_numbers, true);
        assertTrue(prefs.getBoolean(Config.KEY_SHOW_AVAILABILITY_NUMBERS, false));
        pan();
        assertEquals(colourOf(R.drawable.map_marker_superpowers_small_green), centre(icon(1)));
        assertEquals(colourOf(R.drawable.map_marker_superpowers_small_yellow), centre(icon(3)));
        assertEquals(colourOf(R.drawable.map_marker_superpowers_small_red), centre(icon(4)));
        set(R.id.spMarkerThreshold, 0);
        // Spinner position 0 stores threshold 0, and then station 3's single bike no longer counts
        // as low.
        assertEquals(0, prefs.getInt(Config.KEY_MARKERS_THRESHOLD, -1));
        pan();
        assertEquals(colourOf(R.drawable.map_marker_superpowers_small_green), centre(icon(3)));

        // Zoom cut-off 12: the camera's zoom 12 now draws large markers.
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
        set(R.id.spZoomLevelCutOff, 0);
        // Spinner position 0 here stores a cut-off of 12, equal to the current zoom, and large
        // markers are checked without a pan.
        assertEquals(12, prefs.getInt(Config.KEY_ZOOM_LEVEL_CUTOFF, -1));
        assertTrue(icon(1).getHeight() > smallHeight);

        set(R.id.switch_station_polygons, true);
        assertTrue(prefs.getBoolean(Config.KEY_SHOW_STATION_POLYGONS, false));
        // One outline per station: five with the stub data.
        assertEquals(5, polygons().size());
        assertEquals(color(R.color.polygon_color_fill), polygons().get(0).getOptions().getFillColor());
        assertEquals(color(R.color.polygon_color_stroke), polygons().get(0).getOptions().getStrokeColor());
        set(R.id.switch_station_polygons, false);
        // Switching off removes every outline.
        assertEquals(0, polygons().size());

        set(R.id.switch_city_limits, true);
        assertTrue(prefs.getBoolean(Config.KEY_SHOW_CITY_LIMITS_POLYGON, false));
        // The city polygon is the only polygon and holds exactly the Config.BERGEN_OUTER_BOUNDS
        // points in order.
        assertEquals(Arrays.asList(Config.BERGEN_OUTER_BOUNDS), polygons().get(0).getOptions().getPoints());
        assertEquals(color(R.color.polygon_color_fill), polygons().get(0).getOptions().getFillColor());
        // A full stop and start must still leave exactly one city polygon, not a second copy.
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, polygons().size());
        set(R.id.switch_city_limits, false);
        assertEquals(0, polygons().size());

        // The position circle is drawn around the next fix.
        set(R.id.switch_position_circle, true);
        assertTrue(prefs.getBoolean(Config.KEY_SHOW_USER_LOCATION_CIRCLE, false));
        // Advances the clock by one update interval, so the app is due for a new fix before one is
        // simulated.
        ShadowLooper.idleMainLooper(Config.LOCATION_UPDATE_INTERVAL_MILLISECONDS, TimeUnit.MILLISECONDS);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location(60.3925, 5.3255));
        // The circle is drawn as a polygon, so a count of one means it has appeared.
        waitFor(() -> polygons().size() == 1);
        assertEquals(color(R.color.circle_color), polygons().get(0).getOptions().getFillColor());
        assertEquals(color(android.R.color.black), polygons().get(0).getOptions().getStrokeColor());
    }

    /** Station outlines switched on before the first stations have come are drawn when they come. */
    @Test
    public void stationOutlinesSwitchedOnBeforeTheStationsComeFollowThem() throws Exception {
        loggedInAs(1);
        // With the server down, the map opens with no stations, so the switch is turned on with
        // nothing to outline.
        server.stop();
        openMain();

        set(R.id.switch_station_polygons, true);
        assertEquals(0, polygons().size());
        server.start();
        // The outlines appear once the stations arrive, without the switch being toggled again.
        waitFor(() -> polygons().size() == 5);
    }

    @Test
    public void otherMembersGetALockedDrawerAndTheMapIgnoresStoredSettings() throws Exception {
        loggedInAs(2);
        // commit writes synchronously, so both values are stored before MainActivity starts.
        app().getSharedPreferences(Config.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE).edit()
                .putBoolean(Config.KEY_SHOW_AVAILABILITY_NUMBERS, true).putInt(Config.KEY_ZOOM_LEVEL_CUTOFF, 12).commit();
        startMain();

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        // For this member the stored availability setting is removed, not just ignored.
        assertFalse(prefs.contains(Config.KEY_SHOW_AVAILABILITY_NUMBERS));
        // Small plain markers at zoom 12: neither the numbers nor the stored cut-off of 12 apply.
        Bitmap plain = BitmapFactory.decodeResource(main.getResources(), R.drawable.map_marker_not_biking_small);
        // Same height and centre colour as the plain small drawable, so neither the numbers nor
        // the cut-off took effect.
        assertEquals(plain.getHeight(), icon(3).getHeight());
        assertEquals(centre(plain), centre(icon(3)));
    }
}
