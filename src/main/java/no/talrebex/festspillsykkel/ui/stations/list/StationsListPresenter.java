/*
 * Lifecycle hooks that the station list fragment forwards from onStart and onStop.
 */
package no.talrebex.festspillsykkel.ui.stations.list;

import no.talrebex.festspillsykkel.ui.Presenter;

public interface StationsListPresenter extends Presenter {
    void onStart();

    void onStop();
}
