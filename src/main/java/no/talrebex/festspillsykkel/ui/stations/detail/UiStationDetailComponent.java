/*
 * Activity-scoped Dagger component building on AppComponent and StationDetailModule; it injects
 * StationDetailActivity and hands out the station detail presenter.
 */
package no.talrebex.festspillsykkel.ui.stations.detail;

import dagger.Component;

import no.talrebex.festspillsykkel.ActivityScope;
import no.talrebex.festspillsykkel.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = StationDetailModule.class)
public interface UiStationDetailComponent {
    void inject(StationDetailActivity stationDetailActivity);
    StationDetailPresenter getStationDetailPresenter();
}
