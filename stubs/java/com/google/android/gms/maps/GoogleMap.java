// Stand-in for Google Play services' map (no renderer here): keeps markers, polygons, camera and listeners for the app and runs to read.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public void clear() {
        markers.clear();
        polygons.clear();
    }

    /** Sets the camera at once and tells the camera-change listener afterwards on the main thread. */
    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = update.position;
        cameraPosition = position;
        mainHandler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once with no animation, unlike the real map.
        moveCamera(update);
    }

    /** Simulates a tap on a marker; unless the listener consumes it, the camera centres on the marker. */
    public boolean clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        // The real map also opens the marker's info window, if it has one.
        animateCamera(new CameraUpdate(new CameraPosition(marker.getPosition(), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)));
        return false;
    }

    /** Simulates a tap on the my-location button. */
    public boolean clickMyLocationButton() {
        // When the listener returns false, the real map centres on the device location; here
        // nothing happens.
        return myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Padding is ignored here.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    /**
     * Does nothing here; the real map draws the location layer and needs location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }
}
