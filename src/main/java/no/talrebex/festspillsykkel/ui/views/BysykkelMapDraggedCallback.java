/*
 * Single-method listener that BysykkelMapView calls when a touch on the map ends.
 */
package no.talrebex.festspillsykkel.ui.views;

public interface BysykkelMapDraggedCallback {
    void mapDragged();
}
