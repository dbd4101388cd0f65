/*
 * Maps the JSON end method "cancelled" to CANCELLED, which carries the numeric code 0.
 */
package no.talrebex.festspillsykkel.data.api.model;

import com.google.gson.annotations.SerializedName;

public enum TripEndMethod {
    @SerializedName("cancelled")
    CANCELLED(0);

    private final int endMethod;

    public int getEndMethod() {
        return endMethod;
    }

    TripEndMethod(int endMethod) {
        this.endMethod = endMethod;
    }
}
