/*
 * Holds app-wide constants: the location update interval, two refresh intervals, a closed polygon
 * of coordinates around Bergen, the unlock distance, Realm file names, and shared preference file
 * and key names. Only the polygon is not final, so its reference can be reassigned at runtime.
 */
package no.talrebex.festspillsykkel;

import com.google.android.gms.maps.model.LatLng;

public class Config {

    /**
     * At 5000 ms, a new location is requested every five seconds.
     */
    public static final long LOCATION_UPDATE_INTERVAL_MILLISECONDS = 5000; // 5 seconds
    public static final long REFRESH_STATION_AVAILABILITY_INTERVAL = 10;
    public static final long DEFAULT_REFRESH_TRIP_STATUS_INTERVAL = 2;

    /**
     * The eight points trace a ring whose first and last points are identical, so the polygon is
     * explicitly closed.
     */
    public static LatLng[] BERGEN_OUTER_BOUNDS =
            new LatLng[]{
                    new LatLng(60.518102620094254, 5.218505859375),
                    new LatLng(60.542086878506154, 5.3359222412109375),
                    new LatLng(60.42469913713462, 5.515136718749999),
                    new LatLng(60.342580498397126, 5.52337646484375),
                    new LatLng(60.21696754379138, 5.494537353515625),
                    new LatLng(60.236402684307066, 5.184173583984375),
                    new LatLng(60.342750378513536, 5.1642608642578125),
                    new LatLng(60.518102620094254, 5.218505859375)
            };

    /**
     * The distance is in meters, as the name states.
     */
    public static final int UNLOCK_BIKE_PERIMETER_METERS = 20;

    /**
     * These are two separate Realm file names, one for persistent storage and one for an in-memory
     * store, so the two never share a file.
     */
    public static final String REALM_DB = "bysykkel.realm";
    public static final String REALM_IN_MEMORY_DB = "bysykkel_in_memory.realm";

    /**
     * This is the preferences file name; the KEY_ constants below are keys inside that single
     * file.
     */
    public static final String SHARED_PREFERENCES_KEY = "Bysykkel";
    public static final String KEY_ZOOM_LEVEL_CUTOFF = "zoomLevel";
    public static final String KEY_MARKERS_THRESHOLD = "markersThreshold";
    public static final String KEY_SHOW_AVAILABILITY_NUMBERS = "showAvailabilityNumbers";
    public static final String KEY_SHOW_STATION_POLYGONS = "showStationPolygons";
    public static final String KEY_SHOW_CITY_LIMITS_POLYGON = "showCityLimitsPolygon";
    public static final String KEY_SHOW_USER_LOCATION_CIRCLE = "showUserLocationCircle";

    public static final int TRIP_JUST_ENDED_THRESHOLD = 15000;

}
