/*
 * Event wrapping a pending Trip in a final public field.
 */
package no.talrebex.festspillsykkel.data.events;

import no.talrebex.festspillsykkel.data.api.model.Trip;

public class TripPendingEvent {
    public final Trip trip;
    public TripPendingEvent(Trip trip) {
        this.trip = trip;
    }
}
