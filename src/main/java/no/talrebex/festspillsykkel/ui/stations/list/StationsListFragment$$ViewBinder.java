/*
 * Binds the station list fragment's views with ButterKnife: bind finds the view with id
 * rw_stations in the given source and stores it, cast to RecyclerView, in the fragment's
 * recyclerViewStations field, and unbind clears that field again.
 */
package no.talrebex.festspillsykkel.ui.stations.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import no.talrebex.festspillsykkel.R;

public class StationsListFragment$$ViewBinder<T extends no.talrebex.festspillsykkel.ui.stations.list.StationsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rw_stations, "field 'recyclerViewStations'");
    target.recyclerViewStations = finder.castView(view, R.id.rw_stations, "field 'recyclerViewStations'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewStations = null;
  }
}
