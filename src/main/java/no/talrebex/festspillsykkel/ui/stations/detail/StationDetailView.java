package no.talrebex.festspillsykkel.ui.stations.detail;

import java.util.List;

import no.talrebex.festspillsykkel.data.api.model.Station;

/**
 * Screen contract the station detail presenter drives; implementations render one station and
 * markers for the stations around it.
 */
public interface StationDetailView {
    void showStation(Station station);

    void renderMarkers(List<Station> stations);
}
