/*
 * Maps the JSON trip states pending, active and ended to constants carrying codes 0, 1 and 2 in
 * that order.
 */
package no.talrebex.festspillsykkel.data.api.model;

import com.google.gson.annotations.SerializedName;

public enum TripStatus {
    //Zero start
    @SerializedName("pending")
    PENDING(0),
    @SerializedName("active")
    ACTIVE(1),
    @SerializedName("ended")
    ENDED(2);

    private final int status;

    public int getStatus() {
        return status;
    }

    TripStatus(int value) {
        status = value;
    }
}
