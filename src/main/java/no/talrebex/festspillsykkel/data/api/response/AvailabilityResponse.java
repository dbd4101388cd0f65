/*
 * Gson reply shape listing stations with an updated_at time, on top of the base success and
 * messages fields.
 */
package no.talrebex.festspillsykkel.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import no.talrebex.festspillsykkel.data.api.model.Station;

public class AvailabilityResponse extends BaseResponse {
    @SerializedName("updated_at") public Date updatedAt;
    public List<Station> stations;
}
