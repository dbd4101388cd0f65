/*
 * Extends the Google Cloud Messaging listener service; its message handler takes no action on the
 * sender or data it receives.
 */
package no.talrebex.festspillsykkel.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class BysykkelGcmListenerService extends GcmListenerService {
  @Override
  public void onMessageReceived(String from, Bundle data) {
  }
}
