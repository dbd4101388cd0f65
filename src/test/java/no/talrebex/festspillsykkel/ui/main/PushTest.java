/*
 * Checks that MainActivity registers for push messages only when location is usable. In the first
 * test MainActivity starts GcmRegistrationIntentService, and the test runs that service itself,
 * then checks that the Intercom client holds the same token and the message from the opening
 * intent. It also checks that push messages resolve to BysykkelGcmListenerService. In the second
 * test both location providers are off, so ErrorActivity opens and no service starts.
 */
package no.talrebex.festspillsykkel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import io.intercom.android.sdk.Intercom;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.service.BysykkelGcmListenerService;
import no.talrebex.festspillsykkel.service.GcmRegistrationIntentService;
import no.talrebex.festspillsykkel.ui.error.ErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A usable location leads to push registration with the support chat; messages have a receiver. */
public class PushTest extends AppTestCase {
    @Test
    public void usableLocationRegistersThePushTokenWithTheSupportChat() throws Exception {
        loggedInAs(1);
        deviceWithPlayServicesAndLocation(60.39, 5.32);
        // An intent as a notification would open it, carrying a message extra that must reach the
        // chat client.
        Intent fromNotification = new Intent(app(), MainActivity.class).putExtra("message", "hello");
        Robolectric.buildActivity(MainActivity.class, fromNotification).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric only records started services, so the test takes the intent and runs the
        // service itself.
        Intent registration = shadowOf(app()).getNextStartedService();
        assertEquals(GcmRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, registration).create().handleIntent();
        // The token is requested with the same sender id and scope, so it matches the one
        // registration obtained.
        String token = InstanceID.getInstance(app()).getToken(app().getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        assertNotNull(token);
        assertEquals(token, Intercom.client().gcmToken);
        // The first opened message is the extra from the launching intent.
        assertEquals("hello", Intercom.client().gcmMessagesOpened.get(0).getStringExtra("message"));

        // Finds which service in this package receives push messages.
        ResolveInfo receiver = app().getPackageManager().resolveService(
                new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName()), 0);
        assertEquals(BysykkelGcmListenerService.class.getName(), receiver.serviceInfo.name);
    }

    @Test
    public void unusableLocationOpensTheErrorScreenInsteadOfRegistering() throws Exception {
        loggedInAs(1);
        deviceWithPlayServicesAndLocation(60.39, 5.32);
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With both providers disabled, the location check fails even though Play services and
        // permission are set up.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ErrorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Not even the registration service is started.
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
