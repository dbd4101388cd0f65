/*
 * Operations the presenter calls on the map screen: drawing markers, the user circle and station
 * bounds, moving the camera, and switching between station cards and the outside-city card.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import android.location.Location;

import java.util.List;

import no.talrebex.festspillsykkel.data.api.model.Station;

public interface StationsMapView {
    void renderUserCirclePolygon(Location location);
    void updateUserLocation(Location location, boolean hasDoneInitialMoveAnimation);
    void showCardsForStations(List<Station> stations);
    void showStationCards();
    void showUserOutsideCityCard();
    void renderMarkersForStations(List<Station> stations);
    void renderStationBounds(List<Station> stations);
}
