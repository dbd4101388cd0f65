/*
 * Injects MainActivity's fields through Dagger. Base-class fields go first, then the presenter,
 * event bus, authentication interceptor and location request, each taken from its own provider.
 */
package no.talrebex.festspillsykkel.ui.main;

import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Handles the fields declared on BaseActivity, so they are set before MainActivity's own fields.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MainPresenter> presenterProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;
  private final Provider<LocationRequest> locationRequestProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> presenterProvider,
      Provider<EventBus> busProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<LocationRequest> locationRequestProvider) {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise null providers
    // are stored and fail later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    assert locationRequestProvider != null;
    this.locationRequestProvider = locationRequestProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.bus = busProvider.get();
    instance.authenticationInterceptor = authenticationInterceptorProvider.get();
    instance.locationRequest = locationRequestProvider.get();
  }

  /**
   * Static entry point the generated component uses to build this injector from its providers.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> presenterProvider,
      Provider<EventBus> busProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<LocationRequest> locationRequestProvider) {  
      return new MainActivity_MembersInjector(supertypeInjector, presenterProvider, busProvider, authenticationInterceptorProvider, locationRequestProvider);
  }
}
