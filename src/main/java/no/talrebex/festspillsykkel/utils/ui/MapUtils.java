package no.talrebex.festspillsykkel.utils.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.maps.android.ui.IconGenerator;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Availability;

import timber.log.Timber;

/**
 * Class that handles logic of marker icons on Google Maps view
 */
public class MapUtils {

    /**
     * Small station marker
     * Gets the marker for the map, represented as a small icon.
     * @return Small marker for station that is not in service, or for station in service
     * depending on bike mode
     */
    public static BitmapDescriptor getSmallMarkerIcon(Context context, boolean inBikeMode, boolean isInService) {
        // The small marker's size comes from 8 dp of padding around an empty view. The superpowers
        // small marker uses 16.
        final IconGenerator iconGenerator = getSmallMarkerIconGenerator(context, 8);

        if (!isInService) {
            iconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.map_marker_bike_lock_not_available_small));
        } else {
            iconGenerator.setBackground(ContextCompat.getDrawable(context, inBikeMode ? R.drawable.map_marker_biking_small : R.drawable.map_marker_not_biking_small));
        }

        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());
    }

    /**
     * The content is an empty view with equal padding on every side. The caller supplies the
     * background drawable that fills it.
     */
    private static IconGenerator getSmallMarkerIconGenerator(Context context, int paddingDpValue) {
        final IconGenerator iconGenerator = new IconGenerator(context);
        final View viewToSetContent = new View(context);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewToSetContent.setLayoutParams(params);
        // Converts dp to pixels and drops the fraction, e.g. 8 dp at density 2.75 gives 22 px.
        final int paddingInPixels = (int) (paddingDpValue * context.getResources().getDisplayMetrics().density);
        viewToSetContent.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
        iconGenerator.setContentView(viewToSetContent);
        return iconGenerator;
    }

    /**
     * Large station marker
     * Gets the marker for the map with station availability text, or "-" for station that is
     * not in service. Selected (tapped) stations use the selected layouts.
     */
    public static BitmapDescriptor getMarkerIconLarge(Context context, boolean isSelected, boolean inBikeMode, Availability availability) {
        final IconGenerator iconGenerator = new IconGenerator(context);
        View viewToSetAsContent;
        final TextView tvAvailability;

        if (isSelected) {
            if (inBikeMode) {
                viewToSetAsContent = LayoutInflater.from(context).inflate(R.layout.view_map_marker_selected_biking, null);
            } else {
                viewToSetAsContent = LayoutInflater.from(context).inflate(R.layout.view_map_marker_selected_not_biking, null);
            }
            tvAvailability = viewToSetAsContent.findViewById(R.id.map_marker_availability);
            // A selected marker shows free locks in bike mode and available bikes otherwise. A
            // station out of service shows "-".
            if (availability.isStationInService()) {
                tvAvailability.setText(inBikeMode ? availability.locks : availability.bikes);
            } else {
                tvAvailability.setText("-");
            }
        } else {
            // Both counts must be integer strings here, even for a station out of service, or
            // parseInt throws NumberFormatException.
            int availableLocksInt = Integer.parseInt(availability.locks);
            int availableBikesInt = Integer.parseInt(availability.bikes);
            int layoutId;
            // In bike mode the layout depends on free locks, otherwise on bikes. A count of zero
            // or less picks the not-available layout.
            if (inBikeMode) {
                if (availableLocksInt > 0) {
                    layoutId = R.layout.view_map_marker_not_selected_biking;
                } else {
                    layoutId = R.layout.view_map_marker_lock_bike_biking_not_available;
                }
            } else {
                if (availableBikesInt > 0) {
                    layoutId = R.layout.view_map_marker_not_selected_not_biking;
                } else {
                    layoutId = R.layout.view_map_marker_lock_bike_not_available;
                }
            }
            viewToSetAsContent = LayoutInflater.from(context).inflate(layoutId, null);
            tvAvailability = viewToSetAsContent.findViewById(R.id.map_marker_availability);
            if (availability.isStationInService()) {
                if (inBikeMode) {
                    tvAvailability.setText(availability.locks);
                } else {
                    tvAvailability.setText(availability.bikes);
                }
            } else {
                tvAvailability.setText("-");
            }
        }

        iconGenerator.setContentView(viewToSetAsContent);
        // Clearing the generator's own background leaves only the inflated layout visible.
        iconGenerator.setBackground(null);
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());
    }

    /**
     * Gets the Optimized marker for the map with percentage thresholds.
     *
     * @param numberOfLocks the station's number of locks, used to compute the thresholds
     * @param availability Object containing current bikes and locks present
     * @param percentageThreshold integer value from 0 to 100 (represents percentages)
     * @return Large Optimized marker with station availability information
     */
    public static BitmapDescriptor getMarkerIconLargeSuperpowers(Context context, int numberOfLocks,
                                                                 Availability availability, final int percentageThreshold) {
        final IconGenerator iconGenerator = new IconGenerator(context);
        final View viewToSetAsContent;
        viewToSetAsContent = LayoutInflater.from(context).inflate(R.layout.view_map_marker_superpowers, null);
        final TextView tvAvailabilityBikes = viewToSetAsContent.findViewById(R.id.map_marker_availability_bike);
        final TextView tvAvailabilityLocks = viewToSetAsContent.findViewById(R.id.map_marker_availability_locks);
        tvAvailabilityBikes.setText(availability.bikes);
        tvAvailabilityLocks.setText(availability.locks);
        final int availableBikesInt = Integer.parseInt(availability.bikes);
        final int availableLocksInt = Integer.parseInt(availability.locks);

        // The result is red when locks are at or below the threshold share of numberOfLocks
        // minus bikes. Example: 20, 5 bikes, 3 locks at 20% gives ceil(15 * 0.2) = 3, and 3 <= 3
        // is red. Locks are checked first, so low locks win over low bikes.
        final int lockThresholdValue = getThresholdValueForMarker(numberOfLocks - availableBikesInt, percentageThreshold);
        if (availableLocksInt <= lockThresholdValue) {
            viewToSetAsContent.setBackgroundResource(R.drawable.marker_large_red);
        } else {
            // Reached only when locks are above their threshold. Bikes at or below their own
            // threshold give yellow, otherwise green. Example: 20, 10 locks at 20% gives 2, so 2
            // bikes is yellow.
            final int bikeThresholdValue = getThresholdValueForMarker(numberOfLocks - availableLocksInt, percentageThreshold);
            if (availableBikesInt <= bikeThresholdValue) {
                viewToSetAsContent.setBackgroundResource(R.drawable.marker_large_yellow);
            } else {
                viewToSetAsContent.setBackgroundResource(R.drawable.marker_large_green);
            }
        }

        iconGenerator.setContentView(viewToSetAsContent);
        iconGenerator.setBackground(null);
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());
    }

    /**
     * Gets small Optimized marker for the map with percentage thresholds.
     * @return Small Optimized marker with variable background (red, yellow, green)
     */
    public static BitmapDescriptor getSmallMarkerIconSuperpowers(Context context, int numberOfLocks,
                                                                 Availability availability, final int percentageThreshold) {
        // Uses 16 dp of padding, twice the plain small marker, then applies the same red, yellow
        // and green rule as the large superpowers marker.
        final IconGenerator iconGenerator = getSmallMarkerIconGenerator(context, 16);
        final int availableBikesInt = Integer.parseInt(availability.bikes);
        final int availableLocksInt = Integer.parseInt(availability.locks);
        final int lockThresholdValue = getThresholdValueForMarker(numberOfLocks - availableBikesInt, percentageThreshold);
        if (availableLocksInt <= lockThresholdValue) {
            iconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.map_marker_superpowers_small_red));
        } else {
            final int bikeThresholdValue = getThresholdValueForMarker(numberOfLocks - availableLocksInt, percentageThreshold);
            if (availableBikesInt <= bikeThresholdValue) {
                iconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.map_marker_superpowers_small_yellow));
            } else {
                iconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.map_marker_superpowers_small_green));
            }
        }

        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());
    }

    private static int getThresholdValueForMarker(int value, int thresholdInPercent) {
        // Rounds up, so any positive share counts at least 1: 7 at 20% is 1.4, returned as 2. A 0%
        // threshold always returns 0. A negative value returns zero or less.
        final int threshold = (int) Math.ceil(value * (thresholdInPercent / 100f));
        Timber.d("Value " + value + ", Threshold " + thresholdInPercent + "%. Returning " + threshold);
        return threshold;
    }
}
