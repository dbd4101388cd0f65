/*
 * Shows bike stations on a Google map and in a horizontal snapping card list, as the view half of
 * a presenter pair. Lifecycle steps, camera moves, marker taps, card swipes and preference edits
 * go to the injected presenter, which calls back into the render and show methods here. The map
 * arrives asynchronously in onMapReady; until then googleMap is null and most render methods
 * return early. Each overlay (markers, station polygons, city outline, user circle) is kept in a
 * field so the next render can remove it first. Settings come from the "Bysykkel" preferences,
 * both at creation and through a change listener.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.squareup.leakcanary.RefWatcher;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.Config;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;
import no.talrebex.festspillsykkel.ui.error.ErrorActivity;
import no.talrebex.festspillsykkel.ui.main.MainActions;
import no.talrebex.festspillsykkel.ui.stations.DaggerUiStationsComponent;
import no.talrebex.festspillsykkel.ui.stations.OnStationClickListener;
import no.talrebex.festspillsykkel.ui.stations.StationsCardsAdapter;
import no.talrebex.festspillsykkel.ui.stations.StationsModule;
import no.talrebex.festspillsykkel.ui.views.BysykkelMapDraggedCallback;
import no.talrebex.festspillsykkel.ui.views.BysykkelMapView;
import no.talrebex.festspillsykkel.utils.LocationUtils;
import no.talrebex.festspillsykkel.utils.ui.recyclerview.BysykkelHorizontalItemDecoration;
import no.talrebex.festspillsykkel.utils.ui.recyclerview.SnappingRecyclerView;

import timber.log.Timber;

/**
 * Implementing every map, marker, camera, drag and card callback itself lets this one object
 * register for all of them.
 */
