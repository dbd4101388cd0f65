/*
 * Wires the stations screens' dependency graph from a StationsModule and an AppComponent, then
 * hands out map and list presenters and fills the two fragments' injected members from them. The
 * Builder has to receive both parts before build() will create the component. The private
 * constructor then runs initialize() once, which creates the providers in dependency order: the
 * module's view providers first, then adapters that fetch the BysykkelService and EventBus from
 * the AppComponent, then the presenters that take them, then one members injector per fragment.
 * Every later call goes through these stored providers.
 */
package no.talrebex.festspillsykkel.ui.stations;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListFragment;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListFragment_MembersInjector;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListPresenter;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListView;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapFragment;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapFragment_MembersInjector;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapPresenter;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapView;

import org.greenrobot.eventbus.EventBus;

public final class DaggerUiStationsComponent implements UiStationsComponent {
  private Provider<StationsMapView> provideStationsMapViewProvider;

  private Provider<BysykkelService> getBysykkelServiceProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<StationsMapPresenter> provideStationsMapPresenterProvider;

  private MembersInjector<StationsMapFragment> stationsMapFragmentMembersInjector;

  private Provider<StationsListView> provideStationsListViewProvider;

  private Provider<StationsListPresenter> provideStationsListPresenterProvider;

  private MembersInjector<StationsListFragment> stationsListFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, and it has already rejected a missing module or AppComponent.
   */
  private DaggerUiStationsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that takes it as an argument, because the
   * factories receive the field's value at this moment; moving a creation below its user would
   * pass them null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideStationsMapViewProvider =
        StationsModule_ProvideStationsMapViewFactory.create(builder.stationsModule);
    // Each get() asks the AppComponent again, so the service always comes from the app-level
    // graph; a null answer stops here with a NullPointerException instead of reaching a presenter.
    this.getBysykkelServiceProvider =
        new Factory<BysykkelService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BysykkelService get() {
            BysykkelService provided = appComponent.getBysykkelService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Same bridge as the service provider above, applied to the app-level EventBus.
    this.getEventBusProvider =
        new Factory<EventBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventBus get() {
            EventBus provided = appComponent.getEventBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // The map presenter takes the view, the service and the bus, while the list presenter below
    // takes no service.
    this.provideStationsMapPresenterProvider =
        StationsModule_ProvideStationsMapPresenterFactory.create(
            builder.stationsModule,
            provideStationsMapViewProvider,
            getBysykkelServiceProvider,
            getEventBusProvider);
    // noOp() means no members from a superclass need filling, so the injector only sets the
    // fragment's presenter from the provider.
    this.stationsMapFragmentMembersInjector =
        StationsMapFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideStationsMapPresenterProvider);
    this.provideStationsListViewProvider =
        StationsModule_ProvideStationsListViewFactory.create(builder.stationsModule);
    this.provideStationsListPresenterProvider =
        StationsModule_ProvideStationsListPresenterFactory.create(
            builder.stationsModule, provideStationsListViewProvider, getEventBusProvider);
    this.stationsListFragmentMembersInjector =
        StationsListFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideStationsListPresenterProvider);
  }

  @Override
  public void inject(StationsMapFragment fragment) {
    stationsMapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationsListFragment fragment) {
    stationsListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call goes to the provider, so whether the same presenter comes back depends on the
   * module's provides method.
   */
  @Override
  public StationsListPresenter getStationsListPresenter() {
    return provideStationsListPresenterProvider.get();
  }

  @Override
  public StationsMapPresenter getStationsMapPresenter() {
    return provideStationsMapPresenterProvider.get();
  }

  /**
   * The setters reject null at once and build() rejects an unset part with IllegalStateException,
   * so no component is made half configured; for example builder().appComponent(app).build()
   * throws "stationsModule must be set".
   */
  public static final class Builder {
    private StationsModule stationsModule;
    private AppComponent appComponent;

    private Builder() {}

    public UiStationsComponent build() {
      if (stationsModule == null) {
        throw new IllegalStateException("stationsModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUiStationsComponent(this);
    }

    public Builder stationsModule(StationsModule stationsModule) {
      if (stationsModule == null) {
        throw new NullPointerException("stationsModule");
      }
      this.stationsModule = stationsModule;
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
