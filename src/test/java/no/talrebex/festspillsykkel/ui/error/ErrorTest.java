/*
 * Drives ErrorActivity under Robolectric through its three checks, starting with all of them
 * failing and repairing one per step. After each repair, a pause and resume makes the screen check
 * again. assertShows idles the main looper and compares the visible texts with the expected title,
 * text and button. clickResolve presses the resolve button and returns the intent that the press
 * started. The repairs must follow the checks' order, because each screen appears only once the
 * earlier checks pass.
 */
package no.talrebex.festspillsykkel.ui.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import java.util.Arrays;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The error screen shows the first failing check (Play services, then the location permission,
 * then a location provider) with its fix, and opens MainActivity once location is usable.
 */
public class ErrorTest extends AppTestCase {
    /**
     * Assigned in the test before any helper runs, since every helper reads the activity through
     * it.
     */
    private ActivityController<ErrorActivity> controller;

    private void assertShows(int title, int text, int button) {
        // Drains pending main-thread work, so the texts come from the latest check.
        shadowOf(Looper.getMainLooper()).idle();
        ErrorActivity activity = controller.get();
        // Compared as lists, so both the order and the count matter: the content must yield
        // exactly title, text and button.
        assertEquals(Arrays.asList(activity.getString(title), activity.getString(text), activity.getString(button)),
                texts(activity.findViewById(android.R.id.content)));
    }

    private Intent clickResolve() {
        controller.get().findViewById(R.id.btn_error_resolve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // what this click started.
        return shadowOf(app()).getNextStartedActivity();
    }

    private void resume() {
        // This cycle is what makes the activity look again at the device state the test just
        // changed.
        controller.pause().resume();
    }

    @Test
    public void showsEachFailingCheckInOrderAndStartsItsFix() {
        // With both providers off and no permission granted, all three checks fail when the
        // activity first starts.
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        controller = Robolectric.buildActivity(ErrorActivity.class).setup();

        // All three fail: Play services come first, and the fix is its store page.
        assertShows(R.string.error_play_services_title, R.string.error_play_services_text, R.string.error_play_services_button_text);
        Intent store = clickResolve();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.google.android.gms"), store.getData());

        // Only the first check is repaired here; the permission is still missing, so the
        // permission screen comes next.
        installPlayServices();
        resume();
        // Permission and provider fail: the permission comes first, fixed in the app's settings.
        assertShows(R.string.error_position_title, R.string.error_position_text, R.string.open_settings_caps);
        Intent appSettings = clickResolve();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        assertEquals(Uri.fromParts("package", app().getPackageName(), null), appSettings.getData());

        // Granting fine location leaves only the provider check failing.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        resume();
        assertShows(R.string.no_usable_position_title, R.string.no_usable_position_text, R.string.open_settings_caps);
        Intent locationSettings = clickResolve();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, locationSettings.getAction());

        // One enabled provider is enough to pass the last check; the network provider stays off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        resume();
        // Idling after the resume records the start of MainActivity and the finish before they are
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
