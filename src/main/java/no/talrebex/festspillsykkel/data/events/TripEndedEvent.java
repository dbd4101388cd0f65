/*
 * Event wrapping the ended Trip in a final public field.
 */
package no.talrebex.festspillsykkel.data.events;

import no.talrebex.festspillsykkel.data.api.model.Trip;

public class TripEndedEvent {
    public final Trip trip;
    public TripEndedEvent(Trip trip) {
        this.trip = trip;
    }
}
