/*
 * Builds the app's object graph and exposes it through the AppComponent interface. A Builder
 * collects the module instances, and then initialize() wires one Provider per dependency, each one
 * taking the providers it depends on. Most providers are wrapped so that they create their value
 * once and return that same instance afterwards. The application and Realm providers are not
 * wrapped, so each get() on them calls the module again. The getters and inject(App) only read
 * from these providers; the wiring happens once, during construction.
 */
package no.talrebex.festspillsykkel;

import android.app.Application;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.ApiService;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.BysykkelModule;
import no.talrebex.festspillsykkel.data.BysykkelModule_ProvideStationServiceFactory;
import no.talrebex.festspillsykkel.data.DataModule;
import no.talrebex.festspillsykkel.data.DataModule_ProvideAuthenticationRequestInterceptorFactory;
import no.talrebex.festspillsykkel.data.DataModule_ProvideEventBusFactory;
import no.talrebex.festspillsykkel.data.DataModule_ProvideOkHttpClientFactory;
import no.talrebex.festspillsykkel.data.DataModule_ProvideRealmFactory;
import no.talrebex.festspillsykkel.data.LocationModule;
import no.talrebex.festspillsykkel.data.LocationModule_ProvideLocationProviderFactory;
import no.talrebex.festspillsykkel.data.LocationModule_ProvideLocationRequestFactory;
import no.talrebex.festspillsykkel.data.PollingModule;
import no.talrebex.festspillsykkel.data.PollingModule_GetAvailabilityPollingFactory;
import no.talrebex.festspillsykkel.data.PollingModule_GetLocationFactory;
import no.talrebex.festspillsykkel.data.PollingModule_GetStationsFactory;
import no.talrebex.festspillsykkel.data.api.ApiModule;
import no.talrebex.festspillsykkel.data.api.ApiModule_ProvideApiServiceFactory;
import no.talrebex.festspillsykkel.data.api.ApiModule_ProvideRetrofitFactory;
import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;
import no.talrebex.festspillsykkel.data.api.response.StationResponse;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Every Provider field is assigned exactly once, in initialize(), and none is changed later.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;
  private Provider<AuthenticationInterceptor>
      provideAuthenticationRequestInterceptorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ApiService> provideApiServiceProvider;
  private Provider<Observable<AvailabilityResponse>>
      getAvailabilityPollingProvider;
  private Provider<ReactiveLocationProvider> provideLocationProvider;
  private Provider<LocationRequest> provideLocationRequestProvider;
  private Provider<EventBus> provideEventBusProvider;
  private MembersInjector<App> appMembersInjector;
  private Provider<Observable<Location>> getLocationProvider;
  private Provider<Observable<StationResponse>> getStationsProvider;
  private Provider<BysykkelService> provideStationServiceProvider;
  private Provider<Realm> provideRealmProvider;

  /**
   * Construction is reachable only through Builder.build(), which has already filled in every
   * module before this runs.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters because each factory takes the Provider fields it depends on
   * at creation time. For example, the Retrofit provider needs provideOkHttpClientProvider to be
   * assigned first; if the steps were reordered, a null would be passed in and the first get()
   * would fail.
   */
  private void initialize(final Builder builder) {
    // This provider is not scoped, so each get() asks AppModule again for the Application.
    this.provideApplicationProvider =
        AppModule_ProvideApplicationFactory.create(builder.appModule);
    // ScopedProvider caches the first value it creates. From then on, the interceptor, HTTP
    // client, Retrofit and API service are each a single shared instance.
    this.provideAuthenticationRequestInterceptorProvider =
        ScopedProvider.create(
            DataModule_ProvideAuthenticationRequestInterceptorFactory.create(
                builder.dataModule, provideApplicationProvider));
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            DataModule_ProvideOkHttpClientFactory.create(
                builder.dataModule,
                provideApplicationProvider,
                provideAuthenticationRequestInterceptorProvider));
    this.provideRetrofitProvider =
        ScopedProvider.create(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule, provideOkHttpClientProvider));
    this.provideApiServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvideApiServiceFactory.create(
                builder.apiModule, provideRetrofitProvider));
    // The availability Observable is built once on the shared ApiService. Every caller of
    // getAvailabilityResponse() receives this same Observable object.
    this.getAvailabilityPollingProvider =
        ScopedProvider.create(
            PollingModule_GetAvailabilityPollingFactory.create(
                builder.pollingModule, provideApiServiceProvider));
    this.provideLocationProvider =
        ScopedProvider.create(
            LocationModule_ProvideLocationProviderFactory.create(
                builder.locationModule, provideApplicationProvider));
    this.provideLocationRequestProvider =
        ScopedProvider.create(
            LocationModule_ProvideLocationRequestFactory.create(
                builder.locationModule));
    this.provideEventBusProvider =
        ScopedProvider.create(
            DataModule_ProvideEventBusFactory.create(builder.dataModule));
    // The noOp injector stands in for Application's own members, which have none to inject. Only
    // the five providers listed here are set on App.
    this.appMembersInjector =
        App_MembersInjector.create(
            MembersInjectors.<Application>noOp(),
            getAvailabilityPollingProvider,
            provideApiServiceProvider,
            provideLocationProvider,
            provideLocationRequestProvider,
            provideEventBusProvider);
    // The location stream combines the shared location provider with the shared LocationRequest.
    this.getLocationProvider =
        ScopedProvider.create(
            PollingModule_GetLocationFactory.create(
                builder.pollingModule,
                provideLocationProvider,
                provideLocationRequestProvider));
    this.getStationsProvider =
        ScopedProvider.create(
            PollingModule_GetStationsFactory.create(
                builder.pollingModule, provideApiServiceProvider));
    this.provideStationServiceProvider =
        ScopedProvider.create(
            BysykkelModule_ProvideStationServiceFactory.create(
                builder.bysykkelModule, provideApiServiceProvider));
    // Without ScopedProvider, every getRealm() call goes back to DataModule's provide method and
    // returns whatever it yields on that call.
    this.provideRealmProvider =
        DataModule_ProvideRealmFactory.create(builder.dataModule);
  }

  @Override
  public void inject(App app) {
    // Fills App's injected fields from the providers. App must be passed in after the component is
    // built.
    appMembersInjector.injectMembers(app);
  }

  @Override
  public Observable<Location> getLocation() {
    // Scoped, so repeated calls return the same Observable rather than a new one.
    return getLocationProvider.get();
  }

  @Override
  public Observable<AvailabilityResponse> getAvailabilityResponse() {
    return getAvailabilityPollingProvider.get();
  }

  @Override
  public Observable<StationResponse> getStationsResponse() {
    return getStationsProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return provideEventBusProvider.get();
  }

  @Override
  public BysykkelService getBysykkelService() {
    return provideStationServiceProvider.get();
  }

  @Override
  public LocationRequest getLocationRequest() {
    return provideLocationRequestProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public AuthenticationInterceptor getAuthInterceptor() {
    return provideAuthenticationRequestInterceptorProvider.get();
  }

  @Override
  public Realm getRealm() {
    // Unlike the other getters, this one does not cache its value.
    return provideRealmProvider.get();
  }

  /**
   * Setters are optional except appModule. The setters reject null at once, and build() creates
   * any missing module with its no-argument constructor.
   */
  public static final class Builder {
    private ApiModule apiModule;
    private LocationModule locationModule;
    private BysykkelModule bysykkelModule;
    private DataModule dataModule;
    private AppModule appModule;
    private PollingModule pollingModule;

    private Builder() {}

    /**
     * appModule is checked first because it has no default. The Application it supplies feeds the
     * interceptor, HTTP client and location provider.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (bysykkelModule == null) {
        this.bysykkelModule = new BysykkelModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (pollingModule == null) {
        this.pollingModule = new PollingModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException instead of leaving the field unset and
     * being defaulted later.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }

    public Builder bysykkelModule(BysykkelModule bysykkelModule) {
      if (bysykkelModule == null) {
        throw new NullPointerException("bysykkelModule");
      }
      this.bysykkelModule = bysykkelModule;
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      if (locationModule == null) {
        throw new NullPointerException("locationModule");
      }
      this.locationModule = locationModule;
      return this;
    }

    public Builder pollingModule(PollingModule pollingModule) {
      if (pollingModule == null) {
        throw new NullPointerException("pollingModule");
      }
      this.pollingModule = pollingModule;
      return this;
    }
  }
}
