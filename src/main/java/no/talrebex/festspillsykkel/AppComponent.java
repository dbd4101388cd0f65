/*
 * Declares the application-wide Dagger graph built from six modules and scoped @Singleton, so
 * singleton-scoped bindings are shared for the component's lifetime. inject(App) fills App's
 * @Inject fields. The provision methods let other code take shared objects, such as the API
 * service, event bus, Realm and the station and availability observables, straight from the
 * component.
 */
package no.talrebex.festspillsykkel;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import dagger.Component;

import io.realm.Realm;

import javax.inject.Singleton;

import no.talrebex.festspillsykkel.data.ApiService;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.BysykkelModule;
import no.talrebex.festspillsykkel.data.DataModule;
import no.talrebex.festspillsykkel.data.LocationModule;
import no.talrebex.festspillsykkel.data.PollingModule;
import no.talrebex.festspillsykkel.data.api.ApiModule;
import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;
import no.talrebex.festspillsykkel.data.api.response.StationResponse;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@Singleton
@Component(
        modules = {
                AppModule.class,
                ApiModule.class,
                DataModule.class,
                BysykkelModule.class,
                LocationModule.class,
                PollingModule.class
        }
)
public interface AppComponent {

    // App's onCreate calls this through setupGraph, before it uses any injected field.
    void inject(App app);

    LocationRequest getLocationRequest();
    AuthenticationInterceptor getAuthInterceptor();
    BysykkelService getBysykkelService();

    ApiService getApiService();
    Observable<StationResponse> getStationsResponse();
    Observable<AvailabilityResponse> getAvailabilityResponse();

    Observable<Location> getLocation();
    Realm getRealm();
    EventBus getEventBus();
}
