/*
 * Presenter operations for unlocking a bike and pausing the main screen.
 */
package no.talrebex.festspillsykkel.ui.main;

public interface MainPresenter {
  void unlockBike(int stationId);
  void onPause();
}
