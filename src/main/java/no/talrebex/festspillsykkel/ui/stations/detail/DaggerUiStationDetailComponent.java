/*
 * Builds the objects for the station detail screen: the builder collects a StationDetailModule and
 * an AppComponent, and initialize chains providers so the presenter provider pulls the view from
 * the module and the event bus from the app component. inject uses the presenter provider to fill
 * the activity's @Inject presenter field, and getStationDetailPresenter reads from that same
 * provider. No provider caches its result, so every get on the presenter provider asks the module
 * for a new StationDetailPresenterImpl.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.AppComponent;

import org.greenrobot.eventbus.EventBus;

public final class DaggerUiStationDetailComponent implements UiStationDetailComponent {
  private MembersInjector<StationDetailActivity> stationDetailActivityMembersInjector;

  private Provider<EventBus> getEventBusProvider;

  private Provider<StationDetailView> provideViewProvider;

  private Provider<StationDetailPresenter> providePresenterProvider;

  private DaggerUiStationDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideViewProvider = StationDetailModule_ProvideViewFactory.create(builder.stationDetailModule);

    this.getEventBusProvider =
        new Factory<EventBus>() {
          // Captures the app component once, during initialize; each get call then asks it for the
          // bus again.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventBus get() {
            EventBus provided = appComponent.getEventBus();
            // A null bus from the app component fails here, when the presenter is built, not later
            // inside the presenter.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Built after the view and bus providers because this factory's constructor asserts that both
    // are non-null when assertions are enabled.
    this.providePresenterProvider =
        StationDetailModule_ProvidePresenterFactory.create(
            builder.stationDetailModule, provideViewProvider, getEventBusProvider);

    // The no-op injector means nothing is injected for the activity's supertypes; only the
    // activity's own @Inject presenter field is filled.
    this.stationDetailActivityMembersInjector =
        StationDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(StationDetailActivity activity) {
    stationDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public StationDetailPresenter getStationDetailPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private StationDetailModule stationDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required, and the module is checked first. For example, if neither
     * setter was called, the IllegalStateException names stationDetailModule.
     */
    public UiStationDetailComponent build() {
      if (stationDetailModule == null) {
        throw new IllegalStateException("stationDetailModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUiStationDetailComponent(this);
    }

    /**
     * The setters reject null at once with NullPointerException, so build's checks only catch a
     * setter that was never called.
     */
    public Builder stationDetailModule(StationDetailModule stationDetailModule) {
      if (stationDetailModule == null) {
        throw new NullPointerException("stationDetailModule");
      }
      this.stationDetailModule = stationDetailModule;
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
