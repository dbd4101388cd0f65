/*
 * Shows one bike station. onCreate fills the header from intent extras, reads a superpowers flag
 * from the first stored Member, injects the presenter through the component and starts loading the
 * map. Once the map is ready, the activity centers on the station and tells the presenter, which
 * calls back renderMarkers and showStation. Marker taps, zoom changes across zoomLevelCutOff and
 * some preference changes also go through the presenter. The activity forwards its lifecycle calls
 * to the MapView, and onStart and onStop bracket the presenter's bus registration.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.Config;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;
import no.talrebex.festspillsykkel.ui.stations.map.MarkerCache;

import timber.log.Timber;

public class StationDetailActivity extends BaseActivity implements
    StationDetailView,
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraChangeListener {

  /**
   * The activity forwards onCreate, onResume, onPause, onDestroy, onSaveInstanceState and
   * onLowMemory to this view, as MapView requires.
   */
  @Bind(R.id.mapview) MapView mapView;

  @Bind(R.id.tv_station_title) TextView tvStationTitle;
  @Bind(R.id.iv_directions) ImageView ivDirections;
  @Bind(R.id.tv_station_subtitle) TextView tvStationSubtitle;
  @Bind(R.id.tv_station_availability_locks) TextView tvStationAvailabilityLocks;
  @Bind(R.id.tv_station_availability_bikes) TextView tvStationAvailabilityBikes;

  /**
   * Null until onMapReady and again after onDestroy; renderMarkers and onDestroy check it before
   * use.
   */
  private GoogleMap googleMap;

  private Tracker mTracker;

  /**
   * Start from the intent extras and are overwritten by showStation; onMapReady and the directions
   * button read whatever values are held at that moment.
   */
  private double stationLat;
  private double stationLon;

  private MarkerCache markerCache;

  /**
   * Markers from earlier draws; each one is removed from the map before a redraw adds the new set.
   */
  private List<Marker> stationMarkers = new ArrayList<Marker>();
  /**
   * Below this zoom, stations get small icons; at or above it, they get large ones. A superpowers
   * user can change it through the zoomLevel preference.
   */
  private int zoomLevelCutOff = 14;

  /**
   * True when the last redraw used small icons, which lets renderMarkers skip repeat small-icon
   * redraws for users without superpowers.
   */
  private boolean hasRenderedSmallMarkers;
  /**
   * Zoom level at the last cut-off crossing seen by onCameraChange; it starts at 0.
   */
  private float previousZoomLevel;

  /**
   * Read once in onCreate. It decides whether the directions button is shown, how showStation
   * formats the title, whether redraws may be skipped, and whether preference changes are acted
   * on.
   */
  private boolean superpowers;

  @Inject StationDetailPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before mapView and the text views are used below, because it assigns these
    // annotated fields.
    ButterKnife.bind(this);

    markerCache = new MarkerCache(this);

    // onMapReady uses the presenter and the station coordinates, which are both set further down
    // in this method.
    mapView.getMapAsync(this);
    mapView.onCreate(savedInstanceState);

    Realm realm = Realm.getDefaultInstance();
    Member member = realm.where(Member.class).findFirst();
    // hasSuperpowers returns a nullable Boolean; null counts as false, and checking for null first
    // avoids an unboxing NullPointerException.
    if (member.hasSuperpowers() != null && member.hasSuperpowers()) {
      superpowers = true;
    } else {
      superpowers = false;
    }
    // The Realm is closed once the flag is copied into a primitive field, so nothing read from it
    // is used after this.
    realm.close();

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // The module receives this activity as the StationDetailView. presenter is only set after this
    // chain runs, and onStart and onMapReady depend on it.
    DaggerUiStationDetailComponent.builder()
        .appComponent(App.get(this).component())
        .stationDetailModule(new StationDetailModule(this))
        .build()
        .inject(this);
    // Registering a field instance keeps a strong reference to the listener while the activity
    // lives, which matters because SharedPreferences keeps its listeners only weakly.
    getSharedPreferences(Config.SHARED_PREFERENCES_KEY, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Intent intent = getIntent();

    String stationExternalName = intent.getStringExtra("stationExternalName");

    String stationTitle = intent.getStringExtra("stationTitle");

    String stationSubtitle = intent.getStringExtra("stationSubtitle");
    // A missing extra defaults to -1, and that value is used as is for the camera and for
    // directions.
    stationLat = intent.getDoubleExtra("stationLat", -1);
    stationLon = intent.getDoubleExtra("stationLon", -1);

    String stationAvailabilityBikes = intent.getStringExtra("stationAvailabilityBikes");
    String stationAvailabilityLocks = intent.getStringExtra("stationAvailabilityLocks");

    getSupportActionBar().setTitle(stationTitle);

    // TODO: Reuse logic from list item and detail
    tvStationTitle.setText(stationExternalName != null ? stationExternalName + " " + stationTitle : stationTitle);
    tvStationSubtitle.setText(stationSubtitle);
    // A null extra and a literal "-" both display "-". For example, null shows "-" and "7" shows
    // "7"; the bikes line below works the same way.
    tvStationAvailabilityLocks.setText("" + (stationAvailabilityLocks != null && !stationAvailabilityLocks.equals("-") ? stationAvailabilityLocks : "-"));
    tvStationAvailabilityBikes.setText("" + (stationAvailabilityBikes != null && !stationAvailabilityBikes.equals("-") ? stationAvailabilityBikes : "-"));

    // The tracker is used in onPause to send a screen view.
    mTracker = getBysykkelApplication().getDefaultTracker();

    // The directions button is made visible only for superpowers users; otherwise the layout's own
    // visibility is kept.
    if (superpowers) {
      ivDirections.setVisibility(View.VISIBLE);
      ivDirections.setOnClickListener((view) -> {
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + stationLat + "," + stationLon);
        // The coordinates are read when the button is clicked, so after showStation the navigation
        // target is the newly shown station.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // The intent is limited to the Google Maps package. If no app can handle it, startActivity
        // throws ActivityNotFoundException, which is logged instead of crashing the screen.
        mapIntent.setPackage("com.google.android.apps.maps");

        try {
          view.getContext().startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
          Timber.e(e, "No app shows directions");
        }
      });
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_station_detail;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  /**
   * The toolbar's up arrow goes through onBackPressed, so it gets the same slide animation; every
   * other item gets the default handling.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Applied after super.onBackPressed so that the reverse slide is used for the finishing
    // transition.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The presenter registers on the bus here and unregisters in onStop, so station updates arrive
    // only while the activity is started.
    presenter.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();

  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();

    // The screen-view hit is sent on every pause, not when the screen appears.
    mTracker.setScreenName("Open Station detail screen");
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();

    // Turns off my-location and clears the markers before dropping the reference; after that,
    // renderMarkers sees null and does nothing.
    if (googleMap != null) {
      googleMap.setMyLocationEnabled(false);
      googleMap.clear();
      googleMap = null;
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    // This runs before moveCamera below, so any markers it draws right away use the zoom the map
    // had before the move.
    presenter.mapIsVisible();
    googleMap.setMyLocationEnabled(true);

    googleMap.getUiSettings().setCompassEnabled(true);
    googleMap.getUiSettings().setMapToolbarEnabled(false);

    googleMap.setOnMarkerClickListener(this);
    googleMap.setOnCameraChangeListener(this);

    // Camera position
    CameraPosition cameraPosition =
        CameraPosition.fromLatLngZoom(new LatLng(stationLat, stationLon), 17);

    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Returning true consumes the tap, so the map's default marker handling does not run. The
    // presenter then looks up the station whose center equals this position exactly.
    presenter.markerClicked(marker.getPosition());
    return true;
  }

  @Override
  public void showStation(Station station) {
    getSupportActionBar().setTitle(station.getTitle());

    // Unlike onCreate, which adds the prefix whenever the extra is present, this adds the external
    // name only for superpowers users.
    tvStationTitle.setText(superpowers ? station.realmGet$externalName() + " " + station.realmGet$title() : station.realmGet$title());
    tvStationSubtitle.setText(station.realmGet$subtitle());
    tvStationAvailabilityLocks.setText("" + ((station.availability != null && station.availability.locks != null && !station.availability.locks.equals("-")) ? station.availability.locks : "-"));
    tvStationAvailabilityBikes.setText("" + ((station.availability != null && station.availability.bikes != null && !station.availability.bikes.equals("-")) ? station.availability.bikes : "-"));

    // Replacing the coordinates makes the directions button navigate to the tapped station rather
    // than the one from the intent.
    stationLat = station.getCenterLatLng().latitude;
    stationLon = station.getCenterLatLng().longitude;
  }

  @Override
  public void renderMarkers(List<Station> stations) {
    Timber.d("Called renderMarkers");
    // Does nothing before the map is ready or after onDestroy.
    if (googleMap != null && stations != null) {
      long start = System.currentTimeMillis();

      // A redraw happens only when the list is non-empty and at least one of these holds: the
      // first station is biking, the user has superpowers, the last draw was not small icons, or
      // the zoom is at or above the cut-off. Example: a user without superpowers at zoom 12, with
      // small icons already drawn and a non-biking first station, gets no redraw.
      if (stations.size() > 0 && (stations.get(0).realmGet$isBiking() || superpowers || !hasRenderedSmallMarkers || googleMap.getCameraPosition().zoom >= zoomLevelCutOff)) {
        for (Marker marker : stationMarkers) {
          marker.remove();
        }

        for (int i = 0; i < stations.size(); i++) {
          Station station = stations.get(i);
          // Stations with no availability get no marker.
          if (station.availability != null) {
            LatLng point = station.getCenterLatLng();

            MarkerOptions tmpMarker;
            // Icon size follows the current zoom; with the cut-off at 14, zoom 13.9 gives small
            // icons and 14.0 gives large ones.
            if (googleMap.getCameraPosition().zoom < zoomLevelCutOff) {
              tmpMarker = markerCache.getSmallMarkerIcon(point, station);
            } else {
              tmpMarker = markerCache.getLargeMarkerIcon(point, station);
            }
            Marker actualMarker = googleMap.addMarker(tmpMarker);
            stationMarkers.add(actualMarker);
          }
        }

        // Records which icon size was drawn, so the next call can skip a repeat small-icon redraw.
        if (googleMap.getCameraPosition().zoom < zoomLevelCutOff) {
          Timber.d("Has rendered small markers");
          hasRenderedSmallMarkers = true;
        } else {
          Timber.d("Has not rendered small markers");
          hasRenderedSmallMarkers = false;
        }
      }

      // Elapsed time in milliseconds, covering the skipped case as well.
      Timber.d("Render markers for stations took " + (System.currentTimeMillis() - start));
    }
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
    // Re-render only when the zoom crosses the small/large marker cut-off
    if (cameraPosition.zoom != previousZoomLevel
        && (cameraPosition.zoom < zoomLevelCutOff && previousZoomLevel >= zoomLevelCutOff
        || (cameraPosition.zoom >= zoomLevelCutOff && previousZoomLevel < zoomLevelCutOff))
        ) {
      // Advances only when a crossing fires. Starting at 0 with cut-off 14: moving to 17 fires,
      // then 15 does not, then 13.5 does, and so does landing exactly on 14 from below.
      presenter.cameraChanged();
      previousZoomLevel = cameraPosition.zoom;
    }
  }

  /**
   * Acts only for superpowers users and only on the three keys that affect markers. A zoomLevel
   * change first replaces the cut-off, which defaults to 14, and then asks for a redraw.
   */
  SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // These key have effect on markers and should force a re-render.
      // If the user is not a super user, don't do anything
      if ((key.equals("zoomLevel") || key.equals("markersThreshold") || key.equals("showAvailabilityNumbers"))
          && superpowers) {
        if (key.equals("zoomLevel")) {
          zoomLevelCutOff = sharedPreferences.getInt("zoomLevel", 14);
        }
        // Goes through cameraChanged to redraw from the latest sticky stations even though the
        // camera did not move.
        presenter.cameraChanged();
      }
    }
  };
}
