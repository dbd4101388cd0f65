/*
 * Screen that explains why the app cannot run yet and offers a button to resolve it. On each
 * resume it checks three conditions in a fixed order: Google Play Services availability, then the
 * fine location permission, then the device location settings. The first one that fails sets the
 * message. The location-settings check is asynchronous: its answer arrives in onResult, which
 * either shows a message or moves on to MainActivity. The button's handler repeats the same checks
 * in the same order, so it acts on the problem the screen is showing.
 */
package no.talrebex.festspillsykkel.ui.error;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import java.util.List;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.utils.Utils;

import timber.log.Timber;

public class ErrorActivity extends BaseActivity implements ResultCallback<LocationSettingsResult> {

    /**
     * Actions for ButterKnife.apply that set the visibility of every view in a list, such as
     * contentViews.
     */
    static final ButterKnife.Action<View> INVISIBLE = new ButterKnife.Action<View>() {
        @Override public void apply(View view, int index) {
            view.setVisibility(View.INVISIBLE);
        }
    };

    static final ButterKnife.Action<View> VISIBLE = new ButterKnife.Action<View>() {
        @Override public void apply(View view, int index) {
            view.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Request code for the location settings screen; onActivityResult matches on it.
     */
    private static final int OPEN_LOCATION_SETTINGS_RESULT = 1;
    private GoogleApiAvailability googleApiAvailability;
    private LocationSettingsStates latestReportedLocationSettingsState;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Filled in by onResult and read by clickErrorResolve; it stays false until the first settings
     * result arrives.
     */
    private boolean hasUsableLocation;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_text) TextView tvText;
    @Bind(R.id.btn_error_resolve) Button btnErrorResolve;

    @Bind({ R.id.tv_title, R.id.iv_warning, R.id.tv_text, R.id.btn_error_resolve }) List<View> contentViews;
    private Tracker mTracker;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding relies on BaseActivity's onCreate having already set the content view.
        ButterKnife.bind(this);
        mTracker = getBysykkelApplication().getDefaultTracker();
    }

    @Override public void onResume() {
        super.onResume();

        mTracker.setScreenName("Open Error screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        googleApiAvailability = GoogleApiAvailability.getInstance();
        // Play Services is checked first: if it is unavailable, the later checks are not made.
        int playServicesAvailabilityCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (playServicesAvailabilityCode != ConnectionResult.SUCCESS) {
            // Google Play Services error
            ButterKnife.apply(contentViews, VISIBLE);
            tvTitle.setText(R.string.error_play_services_title);
            tvText.setText(getString(R.string.error_play_services_text));
            btnErrorResolve.setText(R.string.error_play_services_button_text);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine location permission missing
            ButterKnife.apply(contentViews, VISIBLE);
            tvTitle.setText(R.string.error_position_title);
            tvText.setText(R.string.error_position_text);
            btnErrorResolve.setText(R.string.open_settings_caps);
        } else {
            // Fine location enabled and Google Play Services are OK
            // Check so location providers are ok.
            ensureLocationProvidersAvailable();
        }
    }

    @OnClick(R.id.btn_error_resolve) void clickErrorResolve() {
        // The checks run again at click time, in the same order as onResume, because the state may
        // have changed since the screen was drawn.
        if (googleApiAvailability.isGooglePlayServicesAvailable(ErrorActivity.this) != ConnectionResult.SUCCESS) {
            // Update Play Services
            PendingIntent errorResolutionPendingIntent =
                    googleApiAvailability.getErrorResolutionPendingIntent(ErrorActivity.this,
                            googleApiAvailability.isGooglePlayServicesAvailable(ErrorActivity.this),
                            2);
            try {
                errorResolutionPendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Timber.e("Unable to start Play Services Pending Intent");
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Open settings for the app
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            // The app details settings screen is opened as a new task, apart from this activity's
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (!hasUsableLocation) {
            // Show settings menu for location providers
            Intent openLocationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Started for a result, so that coming back from the settings screen triggers
            // onActivityResult.
            startActivityForResult(openLocationSettingsIntent, OPEN_LOCATION_SETTINGS_RESULT);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // The client exists only after the location-settings branch of onResume has run, so it can
        // still be null here.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_error;
    }

    /**
     * Builds and connects a fresh GoogleApiClient on every call, which is once per resume that
     * gets past the first two checks. It then asks whether the current settings can serve a
     * high-accuracy location request. setAlwaysShow(true) is part of the request. The answer is
     * delivered to onResult and not returned here; the return value is always true.
     */
    private boolean ensureLocationProvidersAvailable() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(this);
        return true;
    }

    @Override public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        // Only isLocationUsable is read from the settings states.
        LocationSettingsStates  states = locationSettingsResult.getLocationSettingsStates();
        hasUsableLocation = states.isLocationUsable();
        if (!states.isLocationUsable()) {
            tvTitle.setText(R.string.no_usable_position_title);
            tvText.setText(R.string.no_usable_position_text);
            btnErrorResolve.setText(R.string.open_settings_caps);
            ButterKnife.apply(contentViews, VISIBLE);
        } else {
            // When location is usable, MainActivity is started and the back stack is cleared, so
            // Back does not return to this screen.
            Utils.startActivityAndClearBackStack(this, MainActivity.class);
        }
    }
    /**
     * Any return from the location settings screen goes to MainActivity, whatever the result code.
     * If location is still unusable, that is not checked again here.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case OPEN_LOCATION_SETTINGS_RESULT:
                Utils.startActivityAndClearBackStack(this, MainActivity.class);
                break;
        }
    }
}
