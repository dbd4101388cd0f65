/*
 * Binds the six annotated view fields of StationDetailActivity by finding each id in the source
 * and casting it to the field's type, and sets those same six fields back to null on unbind. bind
 * assigns the fields in declaration order. The description string passed with each lookup names
 * the field, so a failure points at that field, and the fields after it stay unset.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import no.talrebex.festspillsykkel.R;

public class StationDetailActivity$$ViewBinder<T extends StationDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * T is the activity type, so castView can assign into each typed field without an explicit cast.
   * The source is whatever the Finder searches; here it is the activity itself, because it calls
   * ButterKnife.bind(this).
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_station_title, "field 'tvStationTitle'");
    target.tvStationTitle =
        finder.castView(view, R.id.tv_station_title, "field 'tvStationTitle'");
    view = finder.findRequiredView(source, R.id.iv_directions, "field 'ivDirections'");
    target.ivDirections =
        finder.castView(view, R.id.iv_directions, "field 'ivDirections'");
    view = finder.findRequiredView(source, R.id.tv_station_subtitle, "field 'tvStationSubtitle'");
    target.tvStationSubtitle =
        finder.castView(view, R.id.tv_station_subtitle, "field 'tvStationSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_station_availability_locks, "field 'tvStationAvailabilityLocks'");
    target.tvStationAvailabilityLocks =
        finder.castView(view, R.id.tv_station_availability_locks, "field 'tvStationAvailabilityLocks'");
    view = finder.findRequiredView(source, R.id.tv_station_availability_bikes, "field 'tvStationAvailabilityBikes'");
    target.tvStationAvailabilityBikes =
        finder.castView(view, R.id.tv_station_availability_bikes, "field 'tvStationAvailabilityBikes'");
  }

  /**
   * Only drops the references so the activity no longer holds these views; the views themselves
   * are not changed.
   */
  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.tvStationTitle = null;
    target.ivDirections = null;
    target.tvStationSubtitle = null;
    target.tvStationAvailabilityLocks = null;
    target.tvStationAvailabilityBikes = null;
  }
}
