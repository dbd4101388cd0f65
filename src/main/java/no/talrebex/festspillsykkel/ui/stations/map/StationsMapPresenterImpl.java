/*
 * Presenter for the station map. It listens on the event bus for station and location updates. It
 * records what the user has done (clicked a marker, dragged the map or a card) in boolean flags,
 * and those flags decide when the view redraws markers, moves the camera or shows cards for up to
 * three stations. Registration happens in onStart and removal in onStop. Station events are
 * ignored until notifyMapReady sets mapReady, and the stations field holds the last non-empty list
 * that the other handlers work on.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.Config;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.data.api.model.TripStatus;
import no.talrebex.festspillsykkel.data.events.LocationUpdateEvent;
import no.talrebex.festspillsykkel.data.events.StationUpdateEvent;
import no.talrebex.festspillsykkel.data.events.StationUpdateEventCategory;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class StationsMapPresenterImpl implements StationsMapPresenter {
    private final BysykkelService bysykkelService;
    private final EventBus bus;

    private StationsMapView view;

    /**
     * Set only by notifyMapReady and never cleared; it gates station handling and all map drawing.
     */
    private boolean mapReady;
    /**
     * Set by every location event that carries a location and cleared in onPause, so after a pause
     * no automatic card refresh happens until a fresh location arrives.
     */
    private boolean hasRetrievedLocation;
    private boolean hasDraggedCard;
    private boolean hasDraggedMap;
    private boolean hasClickedMarker;
    private boolean hasDoneInitialMoveAnimation;
    /**
     * The last trip status that forced the cards to show; a different non-null status forces a
     * refresh regardless of the interaction flags.
     */
    private TripStatus previousTripStatus = null;
    private boolean hasRenderedInitialMarkers;
    /**
     * Null until the first non-empty station event after the map is ready; markerClicked and
     * cameraChange expect it to be set.
     */
    private List<Station> stations;

    @Inject
    public StationsMapPresenterImpl(StationsMapView view,
                                    BysykkelService bysykkelService,
                                    EventBus bus) {
        this.view = view;
        this.bysykkelService = bysykkelService;
        this.bus = bus;
    }

    @Override
    public void onStart() {
        // EventBus rejects registering the same subscriber twice, so repeated onStart calls are
        // guarded.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onResume() { }

    @Override
    public void onPause() {
        hasRetrievedLocation = false;
    }

    @Override
    public void onDestroy() { }

    @Override
    public void onStop() {
        bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationUpdateEvent event) {
        if (mapReady) {
            if (event.stations != null && !event.stations.isEmpty()) {
                Timber.d("Got stationUpdateEvent");
                stations = event.stations;

                // Without a clicked marker, the first station in the order delivered (before the
                // sort below) becomes the selected one.
                if (!hasClickedMarker) {
                    for (int i = 0; i < stations.size(); i++) {
                        stations.get(i).realmSet$isSelected(false);
                    }
                    stations.get(0).realmSet$isSelected(true);
                }

                // The field and event.stations are the same list object, so sorting here also
                // reorders event.stations, which the rendering and card code below read.
                Collections.sort(stations);

                // Markers are drawn on the first accepted event and on every event whose category
                // is not LOCATION; later location-driven updates leave the markers alone.
                if (!hasRenderedInitialMarkers || event.category != StationUpdateEventCategory.LOCATION)
                {
                    Timber.d("Rendered markers as hasRenderedInitialMarkers was false");
                    view.renderMarkersForStations(event.stations);
                    hasRenderedInitialMarkers = true;
                }


                // Cards show at most the first three entries, e.g. five stations give subList(0,
                // 3) and two give subList(0, 2).
                List<Station> stationsToShow = Utils.copyStationList(event.stations);

                // A new non-null trip status refreshes the cards even after a marker click or card
                // drag; otherwise the cards are left as the user arranged them.
                if (event.getTripStatus() != null && (previousTripStatus == null || event.getTripStatus() != previousTripStatus)) {
                    view.showCardsForStations(
                            stationsToShow.subList(0, Math.min(3, stationsToShow.size())));
                    previousTripStatus = event.getTripStatus();
                } else {
                    // Only refresh the station cards if the user has not clicked a marker or dragged a card
                    if (!hasClickedMarker && !hasDraggedCard && hasRetrievedLocation) {
                        view.showCardsForStations(stationsToShow.subList(0, Math.min(3, stationsToShow.size())));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdateEvent event) {
        // Events without a location are ignored entirely, including the city-bounds check.
        if (event.location != null) {
            hasRetrievedLocation = true;
            Location location = event.location;

            Timber.d("lat " + location.getLatitude() + " lon " + location.getLongitude());

            if (mapReady) {
                view.renderUserCirclePolygon(location);
                // The flag is passed on so the view can treat the first camera move differently;
                // it becomes true only when the view calls hasDoneInitialMoveAnimation().
                if (!hasDoneInitialMoveAnimation || !(hasClickedMarker || hasDraggedMap || hasDraggedCard)) {
                    // animate to location if it is the first time we update location
                    // or the user has not dragged anywhere.
                    view.updateUserLocation(event.location, hasDoneInitialMoveAnimation);
                }
            }

            LatLng userLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // The point-in-polygon test against Config.BERGEN_OUTER_BOUNDS uses geodesic edges and
            // runs even before the map is ready.
            if (PolyUtil.containsLocation(userLocationLatLng,
                    Arrays.asList(Config.BERGEN_OUTER_BOUNDS), true)) {
                view.showStationCards();
            } else {
                view.showUserOutsideCityCard();
            }
        }
    }

    @Override
    public void notifyMapReady() {
        mapReady = true;
        // Only the sticky location event is replayed here, so the user position is drawn at once,
        // while markers wait for the next StationUpdateEvent.
        if (bus.getStickyEvent(LocationUpdateEvent.class) != null) {
            LocationUpdateEvent locationUpdateEvent = bus.getStickyEvent(LocationUpdateEvent.class);
            onEventMainThread(locationUpdateEvent);
        }

    }

    @Override
    public void markerClicked(LatLng markerPosition) {

        // A click clears the drag flags, so later station events no longer refresh the cards
        // (except on a trip-status change) and location events no longer move the camera.
        hasClickedMarker = true;
        hasDraggedCard = false;
        hasDraggedMap = false;

        // markerPosition must equal some station's center, because this index is used below; if
        // several match, all of them are selected and the last one's location is used.
        int clickedStationIndex = -1;
        for (int i = 0; i < stations.size(); i++) {
            Station station = stations.get(i);
            if (station.getCenterLatLng().equals(markerPosition)) {
                station.realmSet$isSelected(true);
                clickedStationIndex = i;
            } else {
                station.realmSet$isSelected(false);
            }
        }

        // Each new Station built from an original gets its distance set from the clicked station,
        // and then only these new entries are sorted.
        List<Station> perimeterList = new ArrayList<>();
        Location clickedStationLocation = stations.get(clickedStationIndex).getCenterLocation();
        for (int i = 0; i < stations.size(); i++) {
            Station station = stations.get(i);
            Station newStation = new Station(station);
            perimeterList.add(newStation);
            newStation.setDistanceFromCurrentLocation(clickedStationLocation);
        }

        Collections.sort(perimeterList);
        // The stations nearest to the clicked one
        List<Station> stationsToShow = new ArrayList<>();
        // For each of the first three entries by distance, the station with the same id is looked
        // up; e.g. sorted ids 7, 3, 9 give cards for 7, 3 and 9 in that order.
        for (int i = 0; i < Math.min(3, perimeterList.size()); i++) {
            for (int j = 0; j < stations.size(); j++) {
                if (perimeterList.get(i).realmGet$id() == stations.get(j).realmGet$id()) {
                    stationsToShow.add(new Station(stations.get(j)));
                }
            }
        }

        view.showCardsForStations(stationsToShow);
        view.renderMarkersForStations(stations);
    }

    @Override
    public void cameraChange() {
        // Redraws markers from the stations field with their current selection.
        view.renderMarkersForStations(stations);
    }

    @Override
    public void myLocationClicked() {
        // Before the first accepted station event there is nothing to reset. Here the selection is
        // set after the sort, so the first station in sorted order is selected.
        if (stations != null) {
            hasDraggedCard = false;
            hasDraggedMap = false;
            hasClickedMarker = false;
            for (int i = 0; i < stations.size(); i++) {
                stations.get(i).realmSet$isSelected(false);
            }

            Collections.sort(stations);
            stations.get(0).realmSet$isSelected(true);
            List<Station> stationsToShow = Utils.copyStationList(stations);

            view.showCardsForStations(
                    stationsToShow.subList(0, Math.min(3, stationsToShow.size())));
            view.renderMarkersForStations(stations);
        }
    }

    @Override
    public void mapDragged() {
        // A map drag leaves hasDraggedCard unchanged.
        hasDraggedMap = true;
        hasClickedMarker = false;
    }

    @Override
    public void hasDoneInitialMoveAnimation() {
        hasDoneInitialMoveAnimation = true;
    }

    @Override
    public void cardDragged() {
        hasDraggedCard = true;
        hasDraggedMap = false;
        hasClickedMarker = false;
    }

    @Override
    public void stationBoundsSwitchChecked() {
        // Reads the sticky station event, not the field; before the first one there is nothing to
        // draw.
        StationUpdateEvent event = bus.getStickyEvent(StationUpdateEvent.class);
        if (event != null && event.stations != null) {
            view.renderStationBounds(event.stations);
        }
    }


}
