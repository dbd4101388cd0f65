/*
 * Fetches a push token for the app's sender id on the IntentService worker thread and registers it
 * with Intercom; a failure is only logged.
 */
package no.talrebex.festspillsykkel.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import io.intercom.android.sdk.Intercom;

import java.io.IOException;

import no.talrebex.festspillsykkel.R;

import timber.log.Timber;

/**
 * Gets the push registration token in the background and hands it to Intercom, so that its
 * messages reach BysykkelGcmListenerService.
 */
public class GcmRegistrationIntentService extends IntentService {
    private static final String TAG = "GcmRegistrationService";

    public GcmRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // getToken may block on the network, which is why it runs here in onHandleIntent, off
            // the main thread. The sender id comes from the gcm_defaultSenderId string resource.
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Intercom.client().setUpGcm(token);
        } catch (IOException e) {
            // Nothing retries here; the token stays unregistered with Intercom until this service
            // is started again.
            Timber.e(e, "Unable to get the push registration token");
        }
    }
}
