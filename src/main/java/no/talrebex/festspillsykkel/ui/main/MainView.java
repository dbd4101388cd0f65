package no.talrebex.festspillsykkel.ui.main;

import java.util.Date;

/**
 * Screen updates the presenter can request about bike pickup.
 */
public interface MainView {
  void showPickupBikeInfo(String info);

  void showBikePickedUpInfo(Date pickupTimestamp);
}
