/*
 * Dagger component for the stations screens. It combines StationsModule with AppComponent, hands
 * out the list and map presenters, and injects the list and map fragments. Bindings that
 * StationsModule does not provide itself, such as the EventBus and BysykkelService parameters,
 * must be reachable through the component's other sources, such as AppComponent.
 */
package no.talrebex.festspillsykkel.ui.stations;

import dagger.Component;

import no.talrebex.festspillsykkel.ActivityScope;
import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListFragment;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListPresenter;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapFragment;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapPresenter;

@ActivityScope
@Component(
        modules = StationsModule.class,
        dependencies = {
                AppComponent.class,
        }
)
public interface UiStationsComponent {

    StationsListPresenter getStationsListPresenter();
    StationsMapPresenter getStationsMapPresenter();

    void inject(StationsListFragment stationsListFragment);
    void inject(StationsMapFragment stationsMapFragment);
}
