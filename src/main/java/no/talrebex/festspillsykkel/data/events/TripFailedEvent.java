/*
 * Failure event built from either a full trip response or a single unlock error; the field not
 * passed to the constructor stays null, so readers check both.
 */
package no.talrebex.festspillsykkel.data.events;

import no.talrebex.festspillsykkel.data.api.response.TripResponse;
import no.talrebex.festspillsykkel.data.api.response.TripUnlockError;

public class TripFailedEvent {
    public TripResponse tripResponse = null;
    public TripUnlockError tripUnlockError = null;

    public TripFailedEvent(TripResponse response) {
        tripResponse = response;
    }

    public TripFailedEvent(TripUnlockError error) {
        tripUnlockError = error;
    }
}
