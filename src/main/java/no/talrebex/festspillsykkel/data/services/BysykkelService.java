package no.talrebex.festspillsykkel.data.services;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.Config;
import no.talrebex.festspillsykkel.data.ApiService;
import no.talrebex.festspillsykkel.data.api.response.AuthResponse;
import no.talrebex.festspillsykkel.data.api.response.LoginResponse;
import no.talrebex.festspillsykkel.data.api.response.MemberResponse;
import no.talrebex.festspillsykkel.data.api.response.StationResponse;
import no.talrebex.festspillsykkel.data.api.response.TripResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs each ApiService request on the io scheduler and delivers results on the Android main
 * thread.
 */
public class BysykkelService implements IBysykkelService {

    private final ApiService apiService;

    @Inject
    public BysykkelService(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<StationResponse> getStations() {
        return apiService.getStations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MemberResponse> getMemberProfile() {
        // subscribeOn affects the source wherever it sits in the chain, so this order gives the
        // same threading as getStations.
        return apiService.getMe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<TripResponse> unlockBike(int stationId) {
        return apiService.startTrip(stationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<TripResponse> unlockBike(int stationId, double latitude, double longitude, float accuracy) {
        return apiService.startTrip(stationId, latitude, longitude, accuracy)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    }

    public Observable<AuthResponse> requestSmsCode(String countryCode, String mobilePhoneNumber) {
        // unsubscribeOn keeps cancelling the request on io, off the main thread.
        return apiService.requestSmsCode(countryCode, mobilePhoneNumber)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LoginResponse> loginWithSmsCode(String token, String code) {
        return apiService.loginWithSmsCode(token, code)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    // Polls the latest trip every two seconds
    public Observable<TripResponse> getTripUpdates() {
        // The first tick fires at once. switchMap drops a request still in flight when the next
        // tick arrives, so replies never arrive out of order. The interval runs on its own new
        // thread, so subscribeOn does not move it. Polling continues until unsubscribed, and each
        // request swallows its own error, so one failure does not end the stream.
        return Observable.interval(0, Config.DEFAULT_REFRESH_TRIP_STATUS_INTERVAL, TimeUnit.SECONDS, Schedulers.newThread())
            .switchMap(tick -> apiService.getLatestTrip().onErrorResumeNext(Observable.<TripResponse>empty()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Callers act on completion or error; no meaningful item is carried.
     */
    public Observable<Void> destroySession() {
        return apiService.destroySession()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
