/*
 * Event holding a single Android Location in a final field.
 */
package no.talrebex.festspillsykkel.data.events;

import android.location.Location;

public class LocationUpdateEvent {
    public final Location location;
    public LocationUpdateEvent(Location location) {
        this.location = location;
    }
}
