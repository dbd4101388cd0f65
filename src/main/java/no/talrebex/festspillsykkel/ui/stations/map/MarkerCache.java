/*
 * Builds Google Maps marker options for stations and reuses icon bitmaps across calls. Each
 * request builds a string key from the station's bike and lock counts, mode, service state and the
 * current display settings, and renders a new icon through MapUtils only when the key is missing.
 * Settings come from the member's superpowers flag in Realm and from SharedPreferences, which a
 * change listener keeps current. Because the settings are part of the key, a change produces new
 * entries instead of clearing old ones.
 */
package no.talrebex.festspillsykkel.ui.stations.map;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import no.talrebex.festspillsykkel.data.api.model.Availability;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.utils.ui.MapUtils;

public class MarkerCache {

    private final Context context;
    /**
     * Entries are only added, never removed; there is one per distinct key.
     */
    private Map<String, BitmapDescriptor> cache = new HashMap<>();
    private final boolean superpowers;
    private final SharedPreferences prefs;
    private boolean showAvailabilityNumbers;
    private int markersThreshold;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; without
     * this reference the listener could be collected and stop firing.
     */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    public MarkerCache(Context context) {
        this.context = context;
        Realm realm = Realm.getDefaultInstance();
        Member member = realm.where(Member.class).findFirst();
        // hasSuperpowers returns a Boolean that may be null, which is treated as false.
        if (member.hasSuperpowers() != null) {
            superpowers = member.hasSuperpowers();
        } else {
            superpowers = false;
        }
        realm.close();
        prefs = context.getApplicationContext().getSharedPreferences("Bysykkel", Context.MODE_PRIVATE);
        // The stored flag counts only for members with superpowers.
        showAvailabilityNumbers = prefs.getBoolean("showAvailabilityNumbers", false) && superpowers;
        markersThreshold = prefs.getInt("markersThreshold", 10);
        // Updates the fields when these keys are written; any other key is ignored.
        preferenceChangeListener = (sharedPreferences, key) -> {
            if (key.equals("showAvailabilityNumbers")) {
                showAvailabilityNumbers = sharedPreferences.getBoolean("showAvailabilityNumbers", false);
            } else if (key.equals("markersThreshold")) {
                markersThreshold = sharedPreferences.getInt("markersThreshold", 0);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    public MarkerOptions getSmallMarkerIcon(LatLng latLng, Station station) {
        boolean isInService = false;
        boolean hasAvailability = hasBikeOrLockAvailability(station.isBiking(), station.getAvailability());
        // A station counts as in service only if it also has something to offer: bikes when not
        // biking, locks when biking.
        if (hasAvailability && station.getAvailability().isStationInService()) {
            isInService = true;
        }
        // The key reads availability fields directly, so the station needs non-null availability
        // here.
        String key = "small_"
                + "bikes_" + station.getAvailability().bikes
                + "_locks_" + station.getAvailability().locks
                + "_biking_" + station.isBiking()
                + "_in-service_" + station.getAvailability().isStationInService()
                + "_superpowers_" + superpowers
                + "_show-availability-numbers_" + showAvailabilityNumbers
                + "_markers_threshold" + markersThreshold;
        if (cache.containsKey(key)) {
            return new MarkerOptions().position(latLng).icon(cache.get(key));
        } else {
            BitmapDescriptor markerSmall;
            // The numbers icon needs both superpowers and the setting turned on. Otherwise the
            // plain icon depends only on the mode and the in-service state.
            if (shouldShowAvailabilityNumbers()) {
                markerSmall = MapUtils.getSmallMarkerIconSuperpowers(context, station.getNumberOfLocks(), station.availability, markersThreshold);
            } else {
                markerSmall = MapUtils.getSmallMarkerIcon(context, station.isBiking(), isInService);
            }
            cache.put(key, markerSmall);
            return new MarkerOptions().position(latLng).icon(markerSmall);
        }
    }

    private boolean hasBikeOrLockAvailability(boolean isBiking, Availability availability) {
        // bikes and locks are strings parsed as integers, so non-numeric text throws
        // NumberFormatException. For example, not biking with bikes "0" gives false, biking with
        // locks "3" gives true, and null availability gives false.
        return availability != null
                && ((!isBiking && Integer.parseInt(availability.bikes) > 0)
                || (isBiking && Integer.parseInt(availability.locks) > 0));
    }

    public MarkerOptions getLargeMarkerIcon(LatLng latLng, Station station) {
        // Unlike the small key, this one also holds the selected state, because getMarkerIconLarge
        // takes it as an input.
        String key = "large_"
                +"_bikes_" + station.getAvailability().bikes
                + "_locks_" + station.getAvailability().locks
                + "_biking_" + station.isBiking()
                + "_selected_" + station.isSelected()
                + "_in-service_" + station.getAvailability().isStationInService()
                + "_superpowers_" + superpowers
                + "_show-availability-numbers_" + showAvailabilityNumbers
                + "_markers_threshold" + markersThreshold;
        if (cache.containsKey(key)) {
            return new MarkerOptions().position(latLng).icon(cache.get(key));
        } else {
            BitmapDescriptor markerLarge;
            if (shouldShowAvailabilityNumbers()) {
                markerLarge = MapUtils.getMarkerIconLargeSuperpowers(context, station.getNumberOfLocks(), station.getAvailability(), markersThreshold);
            } else {
                markerLarge = MapUtils.getMarkerIconLarge(context, station.isSelected(), station.isBiking(), station.getAvailability());
            }
            cache.put(key, markerLarge);
            return new MarkerOptions().position(latLng).icon(markerLarge);
        }
    }

    private boolean shouldShowAvailabilityNumbers() {
        return superpowers && showAvailabilityNumbers;
    }
}
