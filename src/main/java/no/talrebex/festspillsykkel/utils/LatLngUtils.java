package no.talrebex.festspillsykkel.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

public class LatLngUtils {
    private static final int CIRCLE_POINTS = 36;

    /**
     * Points on the circle of the given radius in metres around location, one every 10 degrees
     * clockwise from north.
     */
    public static List<LatLng> getCircleCoordinatesForLocation(LatLng location, double radius) {
        List<LatLng> coordinates = new ArrayList<>(CIRCLE_POINTS);
        for (int i = 0; i < CIRCLE_POINTS; i++) {
            coordinates.add(SphericalUtil.computeOffset(location, radius, i * 360.0 / CIRCLE_POINTS));
        }
        return coordinates;
    }
}
