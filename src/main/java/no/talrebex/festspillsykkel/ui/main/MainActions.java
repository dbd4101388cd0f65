/*
 * Callbacks for station row clicks and bike unlock requests by station ID.
 */
package no.talrebex.festspillsykkel.ui.main;

import no.talrebex.festspillsykkel.data.api.model.Station;

public interface MainActions {
    void onStationRowClick(Station station);
    void unlockBike(int stationId);
}
