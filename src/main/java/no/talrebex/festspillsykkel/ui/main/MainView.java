/*
 * Display operations for showing a bike's lock number and pickup expiry.
 */
package no.talrebex.festspillsykkel.ui.main;

import java.util.Date;

public interface MainView {
  void showPickupBikeInfo(String bikeLockNumber);

  void showBikePickedUpInfo(Date expiresAt);
}
