/*
 * Gson-mapped rental trip with start, end and expiry times, the bike, start and end stations, lock
 * number, status and end method.
 */
package no.talrebex.festspillsykkel.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Trip {
    public int id;

    @SerializedName("started_at")
    public Date startTime;

    @SerializedName("ended_at")
    public Date endTime;

    @SerializedName("expires_at")
    public Date expiresAt;

    @SerializedName("bike_id")
    public int bikeId;

    @SerializedName("start_station_id")
    public int startStationId;

    @SerializedName("end_station_id")
    public int endStationId;

    @SerializedName("bike_lock")
    public String bikeLockNumber;

    public TripStatus status;

    @SerializedName("end_method")
    public TripEndMethod endMethod;

    /**
     * Seconds from startTime to now, not to endTime, with integer division dropping the remainder,
     * e.g. 90,500 ms gives 90; startTime must be non-null.
     */
    public long getDuration() {
        Date now = new Date();
        return (now.getTime() - startTime.getTime()) / 1000;
    }
}
