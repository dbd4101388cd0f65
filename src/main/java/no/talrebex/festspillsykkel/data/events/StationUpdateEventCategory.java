package no.talrebex.festspillsykkel.data.events;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps trip_status, availability and location to these constants; getCategory returns the int
 * code.
 */
public enum StationUpdateEventCategory {
    @SerializedName("trip_status") TRIP_STATUS(0),
    @SerializedName("availability") AVAILABILITY(1),
    @SerializedName("location") LOCATION(2);

    private final int category;

    public int getCategory() {
        return category;
    }

    StationUpdateEventCategory(int category) {
        this.category = category;
    }
}
