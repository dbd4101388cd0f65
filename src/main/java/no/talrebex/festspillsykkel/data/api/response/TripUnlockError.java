/*
 * Unlock failure reasons that Gson reads by name from a trip reply's errors; each constant holds
 * an int code, 0 to 6 in declaration order, which two switch methods map to an Android string
 * resource and a tracking event name.
 */
package no.talrebex.festspillsykkel.data.api.response;

import com.google.gson.annotations.SerializedName;

import no.talrebex.festspillsykkel.R;

public enum TripUnlockError {
    /**
     * Each serialized name matches its constant name exactly.
     */
    @SerializedName("INVALID_SUBSCRIPTION") INVALID_SUBSCRIPTION(0),
    @SerializedName("INVALID_POSITION") INVALID_POSITION(1),
    @SerializedName("STATION_CLOSED") STATION_CLOSED(2),
    @SerializedName("STATION_OFFLINE") STATION_OFFLINE(3),
    @SerializedName("DUPLICATE_TRIP") DUPLICATE_TRIP(4),
    @SerializedName("NO_BIKES") NO_BIKES(5),
    @SerializedName("UNKNOWN") UNKNOWN(6);

    /**
     * Numeric code for the constant, also exposed by getError.
     */
    private final int error;

    public int getError() {
        return error;
    }

    /**
     * Switches on the stored code rather than the constant, so changing a code changes its
     * message; the -1 default is reached only by a code outside 0 to 6.
     */
    public int getStringResource() {
        switch (this.error) {
            case 0:
                return R.string.error_trips_invalid_subscription;
            case 1:
                return R.string.error_trips_invalid_position;
            case 2:
                return R.string.error_trips_station_closed;
            case 3:
                return R.string.error_trips_station_offline;
            case 4:
                return R.string.error_trips_duplicate_trip;
            case 5:
                return R.string.error_trips_no_bikes_available;
            case 6:
                return R.string.error_unknown_while_unlocking_bike;
            default:
                return -1;
        }
    }

    /**
     * The tracking event name for this error; an unmatched code gives "".
     */
    public String getTrackingEventName() {
        switch (this.error) {
            case 0:
                return "Unlock error - Invalid subscription";
            case 1:
                return "Unlock error - Invalid position";
            case 2:
                return "Unlock error - Station closed";
            case 3:
                return "Unlock error - Station offline";
            case 4:
                return "Unlock error - Duplicate trip";
            case 5:
                return "Unlock error - No bikes available";
            case 6:
                return "Unlock error - Unknown error";
            default:
                return "";
        }
    }

    /**
     * Each constant passes its code here; enum constructors are implicitly private.
     */
    TripUnlockError(int error) {
        this.error = error;
    }

}
