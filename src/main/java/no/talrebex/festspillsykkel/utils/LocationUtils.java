package no.talrebex.festspillsykkel.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

public class LocationUtils {

    /**
     * The circle of LatLngUtils.getCircleCoordinatesForLocation as polygon options; the caller sets
     * the colours.
     */
    public static PolygonOptions getPolygonCircleForCoordinate(LatLng location, int radius) {
        List<LatLng> circle = LatLngUtils.getCircleCoordinatesForLocation(location, radius);
        return new PolygonOptions().add(circle.toArray(new LatLng[circle.size()]));
    }
}
