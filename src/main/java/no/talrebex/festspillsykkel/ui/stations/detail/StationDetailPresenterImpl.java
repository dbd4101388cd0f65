/*
 * Reads the latest StationUpdateEvent kept as a sticky event on the EventBus and passes its
 * station list to the view. The view asks for redraws through markerClicked, cameraChanged and
 * mapIsVisible, and each of these reads the sticky list afresh. Between onStart and onStop the
 * presenter is also registered as a subscriber, so new updates arrive through onEventMainThread
 * once the map is visible.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.data.events.StationUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationDetailPresenterImpl implements StationDetailPresenter {
  private final EventBus bus;
  private StationDetailView view;

  private List<Station> stations;
  private boolean mapVisible;

  @Inject
  public StationDetailPresenterImpl(StationDetailView view, EventBus bus) {
    this.view = view;
    this.bus = bus;
  }

  @Override
  public void onStart() {
    // The isRegistered check avoids EventBus throwing when the same subscriber is registered
    // twice; registering also delivers the current sticky event at once.
    if (!this.bus.isRegistered(this)) {
      this.bus.register(this);
    }
  }

  @Override
  public void onStop() {
    this.bus.unregister(this);
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void markerClicked(LatLng position) {
    // The marker is matched by exact LatLng equality, and every other station is deselected.
    // Example: with three stations, tapping the second selects it and deselects the other two. If
    // nothing matches, all flags are still cleared but the view is left unchanged.
    if (bus.getStickyEvent(StationUpdateEvent.class) != null) {
      List<Station> stations = bus.getStickyEvent(StationUpdateEvent.class).stations;
      if (stations != null) {
        Station selectedStation = null;
        for (int i = 0; i < stations.size(); i++) {
          LatLng loc = stations.get(i).getCenterLatLng();
          if (loc.equals(position)) {
            selectedStation = stations.get(i);
            // setSelected changes the station objects held by the sticky event, so later renders
            // of that list show the new selection.
            stations.get(i).setSelected(true);
          } else {
            stations.get(i).setSelected(false);
          }
        }

        if (selectedStation != null) {
          view.showStation(selectedStation);
          view.renderMarkers(stations);
        }
      }
    }
  }

  @Override
  public void cameraChanged() {
    // Reads the sticky list rather than a stored field, so a redraw works even if no update has
    // been delivered since registering.
    if (bus.getStickyEvent(StationUpdateEvent.class) != null) {
      List<Station> stations = bus.getStickyEvent(StationUpdateEvent.class).stations;
      if (stations != null) {
        view.renderMarkers(stations);
      }
    }
  }

  /**
   * Marks the map as visible and renders the markers of the last sticky station update.
   */
  @Override
  public void mapIsVisible() {
    // Set first, so that updates delivered to the subscriber from now on are drawn as well.
    this.mapVisible = true;
    if (bus.getStickyEvent(StationUpdateEvent.class) != null) {
      List<Station> stations = bus.getStickyEvent(StationUpdateEvent.class).stations;
      if (stations != null) {
        view.renderMarkers(stations);
      }
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(StationUpdateEvent event) {
    // Updates that arrive before the map is visible, or with null or empty lists, are ignored;
    // the others are drawn.
    if (mapVisible && event.stations != null && !event.stations.isEmpty()) {
      stations = event.stations;
      view.renderMarkers(stations);
    }
  }
}
