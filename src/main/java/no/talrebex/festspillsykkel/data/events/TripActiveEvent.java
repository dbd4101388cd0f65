/*
 * Event wrapping one Trip in a final field; subscribers read trip directly.
 */
package no.talrebex.festspillsykkel.data.events;

import no.talrebex.festspillsykkel.data.api.model.Trip;

public class TripActiveEvent {
    public final Trip trip;
    public TripActiveEvent(Trip trip) {
        this.trip = trip;
    }
}
