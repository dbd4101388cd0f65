/*
 * Fills App's five @Inject fields from Dagger providers. The component builds it through create,
 * and injectMembers runs the Application supertype injector before assigning each field from its
 * provider's get.
 */
package no.talrebex.festspillsykkel;

import android.app.Application;

import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.ApiService;
import no.talrebex.festspillsykkel.data.api.response.AvailabilityResponse;

import org.greenrobot.eventbus.EventBus;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;

public final class App_MembersInjector implements MembersInjector<App> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<Observable<AvailabilityResponse>> availabilityResponseObservableProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ReactiveLocationProvider> locationProvider;
  private final Provider<LocationRequest> locationRequestProvider;
  private final Provider<EventBus> busProvider;

  public App_MembersInjector(MembersInjector<Application> supertypeInjector,
      Provider<Observable<AvailabilityResponse>> availabilityResponseObservableProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<EventBus> busProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider goes
    // unnoticed until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert availabilityResponseObservableProvider != null;
    this.availabilityResponseObservableProvider = availabilityResponseObservableProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert locationRequestProvider != null;
    this.locationRequestProvider = locationRequestProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(App instance) {
    // Rejects null explicitly, so the failure names its cause instead of surfacing from a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are handled before App's own.
    supertypeInjector.injectMembers(instance);
    // get is called once per field on each injection; whether it returns a shared or a new
    // instance depends on the binding's scope in the modules.
    instance.availabilityResponseObservable = availabilityResponseObservableProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.locationProvider = locationProvider.get();
    instance.locationRequest = locationRequestProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Static factory through which the component builds the injector from its providers; it only
   * forwards to the constructor.
   */
  public static MembersInjector<App> create(MembersInjector<Application> supertypeInjector,
      Provider<Observable<AvailabilityResponse>> availabilityResponseObservableProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<EventBus> busProvider) {  
    return new App_MembersInjector(supertypeInjector,
        availabilityResponseObservableProvider,
        apiServiceProvider,
        locationProvider,
        locationRequestProvider,
        busProvider);
  }
}
