/*
 * Declares the Retrofit endpoints of the remote API, each returning an RxJava Observable of a
 * response type. Sign-in takes two steps: requestSmsCode posts the phone prefix and number, then
 * loginWithSmsCode sends the received code to the session addressed by token. The other calls read
 * stations, availability, trips and the member, or start a trip, and depend on the Authorization
 * header that AuthenticationInterceptor adds.
 */
package no.talrebex.festspillsykkel.data;

import no.talrebex.festspillsykkel.data.api.response.AuthResponse;
import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;
import no.talrebex.festspillsykkel.data.api.response.LoginResponse;
import no.talrebex.festspillsykkel.data.api.response.MemberResponse;
import no.talrebex.festspillsykkel.data.api.response.StationResponse;
import no.talrebex.festspillsykkel.data.api.response.TripResponse;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface ApiService {

    /**
     * Form-encoded fields go in the request body with bracketed names that nest them under
     * session.
     */
    @FormUrlEncoded
    @POST("v1/sessions")
    Observable<AuthResponse> requestSmsCode(@Field("session[prefix]") String prefix, @Field("session[number]") String phoneNumber);

    @FormUrlEncoded
    @PUT("v1/sessions/{token}")
    Observable<LoginResponse> loginWithSmsCode(@Path("token") String token, @Field("session[code]") String code);

    @DELETE("v1/sessions")
    Observable<Void> destroySession();

    @GET("v1/stations")
    Observable<StationResponse> getStations();

    @GET("v1/stations/availability")
    Observable<AvailabilityResponse> getAvailability();

    @FormUrlEncoded
    @POST("v1/trips")
    Observable<TripResponse> startTrip(@Field("trip[station_id]") long stationId);

    /**
     * Same path as the one-argument overload, but it also sends the position as nested form
     * fields, for example trip[station_id]=12&trip[location[latitude]]=60.39.
     */
    @FormUrlEncoded
    @POST("v1/trips")
    Observable<TripResponse> startTrip(@Field("trip[station_id]") long stationId,
                                       @Field("trip[location[latitude]]") double latitude,
                                       @Field("trip[location[longitude]]") double longitude,
                                       @Field("trip[location[accuracy]]") float locationAccuracyMeters);

    @GET("v1/trips/current")
    Observable<TripResponse> getCurrentTrip();

    @GET("v1/trips/latest")
    Observable<TripResponse> getLatestTrip();

    @GET("v1/trips/{id}")
    Observable<TripResponse> getTrip(@Path("id") int id);

    @GET("v1/me")
    Observable<MemberResponse> getMe();
}
