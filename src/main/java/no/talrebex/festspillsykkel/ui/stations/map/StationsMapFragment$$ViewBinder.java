/*
 * Binds the map fragment's views by id. bind looks up the station card list, the map and the
 * not-in-city card in the source and casts each into the matching field of the target. unbind sets
 * all three fields back to null.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import android.view.View;

import butterknife.ButterKnife;

import no.talrebex.festspillsykkel.R;

public class StationsMapFragment$$ViewBinder<T extends StationsMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field description is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.rw_stations, "field 'rwViewStations'");
    target.rwViewStations = finder.castView(view, R.id.rw_stations, "field 'rwViewStations'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.cw_not_in_city, "field 'cwNotInCity'");
    target.cwNotInCity = finder.castView(view, R.id.cw_not_in_city, "field 'cwNotInCity'");
  }

  @Override public void unbind(T target) {
    target.rwViewStations = null;
    target.mapView = null;
    target.cwNotInCity = null;
  }
}
