/*
 * Supplies the stations screen's views and presenters to Dagger. Each constructor stores one view
 * and leaves the other field null, so a module built with the list view returns null from
 * provideStationsMapView, and the reverse. The presenter methods receive their view, the EventBus
 * and, for the map, the BysykkelService as parameters that Dagger resolves, and each call builds a
 * new presenter.
 */
package no.talrebex.festspillsykkel.ui.stations;

import dagger.Module;
import dagger.Provides;

import no.talrebex.festspillsykkel.ActivityScope;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListPresenter;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListPresenterImpl;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListView;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapPresenter;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapPresenterImpl;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapView;

import org.greenrobot.eventbus.EventBus;

@Module
@ActivityScope
public class StationsModule {

    private StationsMapView stationsMapView;
    private StationsListView stationsListView;

    /**
     * Used when the owner is the list screen; stationsMapView stays null.
     */
    public StationsModule(StationsListView stationsListView) {
        this.stationsListView = stationsListView;
    }

    /**
     * Used when the owner is the map screen; stationsListView stays null.
     */
    public StationsModule(StationsMapView stationsMapView) {
        this.stationsMapView = stationsMapView;
    }

    @Provides
    public StationsListView provideStationsListView() {
        return this.stationsListView;
    }

    @Provides
    public StationsListPresenter provideStationsListPresenter(StationsListView stationsListView,
                                                              EventBus bus) {
        // The view parameter comes from provideStationsListView, so it is the view given to the
        // list constructor.
        return new StationsListPresenterImpl(stationsListView, bus);
    }

    @Provides
    public StationsMapView provideStationsMapView() {
        return stationsMapView;
    }

    @Provides
    public StationsMapPresenter provideStationsMapPresenter(StationsMapView stationsMapView,
                                                            BysykkelService bysykkelService,
                                                            EventBus bus
    ) {
        return new StationsMapPresenterImpl(stationsMapView, bysykkelService, bus);
    }
}
