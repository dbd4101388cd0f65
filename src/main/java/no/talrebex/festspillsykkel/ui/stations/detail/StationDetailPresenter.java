/*
 * Calls that the station detail view makes into its presenter for lifecycle, map readiness, camera
 * changes and marker taps.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import com.google.android.gms.maps.model.LatLng;

import no.talrebex.festspillsykkel.ui.Presenter;

public interface StationDetailPresenter extends Presenter {
  void markerClicked(LatLng position);
  void onStart();
  void onStop();
  void cameraChanged();
  void mapIsVisible();
}
