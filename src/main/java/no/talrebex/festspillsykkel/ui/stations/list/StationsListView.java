/*
 * Receives station lists from the presenter for display in the list.
 */
package no.talrebex.festspillsykkel.ui.stations.list;

import java.util.List;

import no.talrebex.festspillsykkel.data.api.model.Station;

public interface StationsListView {
    void showStations(List<Station> stations);
}
