/*
 * Attaches MainActivity's view fields and click handlers to the views in a source hierarchy, and
 * detaches the fields again. bind looks up each view by resource id through the Finder, casts it
 * to the field's type and stores it on the target. Two views also get debounced click listeners
 * that call back into the activity. unbind nulls the same fields so the activity stops holding the
 * views. bind has to run before any bound field is read; MainActivity does this with
 * ButterKnife.bind(this) in onCreate.
 */
package no.talrebex.festspillsykkel.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

/**
 * The type parameter lets one binder fill the package-visible fields of MainActivity or any
 * subclass of it.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each value is stored in its field
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.layout_main_tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.layout_main_tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheetLayout'");
        target.bottomSheetLayout = finder.castView(view, R.id.bottomsheet, "field 'bottomSheetLayout'");
        // rideStatus is declared as a plain View, so no cast is needed. The same view also gets
        // the listener that runs clickRideStatus.
        view = finder.findRequiredView(source, R.id.layout_ride_status, "field 'rideStatus' and method 'clickRideStatus'");
        target.rideStatus = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap runs clickRideStatus only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRideStatus();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ride_status, "field 'tvRideStatus'");
        target.tvRideStatus = finder.castView(view, R.id.tv_ride_status, "field 'tvRideStatus'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.switch_station_polygons, "field 'switchStationPolygons'");
        target.switchStationPolygons = finder.castView(view, R.id.switch_station_polygons, "field 'switchStationPolygons'");
        view = finder.findRequiredView(source, R.id.switch_position_circle, "field 'switchPositionCircle'");
        target.switchPositionCircle = finder.castView(view, R.id.switch_position_circle, "field 'switchPositionCircle'");
        view = finder.findRequiredView(source, R.id.switch_city_limits, "field 'switchCityLimits'");
        target.switchCityLimits = finder.castView(view, R.id.switch_city_limits, "field 'switchCityLimits'");
        view = finder.findRequiredView(source, R.id.switch_availability_numbers, "field 'switchAvailabilityNumbers'");
        target.switchAvailabilityNumbers = finder.castView(view, R.id.switch_availability_numbers, "field 'switchAvailabilityNumbers'");
        view = finder.findRequiredView(source, R.id.tvDebugAccuracy, "field 'tvDebugAccuracy'");
        target.tvDebugAccuracy = finder.castView(view, R.id.tvDebugAccuracy, "field 'tvDebugAccuracy'");
        view = finder.findRequiredView(source, R.id.tvDebugLocationProvider, "field 'tvDebugLocationProvider'");
        target.tvDebugLocationProvider = finder.castView(view, R.id.tvDebugLocationProvider, "field 'tvDebugLocationProvider'");
        view = finder.findRequiredView(source, R.id.tvDebugLatitude, "field 'tvDebugLatitude'");
        target.tvDebugLatitude = finder.castView(view, R.id.tvDebugLatitude, "field 'tvDebugLatitude'");
        view = finder.findRequiredView(source, R.id.tvDebugLongitude, "field 'tvDebugLongitude'");
        target.tvDebugLongitude = finder.castView(view, R.id.tvDebugLongitude, "field 'tvDebugLongitude'");
        view = finder.findRequiredView(source, R.id.spMarkerThreshold, "field 'spMarkerThreshold'");
        target.spMarkerThreshold = finder.castView(view, R.id.spMarkerThreshold, "field 'spMarkerThreshold'");
        view = finder.findRequiredView(source, R.id.spZoomLevelCutOff, "field 'spZoomLevelCutoff'");
        target.spZoomLevelCutoff = finder.castView(view, R.id.spZoomLevelCutOff, "field 'spZoomLevelCutoff'");
        // status_arrow_icon only gets a click listener and is never stored in a field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.status_arrow_icon, "method 'clickRideStatusArrow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRideStatusArrow();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears all sixteen fields that bind assigned. The click listeners set on the views are
        // not removed here.
        target.tabLayout = null;
        target.viewPager = null;
        target.bottomSheetLayout = null;
        target.rideStatus = null;
        target.tvRideStatus = null;
        target.drawerLayout = null;
        target.switchStationPolygons = null;
        target.switchPositionCircle = null;
        target.switchCityLimits = null;
        target.switchAvailabilityNumbers = null;
        target.tvDebugAccuracy = null;
        target.tvDebugLocationProvider = null;
        target.tvDebugLatitude = null;
        target.tvDebugLongitude = null;
        target.spMarkerThreshold = null;
        target.spZoomLevelCutoff = null;
    }
}
