/*
 * Reply to a trip request carrying the trip and any unlock errors; equality and hashing use only
 * these two fields and ignore the inherited success and messages.
 */
package no.talrebex.festspillsykkel.data.api.response;

import java.util.List;

import no.talrebex.festspillsykkel.data.api.model.Trip;

public class TripResponse extends BaseResponse {

    public Trip trip;
    public List<TripUnlockError> errors;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TripResponse that = (TripResponse) o;

        // Two null fields count as equal; a null paired with a non-null does not.
        if (trip != null ? !trip.equals(that.trip) : that.trip != null) return false;
        return !(errors != null ? !errors.equals(that.errors) : that.errors != null);

    }

    @Override
    public int hashCode() {
        int result = trip != null ? trip.hashCode() : 0;
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        return result;
    }
}
