/*
 * Wires the main screen. A Builder collects a MainModule and an AppComponent, both required.
 * initialize then chains providers so that the MainView from the module, plus the EventBus and
 * BysykkelService from the AppComponent, feed the presenter factory. inject fills a MainActivity
 * through its members injector, which also receives the AuthenticationInterceptor and
 * LocationRequest from the AppComponent. getMainPresenter asks the same presenter provider.
 */
package no.talrebex.festspillsykkel.ui.main;

import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public final class DaggerUiMainComponent implements UiMainComponent {
  private Provider<MainView> provideViewProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<BysykkelService> getBysykkelServiceProvider;

  private Provider<MainPresenter> providePresenterProvider;

  private Provider<AuthenticationInterceptor> getAuthInterceptorProvider;

  private Provider<LocationRequest> getLocationRequestProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Private, so only Builder.build creates instances, and only after both required parts have been
   * checked.
   */
  private DaggerUiMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. The builder is final so that the anonymous factories below
   * can copy builder.appComponent into their own fields when they are created.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = MainModule_ProvideViewFactory.create(builder.mainModule);
    // Each anonymous factory turns one AppComponent getter into a Provider. The getter is called
    // on every get, and a null return is rejected, so the main screen's objects never receive null
    // from the parent component.
    this.getEventBusProvider = new Factory<EventBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public EventBus get() {
        EventBus provided = appComponent.getEventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getBysykkelServiceProvider = new Factory<BysykkelService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public BysykkelService get() {
        BysykkelService provided = appComponent.getBysykkelService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Built after the three providers it takes, because create receives their current field
    // values. Moving this above them would hand it null references.
    this.providePresenterProvider =
        MainModule_ProvidePresenterFactory.create(
            builder.mainModule,
            provideViewProvider,
            getEventBusProvider,
            getBysykkelServiceProvider);
    // This provider and the LocationRequest one below feed only the activity injector, not the
    // presenter.
    this.getAuthInterceptorProvider = new Factory<AuthenticationInterceptor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AuthenticationInterceptor get() {
        AuthenticationInterceptor provided = appComponent.getAuthInterceptor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getLocationRequestProvider = new Factory<LocationRequest>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationRequest get() {
        LocationRequest provided = appComponent.getLocationRequest();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // BaseActivity gets a no-op injector, so only the fields MainActivity itself declares are
    // filled, from the four providers passed here.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            providePresenterProvider,
            getEventBusProvider,
            getAuthInterceptorProvider,
            getLocationRequestProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public MainPresenter getMainPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Both setters reject null at once with a NullPointerException. build then throws
   * IllegalStateException if either was never set, so a component never starts with a missing
   * part.
   */
  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public UiMainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException("mainModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUiMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
