package no.talrebex.festspillsykkel.ui.stations.map;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.views.BysykkelMapView;
import no.talrebex.festspillsykkel.utils.ui.recyclerview.SnappingRecyclerView;

/**
 * Binds the three required views. findRequiredView fails if a view id is missing from the layout.
 */
public class StationsMapFragment$$ViewBinder<T extends StationsMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rw_stations, "field 'rwViewStations'");
    target.rwViewStations = (SnappingRecyclerView) finder.castView(view, R.id.rw_stations, "field 'rwViewStations'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = (BysykkelMapView) finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.cw_not_in_city, "field 'cwNotInCity'");
    target.cwNotInCity = (CardView) finder.castView(view, R.id.cw_not_in_city, "field 'cwNotInCity'");
  }

  /**
   * Clears the bound views so the fragment holds no views after unbind.
   */
  @Override public void unbind(T target) {
    target.rwViewStations = null;
    target.mapView = null;
    target.cwNotInCity = null;
  }
}
