package no.talrebex.festspillsykkel.ui.stations.list;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.events.StationUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the station list: passes the stations of each station update on to the view
 * while the fragment is started.
 */
public class StationsListPresenterImpl implements StationsListPresenter {
    private final EventBus bus;
    private StationsListView view;

    @Inject
    public StationsListPresenterImpl(StationsListView view, EventBus bus) {
        this.view = view;
        this.bus = bus;
    }

    @Override
    public void onStart() {
        // EventBus throws if one subscriber registers twice.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        bus.unregister(this);
    }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    @Override
    public void onDestroy() { }

    /**
     * Sticky, so the last update is shown as soon as the presenter registers. Events posted
     * before any stations arrived carry null and are skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationUpdateEvent event) {
        if (event.stations != null) {
            view.showStations(event.stations);
        }
    }
}
