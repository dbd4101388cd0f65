/*
 * Reply listing stations, as an ArrayList, beside the base success and messages fields.
 */
package no.talrebex.festspillsykkel.data.api.response;

import java.util.ArrayList;

import no.talrebex.festspillsykkel.data.api.model.Station;

public class StationResponse extends BaseResponse {
    public ArrayList<Station> stations;
}