public class StationsMapFragment extends BaseFragment
        implements StationsMapView, OnStationClickListener, BysykkelMapDraggedCallback, GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {

    @Inject
    StationsMapPresenter presenter;
    @Bind(R.id.rw_stations)
    SnappingRecyclerView rwViewStations;
    @Bind(R.id.mapview)
    BysykkelMapView mapView;
    @Bind(R.id.cw_not_in_city)
    CardView cwNotInCity;
    private StationsCardsAdapter adapter;
    private GoogleMap googleMap;
    /**
     * Supplies small or large marker options for a station; it is created in onCreateView.
     */
    private MarkerCache markerCache;
    private MainActions mainActions;
    /**
     * Holds the city-limits outline and is null until it is first drawn.
     */
    private Polygon polygon;
    /**
     * Holds the user circle so the next render can remove it before drawing a new one.
     */
    private Polygon circlePolygon;
    /**
     * Holds the markers currently on the map. renderMarkers removes all of them and refills the
     * list on each redraw.
     */
    private List<Marker> stationMarkers = new ArrayList<>();
    /**
     * Filled by renderStationBounds, and emptied by the preference listener when station polygons
     * are switched off.
     */
    private List<Polygon> stationBoundsPolygons = new ArrayList<>();
    private boolean showBounds;
    private boolean showUserLocationCircle;
    private boolean hasDoneInitialMoveAnimation;
    private boolean showStationPolygons;
    /**
     * Set after the first station-bounds render in renderMarkersForStations, so later marker
     * updates do not stack duplicate polygons.
     */
    private boolean hasRenderedStationsPolygons;
    private boolean superpowers;
    private SharedPreferences prefs;
    /**
     * -1 is below any real zoom, so the first camera change at or above the cut-off counts as
     * crossing it.
     */
    private float previousZoomLevel = -1;
    /**
     * Saved in onPause and restored in onMapReady, so a resumed map keeps its view.
     */
    private CameraPosition cameraPosition;
    private LinearLayoutManager layoutManager;
    /**
     * Records whether the last redraw used small markers; renderMarkers uses it to decide whether
     * another redraw is needed.
     */
    private boolean hasRenderedSmallMarkers;
    /**
     * Zoom at which markers switch from small to large icons. It is 14 unless a superpowers user
     * has stored a "zoomLevel".
     */
    private int zoomLevelCutOff = 14;

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to a registered
     * listener.
     */
    SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("showStationPolygons")) {
                boolean stationPolygonsState = sharedPreferences.getBoolean("showStationPolygons", false);
                if (stationPolygonsState) {
                    // Switching station polygons on only notifies the presenter; nothing is drawn
                    // here.
                    presenter.stationBoundsSwitchChecked();
                } else {
                    // Switching them off removes each polygon from the map. The list is then
                    // cleared so a later render starts empty.
                    for (Polygon polygon : stationBoundsPolygons) {
                        polygon.remove();
                    }
                    // Empty the list of polygons
                    stationBoundsPolygons.clear();
                }
            } else if (key.equals("showCityLimitsPolygon")) {
                showBounds = sharedPreferences.getBoolean("showCityLimitsPolygon", false);
                renderBoundsPolygon();
            } else if (key.equals("showUserLocationCircle")) {
                // Only the flag changes here. The circle updates on the next
                // renderUserCirclePolygon call, which removes it when the flag is off.
                showUserLocationCircle = sharedPreferences.getBoolean("showUserLocationCircle", false);
            } else if ((key.equals("zoomLevel") || key.equals("markersThreshold") || key.equals("showAvailabilityNumbers"))) {
                // These tuning keys are ignored unless the member has superpowers.
                if(!superpowers){
                    return;
                }
                if(key.equals("zoomLevel")){
                    // The new cut-off is stored before cameraChange, so the refresh it asks for
                    // already uses the new value.
                    zoomLevelCutOff = sharedPreferences.getInt("zoomLevel",14);
                }
                presenter.cameraChange();

            }
        }
    };

    public StationsMapFragment() {
    }

    public static StationsMapFragment newInstance() {
        StationsMapFragment fragment = new StationsMapFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Views must be bound before injection and before mapView is used below.
        ButterKnife.bind(this, view);

        // The StationsModule receives this fragment as the view, and the built component injects
        // the presenter field.
        DaggerUiStationsComponent.builder().
                appComponent(App.get(getContext()).component()).
                stationsModule(new StationsModule(this)).
                build().
                inject(this);

        Realm realm = Realm.getDefaultInstance();
        // The first stored Member decides superpowers, and a null hasSuperpowers counts as false.
        // The Realm is closed once the flag is read.
        Member member = realm.where(Member.class).findFirst();
        if (member.hasSuperpowers() != null && member.hasSuperpowers()) {
            superpowers = true;
        } else {
            superpowers = false;
        }
        realm.close();

        Bundle mapViewSavedInstanceState = null;
        if (savedInstanceState != null) {
            // onSaveInstanceState nests the map's own state under "mapViewState". It is handed
            // back to mapView.onCreate here.
            mapViewSavedInstanceState = savedInstanceState.getBundle("mapViewState");
        }

        mapView.onCreate(mapViewSavedInstanceState);
        mapView = ((BysykkelMapView) view.findViewById(R.id.mapview));
        // A registered drag reaches mapDragged, which forwards it to the presenter.
        mapView.setMapDraggedCallback(this);
        mapView.setLayerType(BysykkelMapView.LAYER_TYPE_HARDWARE, null);

        // This step runs after superpowers is known, because the card adapter is built with that
        // flag.
        markerCache = new MarkerCache(getContext());
        setupStationRecyclerView();

        prefs = getActivity().getSharedPreferences("Bysykkel", Context.MODE_PRIVATE);
        if (superpowers) {
            zoomLevelCutOff = prefs.getInt("zoomLevel", 14);
        } else {
            // Without superpowers, a stored "zoomLevel" is deleted with a synchronous commit, so
            // the default of 14 applies now and on later launches.
            prefs.edit().remove("zoomLevel").commit();
            zoomLevelCutOff = 14;
        }

        prefs.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);

        return view;
    }

    @Override
    public void onStart() {
        Timber.d("onStart called");
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume called");
        mapView.onResume();
        // The map is requested on every resume, so onMapReady reapplies listeners, padding and
        // preference settings each time.
        mapView.getMapAsync(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        if (googleMap != null && googleMap.getCameraPosition() != null) {
            // Keeping the camera here lets onMapReady return to the same view instead of the
            // default start point.
            cameraPosition = googleMap.getCameraPosition();
        }
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        Timber.d("onStop called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            mapView.removeMapDraggedCallback();
        }
        if (googleMap != null) {
            // Turns off the my-location layer and clears every marker and shape drawn on the map.
            googleMap.setMyLocationEnabled(false);
            googleMap.clear();
        }
        // LeakCanary watches the destroyed fragment and reports if it stays reachable.
        RefWatcher refWatcher = App.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its state into a copy of outState. That copy is stored under the key
        // onCreateView reads.
        Bundle mapViewState = new Bundle(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(mapViewState);
        }

        outState.putBundle("mapViewState", mapViewState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement MainActions, which onStationUnlockButtonClick uses. Any
            // other host fails fast with a clearer message.
            mainActions = ((MainActions) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MainActivity.MainActions");
        }
    }

    private void setupStationRecyclerView() {

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rwViewStations.setLayoutManager(layoutManager);

        int itemPadding = getResources().getDimensionPixelSize(R.dimen.station_card_width_inset);
        // Half the inset goes into each of the first two arguments and the full inset into the
        // third. For example, an inset of 24 px gives 12, 12, 24.
        rwViewStations.addItemDecoration(new BysykkelHorizontalItemDecoration(itemPadding / 2, itemPadding / 2, itemPadding));
        adapter = new StationsCardsAdapter(getContext(), superpowers, this);
        // Stable ids let the scroll listener below read the station id back from getItemId.
        adapter.setHasStableIds(true);
        rwViewStations.setAdapter(adapter);

        // Improve performance by setting this to true,
        // as long as the contents of recyclerview does not change size
        // the behaviour should not change.
        rwViewStations.setHasFixedSize(true);

        rwViewStations.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the first fully visible card picks the station. If no
                    // card is fully visible, NO_POSITION is returned and nothing happens.
                    int itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (itemPosition != RecyclerView.NO_POSITION) {

                        // Find the centerLatLng of the station
                        int stationId = (int) adapter.getItemId(itemPosition);
                        for (Station station : adapter.getStations()) {
                            // The item id is cast to int and matched against each station's id.
                            if (station.realmGet$id() == stationId) {

                                // Notify that a card has been swiped
                                Answers.getInstance().logCustom(new CustomEvent("User has swiped station card"));
                                presenter.cardDragged();
                                // Centres the camera on the matched station at zoom 16, with no
                                // tilt or bearing. The return stops the loop at the first match.
                                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(station.getCenterLatLng(), 16f, 0f, 0f)));
                                return;
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Renders map markers for a list of stations.
     * This is the entry point for marker creation.
     */
    @Override
    public void renderMarkersForStations(List<Station> stations) {
        Timber.d("Called renderMarkersForStations");
        // Make sure safe to continue
        if (stations != null) {
            renderMarkers(stations);
            // Station polygons are drawn here only once, and only when the preference is on. Later
            // toggles go through the preference listener.
            if (!hasRenderedStationsPolygons && prefs.getBoolean("showStationPolygons", false)) {
                renderStationBounds(stations);
                hasRenderedStationsPolygons = true;
            }
        }
    }

    /**
     * Initialize the station cards.
     * This sets the order in which the cards will be shown
     */
    @Override
    public void showCardsForStations(List<Station> stationsToShow) {
        // Replace the dataset and notify data set changed to fill recyclerview
        Station previousStation = null;
        if (adapter.getStations() != null && !adapter.getStations().isEmpty()) {
            // The current first station is copied before the comparison.
            previousStation = new Station(adapter.getStations().get(0));
        }
        // Check if the two objects are the same
        if (previousStation == null || !previousStation.equals(stationsToShow.get(0))) {
            // The closest station has changed
            rwViewStations.scrollToPosition(0);
            adapter.setStations(stationsToShow);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the map camera to the users current location and,
     * if hasDoneInitialMoveAnimation is false, notifies the presenter
     * that the initial move has been done.
     */
    @Override
    public void updateUserLocation(Location location, boolean hasDoneInitialMoveAnimation) {

        // The parameter, not the field of the same name, decides here. Only the first move tells
        // the presenter.
        if (!hasDoneInitialMoveAnimation) {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 16, 0, 0)));
            presenter.hasDoneInitialMoveAnimation();
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 16, 0, 0)));
        }
    }

    @Override
    public void showStationCards() {
        // Exactly one of the two is visible: the station cards or the not-in-city card.
        rwViewStations.setVisibility(View.VISIBLE);
        cwNotInCity.setVisibility(View.GONE);
    }

    @Override
    public void showUserOutsideCityCard() {
        rwViewStations.setVisibility(View.GONE);
        cwNotInCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderUserCirclePolygon(Location location) {

        // Without a map or an attached activity, the colours and map calls below cannot be used,
        // so the call is skipped.
        if (googleMap == null || getActivity() == null) {
            return;
        }

        // With the circle switched off, any drawn circle is removed and nothing new is drawn.
        if (!showUserLocationCircle) {
            if (circlePolygon != null) {
                circlePolygon.remove();
            }
            return;
        }

        long start = System.currentTimeMillis();
        LatLng userLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Remove old polygon and create new
        if (circlePolygon != null) {
            circlePolygon.remove();
            circlePolygon = null;
        }
        // LocationUtils builds polygon options around the user's position, with 20 as its size
        // argument.
        PolygonOptions polygonOptions = LocationUtils.getPolygonCircleForCoordinate(userLatLng, 20);
        polygonOptions.strokeColor(ContextCompat.getColor(getContext(), android.R.color.black));
        polygonOptions.strokeWidth(2);
        polygonOptions.fillColor(ContextCompat.getColor(getContext(), R.color.circle_color));

        circlePolygon = googleMap.addPolygon(polygonOptions);

        Timber.d("Rendering circle took " + (System.currentTimeMillis() - start));


    }

    @Override
    public void renderStationBounds(List<Station> stations) {

        if (googleMap == null || getActivity() == null) {
            return;
        }

        long start = System.currentTimeMillis();
        // Each station's own polygon options are styled and added. Every result is appended to
        // stationBoundsPolygons so the preference listener can remove it later. Nothing is removed
        // first, so each call adds a further set.
        for (int i = 0; i < stations.size(); i++) {
            PolygonOptions polygonOptions = stations.get(i).getStationPolygonOptions();
            polygonOptions.strokeColor(ContextCompat.getColor(getContext(), R.color.polygon_color_stroke));
            polygonOptions.strokeWidth(getResources().getDimension(R.dimen.polygon_stroke_width));
            polygonOptions.fillColor(ContextCompat.getColor(getContext(), R.color.polygon_color_fill));
            stationBoundsPolygons.add(googleMap.addPolygon(polygonOptions));
        }
        Timber.d("Rendering bounds for stations took " + (System.currentTimeMillis() - start));
    }

    private void renderMarkers(List<Station> stations) {
        Timber.d("Called renderMarkers");

        if (googleMap == null || stations == null) {
            return;
        }
        long start = System.currentTimeMillis();
        // An empty list leaves the existing markers untouched.
        if (stations.size() > 0) {
            // Render markers if one of the following conditions are met:
            // The user is biking
            // Current map has not rendered small markers
            // The map is allowed to render, aka zoom level has been met
            // The user has superpower
            boolean readyToRenderMarkers = stations.get(0).realmGet$isBiking() ||
                    superpowers ||
                    (!hasRenderedSmallMarkers || googleMap.getCameraPosition().zoom >= zoomLevelCutOff);

            if (readyToRenderMarkers) {

                // Updating the station markers are done by removing the current markers
                // and creating new markers
                // Doing this for all markers to account for changes in in small/large markers

                // Remove old markers
                for (Marker marker : stationMarkers) {
                    marker.remove();
                }
                stationMarkers.clear();

                for (int i = 0; i < stations.size(); i++) {
                    Station station = stations.get(i);
                    // Stations with null availability get no marker.
                    if (station.availability != null) {
                        LatLng stationLatLng = station.getCenterLatLng();
                        MarkerOptions markerForStation;

                        // Create new location markers
                        float zoomLevel = googleMap.getCameraPosition().zoom;
                        // Example: a zoom of 13.5 against a cut-off of 14 picks the small icon,
                        // and 14 or more picks the large one.
                        if (zoomLevel < zoomLevelCutOff) {
                            markerForStation = markerCache.getSmallMarkerIcon(stationLatLng, station);
                        } else {
                            markerForStation = markerCache.getLargeMarkerIcon(stationLatLng, station);
                        }
                        stationMarkers.add(googleMap.addMarker(markerForStation));
                    }
                }
                // Records which size was drawn, so the next call can skip a redraw while the map
                // stays below the cut-off.
                if (googleMap.getCameraPosition().zoom < zoomLevelCutOff) {
                    Timber.d("Has rendered small markers");
                    hasRenderedSmallMarkers = true;
                } else {
                    Timber.d("Has not rendered small markers");
                    hasRenderedSmallMarkers = false;
                }
            }
        }
        Timber.d("Render markers for stations took " + (System.currentTimeMillis() - start));
    }

    private void renderBoundsPolygon() {

        if (googleMap == null) {
            return;
        }

        // The outline already drawn goes first, so a redraw on resume never leaves two.
        if (polygon != null) {
            polygon.remove();
        }
        // When showBounds is off, only the removal above happens.
        if (showBounds) {
            PolygonOptions boundsPolygon = new PolygonOptions();
            boundsPolygon.add(Config.BERGEN_OUTER_BOUNDS);
            // The outline is drawn as fill only, with a stroke width of 0.
            boundsPolygon.fillColor(ContextCompat.getColor(mapView.getContext(), R.color.polygon_color_fill));
            boundsPolygon.strokeWidth(0);
            polygon = googleMap.addPolygon(boundsPolygon);
        }
    }

    @Override
    public void onStationRowClick(Station station) {
        // A card tap before the map is ready is ignored. Otherwise the camera centres on the
        // station at zoom 16.
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(station.getCenterLatLng(), 16f, 0f, 0f)));
        }
    }

    @Override
    public void onStationUnlockButtonClick(int stationId) {
        Answers.getInstance().logCustom(new CustomEvent("Unlock bike from card"));
        // Logs the event, then hands the unlock to the host activity.
        mainActions.unlockBike(stationId);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The my-location layer is turned on only when Play services are available and fine
        // location is granted. Otherwise an ErrorActivity is started, but map setup still
        // continues.
        if (GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS &&
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        } else {
            Intent intent = new Intent(getActivity(), ErrorActivity.class);
            startActivity(intent);
        }

        // Preferences are read again each time the map becomes ready, since it is requested on
        // every resume.
        if (prefs.getBoolean("showCityLimitsPolygon", false)) {
            showBounds = true;
            renderBoundsPolygon();
        }
        if (prefs.getBoolean("showUserLocationCircle", false)) {
            showUserLocationCircle = true;
        }
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);

        // Set padding for the bottom, this is to avoid the cards below
        googleMap.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.stations_map_padding));

        googleMap.setOnCameraChangeListener(this);
        googleMap.setOnMyLocationButtonClickListener(this);
        googleMap.setOnMarkerClickListener(this);

        // Notify the presenter that the map is ready
        presenter.notifyMapReady();

        if (cameraPosition != null) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            // Without a saved camera, the map starts at a fixed point at zoom 12.
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(60.39488, 5.325687), 12)));
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        presenter.myLocationClicked();
        // Returning false lets the map also run its default move to the user's location.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (superpowers) {
            presenter.cameraChange();
            previousZoomLevel = cameraPosition.zoom;
        } else if (cameraPosition.zoom != previousZoomLevel) {
            // The camera move was a zoom event.
            // We only need to redraw the markers if the user has crossed the zoom threshold
            boolean shouldRenderMarkers = cameraPosition.zoom < zoomLevelCutOff && previousZoomLevel >= zoomLevelCutOff ||
                    cameraPosition.zoom >= zoomLevelCutOff && previousZoomLevel < zoomLevelCutOff;
            if (shouldRenderMarkers) {
                presenter.cameraChange();
                previousZoomLevel = cameraPosition.zoom;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        presenter.markerClicked(marker.getPosition());
        // Returning false keeps the map's default marker handling, which centres the camera and
        // shows the info window.
        return false;
    }

    @Override
    public void mapDragged() {
        // Called through the drag callback registered in onCreateView.
        presenter.mapDragged();
    }
}
