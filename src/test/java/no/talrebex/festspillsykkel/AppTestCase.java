package no.talrebex.festspillsykkel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.talrebex.festspillsykkel.data.Endpoint;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Runs the app as Android would under Robolectric: a fresh API stand-in on 127.0.0.1 per test,
 * Endpoint.ADDRESS pointed at it before App is created (lazily, on first use).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestCase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        Endpoint.ADDRESS = server.start();
    }

    /** Runs what is still posted (ButterKnife re-enables clicks that way) before the next test. */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        app().endPolling();
        server.stop();
    }

    protected App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Stores what a finished onboarding leaves: member, API key, accepted terms, permission. */
    protected Member loggedInAs(int memberId) {
        Context context = app();
        app().component().getAuthInterceptor().setApiKey(server.newApiKey(memberId));
        context.getSharedPreferences(context.getString(R.string.bysykkel_preferences), 0).edit()
                .putBoolean(context.getString(R.string.preference_tos_accepted), true).commit();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Member member = new Member();
        for (ApiServer.Member m : server.members()) {
            if (m.id == memberId) {
                member.realmSet$id(String.valueOf(m.id));
                member.realmSet$name(m.name);
                member.realmSet$mobile(m.mobile);
                member.realmSet$email(m.email);
                member.realmSet$superpowers(m.superpowers);
            }
        }
        store(member);
        return member;
    }

    /** Stores the member, replacing the one with its id. */
    protected static void store(Member member) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(member);
        realm.commitTransaction();
    }

    protected void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app().getPackageManager()).installPackage(playServices);
    }

    /** The device as the main screen needs it: Play services installed, GPS on with a fix. */
    protected void deviceWithPlayServicesAndLocation(double latitude, double longitude) {
        installPlayServices();
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(location(latitude, longitude));
    }

    /** A GPS fix there, 10 m accurate, taken now. */
    protected static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the main looper until the condition holds (background requests post back to it; the
     * availability poll comes every 10 s). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 25000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not met in 25 s");
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
