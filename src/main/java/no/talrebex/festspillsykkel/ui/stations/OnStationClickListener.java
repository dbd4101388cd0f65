/*
 * Receives taps on a station card's row and on its unlock button.
 */
package no.talrebex.festspillsykkel.ui.stations;

import no.talrebex.festspillsykkel.data.api.model.Station;

public interface OnStationClickListener {
    void onStationRowClick(Station station);

    void onStationUnlockButtonClick(int id);
}
