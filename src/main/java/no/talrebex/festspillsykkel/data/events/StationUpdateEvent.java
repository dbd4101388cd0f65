/*
 * Event carrying a station list and the category of update that produced it, with an optional trip
 * status.
 */
package no.talrebex.festspillsykkel.data.events;

import java.util.List;

import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.data.api.model.TripStatus;

public class StationUpdateEvent {
    public final List<Station> stations;
    public final StationUpdateEventCategory category;
    /**
     * Set apart from the constructor, so it stays null until setTripStatus runs.
     */
    private TripStatus status;

    public StationUpdateEvent(List<Station> stations, StationUpdateEventCategory category) {
        this.stations = stations;
        this.category = category;
    }

    public void setTripStatus(TripStatus status) {
        this.status = status;
    }

    public TripStatus getTripStatus() {
        return this.status;
    }
}
