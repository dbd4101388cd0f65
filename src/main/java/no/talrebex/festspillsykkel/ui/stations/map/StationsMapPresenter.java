/*
 * Declares the calls the map fragment makes on its presenter: lifecycle steps, marker and
 * my-location taps, map and card drags, camera changes, map readiness, and the station-bounds
 * preference.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import com.google.android.gms.maps.model.LatLng;

import no.talrebex.festspillsykkel.ui.Presenter;

public interface StationsMapPresenter extends Presenter {

    void onStart();

    @Override
    void onPause();

    void onStop();

    void markerClicked(LatLng latLng);

    void hasDoneInitialMoveAnimation();

    void mapDragged();

    void myLocationClicked();

    void cardDragged();

    void stationBoundsSwitchChecked();

    void notifyMapReady();

    void cameraChange();
}
