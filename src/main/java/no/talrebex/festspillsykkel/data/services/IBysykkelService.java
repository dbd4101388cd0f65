/*
 * Contract for fetching stations and the member profile and for unlocking a bike, optionally with
 * latitude, longitude and accuracy; each call returns an RxJava Observable of a typed reply.
 */
package no.talrebex.festspillsykkel.data.services;

import no.talrebex.festspillsykkel.data.api.response.MemberResponse;
import no.talrebex.festspillsykkel.data.api.response.StationResponse;
import no.talrebex.festspillsykkel.data.api.response.TripResponse;

import rx.Observable;

public interface IBysykkelService {
    Observable<StationResponse> getStations();
    Observable<TripResponse> unlockBike(int stationId);
    Observable<TripResponse> unlockBike(int stationId, double latitude, double longitude, float accuracy);
    Observable<MemberResponse> getMemberProfile();
}
