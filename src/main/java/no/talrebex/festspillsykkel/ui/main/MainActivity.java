/*
 * Runs the three-tab main screen and turns trip, station, location and auth events from the
 * EventBus into a trip bottom sheet, a ride status bar and debug labels. onCreate inflates the
 * sheet once and looks up its child views, then binds the activity layout and injects
 * dependencies. It also restores the debug-drawer controls from SharedPreferences and uses the
 * stored Member to decide whether the debug drawer can be opened. The activity listens on the bus
 * only between onStart and onStop. On resume it starts polling, checks Play Services and the
 * fine-location permission, and then asks the Settings API whether location is usable. Trip events
 * keep at most one panel of tripInfoContainer visible. A shared countdown hides the sheet some
 * time after a trip fails or ends, and a new trip start cancels it.
 */
package no.talrebex.festspillsykkel.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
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

import io.intercom.android.sdk.Intercom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.Config;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.data.api.model.Trip;
import no.talrebex.festspillsykkel.data.api.model.TripEndMethod;
import no.talrebex.festspillsykkel.data.api.model.TripStatus;
import no.talrebex.festspillsykkel.data.events.HttpUnauthorizedEvent;
import no.talrebex.festspillsykkel.data.events.LocationUpdateEvent;
import no.talrebex.festspillsykkel.data.events.StationUpdateEvent;
import no.talrebex.festspillsykkel.data.events.TripActiveEvent;
import no.talrebex.festspillsykkel.data.events.TripEndedEvent;
import no.talrebex.festspillsykkel.data.events.TripFailedEvent;
import no.talrebex.festspillsykkel.data.events.TripPendingEvent;
import no.talrebex.festspillsykkel.data.events.TripStartedEvent;
import no.talrebex.festspillsykkel.service.GcmRegistrationIntentService;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;
import no.talrebex.festspillsykkel.ui.error.ErrorActivity;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActivity;
import no.talrebex.festspillsykkel.ui.stations.detail.StationDetailActivity;
import no.talrebex.festspillsykkel.utils.TimeUtils;
import no.talrebex.festspillsykkel.utils.Utils;
import no.talrebex.festspillsykkel.utils.ui.EnhancedViewPager;
import no.talrebex.festspillsykkel.utils.ui.bottomsheet.BottomSheetLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView, MainActions,
        ViewPager.OnPageChangeListener, ResultCallback<LocationSettingsResult> {


    /**
     * Registered on between onStart and onStop. unlockBike also posts TripStartedEvent to it.
     */
    @Inject
    EventBus bus;

    /**
     * Receives unlockBike requests and onPause.
     */
    @Inject
    MainPresenter presenter;

    /**
     * Its API key is cleared when an HttpUnauthorizedEvent arrives.
     */
    @Inject
    AuthenticationInterceptor authenticationInterceptor;

    /**
     * The location settings check in ensureLocationProvidersAvailable is built from this request.
     */
    @Inject
    LocationRequest locationRequest;

    /**
     * Inflated once in onCreate and holds every trip and station panel. Every show call passes
     * this same view to bottomSheetLayout, so panel visibility carries over between shows.
     */
    private View bottomSheet;
    /**
     * Holds the latest countdown started by handleTripFailedEvent or the TripEndedEvent handler.
     * Only handleTripStartedEvent cancels it.
     */
    private CountDownTimer tripEndedTimer;
    /**
     * Built on each resume for the location settings check and disconnected on pause.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * The progress image that rotates while a bike unlocks. The pending handler swaps it for
     * ivProgressComplete.
     */
    private ImageView ivProgress;
    private ImageView ivProgressComplete;
    private TextView tvUnlockingBike;

    /**
     * Indexed like spMarkerThreshold's entries. initSwitches turns a stored value into a position
     * with indexOf, and the listener turns a position back into a value.
     */
    private List<Integer> markerThresholdValues = new ArrayList<>();
    /**
     * Parsed from a string resource array in onCreate and indexed like spZoomLevelCutoff's
     * entries.
     */
    private List<Integer> zoomLevelCutOffValues = new ArrayList<>();

    private TextView tvErrorMessage;
    Button btnClose;
    private LinearLayout layoutStationRowsBottom;
    private View btnDismiss;

    /**
     * Stays null when no Member is stored, so every read checks for null before unboxing.
     */
    private Boolean superpowers;

    /**
     * The first Member found in Realm, read once in onCreate; it may be null.
     */
    private Member member;

    private SharedPreferences prefs;
    /**
     * One editor is kept for the activity's lifetime, and every preference write goes through it.
     * commit writes synchronously; apply writes in the background.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Fields marked with Bind are null until ButterKnife.bind(this) runs in onCreate.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @Bind(R.id.layout_ride_status)
    View rideStatus;

    @Bind(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;

    @Bind(R.id.view_pager)
    EnhancedViewPager viewPager;

    @Bind(R.id.layout_main_tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.tv_ride_status)
    TextView tvRideStatus;

    /**
     * Fields without Bind, from here down and among the private views above, are looked up inside
     * bottomSheet in onCreate rather than bound.
     */
    TextView tvPickUpBikeNumber;

    TextView tvBikeNumberCircled;

    ImageView arrowIcon;

    /**
     * The parent of the alternative trip panels. hideAllChildren clears it before a handler shows
     * a single panel.
     */
    RelativeLayout tripInfoContainer;

    LinearLayout sheetStartedPending;

    LinearLayout sheetActive;

    FrameLayout layoutTripEnded;

    LinearLayout layoutUnlockFailed;

    TextView tvSheetStationName;

    TextView tvSheetStationDescription;

    TextView tvSheetAvailabilityBikes;

    TextView tvSheetAvailabilityLocks;

    @Bind(R.id.switch_station_polygons)
    Switch switchStationPolygons;

    @Bind(R.id.switch_city_limits)
    Switch switchCityLimits;

    @Bind(R.id.switch_position_circle)
    Switch switchPositionCircle;

    @Bind(R.id.switch_availability_numbers)
    Switch switchAvailabilityNumbers;

    @Bind(R.id.tvDebugAccuracy)
    TextView tvDebugAccuracy;

    @Bind(R.id.tvDebugLocationProvider)
    TextView tvDebugLocationProvider;

    @Bind(R.id.tvDebugLatitude)
    TextView tvDebugLatitude;

    @Bind(R.id.tvDebugLongitude)
    TextView tvDebugLongitude;

    @Bind(R.id.spMarkerThreshold)
    Spinner spMarkerThreshold;

    @Bind(R.id.spZoomLevelCutOff)
    Spinner spZoomLevelCutoff;

    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate bottom sheet
        bottomSheet = LayoutInflater.from(this).inflate(R.layout.sheet_parent, bottomSheetLayout, false);

        // Views in the sheet are looked up in the inflated sheet itself, because it was inflated
        // without being attached to a parent.
        tripInfoContainer = ButterKnife.findById(bottomSheet, R.id.sheet_info_container);

        sheetStartedPending = ButterKnife.findById(bottomSheet, R.id.sheet_trip_started_pending);
        tvUnlockingBike = ButterKnife.findById(bottomSheet, R.id.tv_unlocking_bike);
        ivProgress = ButterKnife.findById(bottomSheet, R.id.progress);
        ivProgressComplete = ButterKnife.findById(bottomSheet, R.id.progress_complete);

        sheetActive = ButterKnife.findById(bottomSheet, R.id.sheet_active);
        btnClose = ButterKnife.findById(bottomSheet, R.id.btn_close);

        layoutTripEnded = ButterKnife.findById(bottomSheet, R.id.sheet_info_trip_ended);
        layoutUnlockFailed = ButterKnife.findById(bottomSheet, R.id.sheet_info_unlock_failed);
        arrowIcon = ButterKnife.findById(bottomSheet, R.id.arrow_icon);

        tvSheetStationName = ButterKnife.findById(bottomSheet, R.id.tv_station_title);
        layoutStationRowsBottom = ButterKnife.findById(bottomSheet, R.id.layout_station_rows_bottom);
        tvSheetStationDescription = ButterKnife.findById(bottomSheet, R.id.tv_station_subtitle);
        tvSheetAvailabilityBikes = ButterKnife.findById(bottomSheet, R.id.tv_station_availability_bikes);
        tvSheetAvailabilityLocks = ButterKnife.findById(bottomSheet, R.id.tv_station_availability_locks);
        btnDismiss = ButterKnife.findById(bottomSheet, R.id.btn_dismiss);

        tvBikeNumberCircled = ButterKnife.findById(bottomSheet, R.id.tv_bike_number_circle);
        tvPickUpBikeNumber = ButterKnife.findById(bottomSheet, R.id.tv_pick_up_bike_number);

        tvErrorMessage = ButterKnife.findById(bottomSheet, R.id.tv_error_message);

        // Initialize threshold values
        for (int val : getResources().getIntArray(R.array.availability_thresholds_values)) {
            markerThresholdValues.add(val);
        }
        for (String val : getResources().getStringArray(R.array.zoom_levels_cut_off)) {
            // Each string is parsed as a decimal integer. A non-numeric entry would throw
            // NumberFormatException during onCreate.
            zoomLevelCutOffValues.add(new Integer(val));
        }

        // The arrow only collapses a sheet that is showing; a tap while the sheet is hidden does
        // nothing.
        arrowIcon.setOnClickListener(view -> {
                    if (bottomSheetLayout.isSheetShowing()) {
                        bottomSheetLayout.dismissSheet();
                    }
                }
        );

        // Set event handlers
        btnClose.setOnClickListener(view -> {
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
        });

        // Unlike btnClose, this button also hides the ride status bar.
        btnDismiss.setOnClickListener(view -> {
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
            if (rideStatus.getVisibility() == View.VISIBLE) {
                rideStatus.setVisibility(View.GONE);
            }
        });

        // Binding must come before initSwitches and initTabLayout, which read the bound switches,
        // spinners, pager and tabs.
        ButterKnife.bind(this);

        // Inject dependencies
        DaggerUiMainComponent.builder()
                .appComponent(App.get(this).component())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);

        // Preferences must be loaded before initSwitches, which takes its initial states from
        // them.
        prefs = getSharedPreferences("Bysykkel", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        initSwitches();
        initTabLayout();

        // Check if we have a member
        this.member = realm.where(Member.class).findFirst();
        if (this.member != null) {
            // hasSuperpowers returns a Boolean that can be null; null is treated the same as
            // false.
            if (this.member.hasSuperpowers() != null && this.member.hasSuperpowers()) {
                this.superpowers = true;

                // Unlock debug drawer
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                this.superpowers = false;

                // If the member is not an admin, remove debug mode.
                prefsEditor.remove("zoomLevel").commit();
                prefsEditor.remove("showAvailabilityNumbers").commit();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }

        // onPageSelected uses this tracker for every tab change.
        mTracker = getBysykkelApplication().getDefaultTracker();
    }

    private void initSwitches() {
        switchStationPolygons.setChecked(prefs.getBoolean("showStationPolygons", false));
        switchCityLimits.setChecked(prefs.getBoolean("showCityLimitsPolygon", false));
        switchPositionCircle.setChecked(prefs.getBoolean("showUserLocationCircle", false));
        switchAvailabilityNumbers.setChecked(prefs.getBoolean("showAvailabilityNumbers", false));
        // Maps the stored value to a spinner position. For example, a stored 10 found at index 1
        // of markerThresholdValues selects position 1. A value not in the list makes indexOf
        // return -1.
        spMarkerThreshold.setSelection(markerThresholdValues.indexOf(Integer.valueOf(prefs.getInt("markersThreshold", 10))));
        spZoomLevelCutoff.setSelection(zoomLevelCutOffValues.indexOf(Integer.valueOf(prefs.getInt("zoomLevel", 14))));

        // Listeners are attached only after the initial setChecked calls, so restoring the switch
        // states does not write back to the preferences.
        switchStationPolygons.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefsEditor.putBoolean("showStationPolygons", isChecked).apply());
        switchCityLimits.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefsEditor.putBoolean("showCityLimitsPolygon", isChecked).apply());
        switchPositionCircle.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefsEditor.putBoolean("showUserLocationCircle", isChecked).apply());
        switchAvailabilityNumbers.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefsEditor.putBoolean("showAvailabilityNumbers", isChecked).commit());
        spMarkerThreshold.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position is translated through the value list, so the stored preference is
                // the threshold itself, not the spinner index.
                prefsEditor.putInt("markersThreshold", markerThresholdValues.get(position)).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
        spZoomLevelCutoff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same translation as the marker threshold spinner, using the zoom levels parsed
                // in onCreate.
                prefsEditor.putInt("zoomLevel", zoomLevelCutOffValues.get(position)).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriber methods below run only while the activity is started; events posted while it
        // is stopped do not reach them.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Open GCM message if opened from intercom notification
        Intercom.client().openGCMMessage(getIntent());

        // Start polling for updates
        getBysykkelApplication().startPolling();

        // Ensure we have the Google Play Services library
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Either failure opens ErrorActivity, and the settings check runs only when Play Services
        // is available and fine location is granted. Polling has already been started in every
        // case.
        if (available != ConnectionResult.SUCCESS) {
            Intent errorIntent = new Intent(this, ErrorActivity.class);
            startActivity(errorIntent);
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Intent errorIntent = new Intent(this, ErrorActivity.class);
            startActivity(errorIntent);
        } else {
            // The returned value is not used.
            ensureLocationProvidersAvailable();
        }
    }

    /**
     * Builds a new client on each call and always returns true. The real outcome arrives later in
     * onResult, through the callback registered on the pending result.
     */
    private boolean ensureLocationProvidersAvailable() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        // Passing this makes onResult receive the location settings result.
        result.setResultCallback(this);

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTripStartedEvent(TripStartedEvent tripStartedEvent) {
        // A pending trip-ended or unlock-failed timer would otherwise dismiss this new sheet when
        // its 15 seconds run out.
        if (tripEndedTimer != null) {
            tripEndedTimer.cancel();
        }

        // The panels are switched only when the pending panel is not already visible. The rotation
        // below is restarted on every start event regardless.
        if (sheetStartedPending.getVisibility() != View.VISIBLE) {
            hideAllChildren(tripInfoContainer);

            // Returning true consumes every touch on the sheet layout, so it cannot be handled
            // while the unlock runs. The failed, active and ended states install a listener
            // returning false to give touches back.
            bottomSheetLayout.setOnTouchListener((v, m) -> true);
            sheetStartedPending.setVisibility(View.VISIBLE);
            tvUnlockingBike.setVisibility(View.VISIBLE);
        }

        // Do animation
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        ivProgress.startAnimation(rotateAnimation);

        bottomSheetLayout.setPeekOnDismiss(false);
        bottomSheetLayout.showWithSheetView(bottomSheet);

        // The arrow stays hidden while unlocking; the failed, active and ended handlers show it
        // again.
        arrowIcon.setVisibility(View.GONE);
        rideStatus.setVisibility(View.VISIBLE);
        tvRideStatus.setText(R.string.please_wait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTripFailedEvent(TripFailedEvent tripFailedEvent) {
        if (layoutUnlockFailed.getVisibility() != View.VISIBLE) {
            // Resetting first puts the pending panel's progress views back to their start state
            // for the next trip.
            resetTripStartedPendingSheet();

            hideAllChildren(tripInfoContainer);

            bottomSheetLayout.setOnTouchListener((v, m) -> false);
            layoutUnlockFailed.setVisibility(View.VISIBLE);
        }

        if (!bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.setPeekOnDismiss(false);
            bottomSheetLayout.showWithSheetView(bottomSheet);
        }

        // Show error message
        if ((tripFailedEvent.tripResponse != null && !tripFailedEvent.tripResponse.success) || tripFailedEvent.tripUnlockError != null) {
            if (tripFailedEvent.tripResponse != null && (tripFailedEvent.tripResponse.errors != null && !tripFailedEvent.tripResponse.errors.isEmpty())) {
                tvErrorMessage.setText(tripFailedEvent.tripResponse.errors.get(0).getStringResource());

                Answers.getInstance().logCustom(
                        new CustomEvent(tripFailedEvent.tripResponse.errors.get(0).getTrackingEventName())
                );
            } else {
                Answers.getInstance().logCustom(
                        new CustomEvent("Unlock error - Unknown error")
                );

                tvErrorMessage.setText(R.string.error_unknown_while_unlocking_bike);
            }
        }

        arrowIcon.setVisibility(View.VISIBLE);

        // Setup ride status bar
        rideStatus.setVisibility(View.VISIBLE);
        tvRideStatus.setText(R.string.unlock_failed);

        // Start timer, kept in the same field so a new trip start cancels it too
        tripEndedTimer = new CountDownTimer(15000, 1000) {
            // onTick does nothing; only onFinish matters. After 15000 ms it hides the status bar
            // and dismisses the sheet if it is showing.
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                rideStatus.setVisibility(View.GONE);
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TripPendingEvent tripPendingEvent) {
        rideStatus.setVisibility(View.VISIBLE);
        // The status bar shows the lock number on every pending event, even repeated ones.
        tvRideStatus.setText(String.format(getString(R.string.status_pick_up_bike), tripPendingEvent.trip.bikeLockNumber));

        // Unlike handleTripStartedEvent, reaching this panel here also expands the sheet.
        if (sheetStartedPending.getVisibility() != View.VISIBLE) {
            hideAllChildren(tripInfoContainer);

            sheetStartedPending.setVisibility(View.VISIBLE);
            bottomSheetLayout.showWithSheetView(bottomSheet);
            bottomSheetLayout.expandSheet();

            bottomSheetLayout.setOnTouchListener((v, m) -> true);
            tvUnlockingBike.setVisibility(View.VISIBLE);
        }

        // The swap to the completed look happens only while the spinner is visible, which is once
        // per unlock. After it, ivProgress is GONE until resetTripStartedPendingSheet makes it
        // visible again.
        if (ivProgress.getVisibility() == View.VISIBLE) {
            Animation animSlideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_medium);
            animSlideOutLeft.setRepeatCount(0);
            Animation animSlideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_medium);
            animSlideInRight.setRepeatCount(0);

            // Stops the endless rotation started by handleTripStartedEvent.
            ivProgress.clearAnimation();

            ivProgress.setVisibility(View.GONE);
            ivProgressComplete.setVisibility(View.VISIBLE);

            tvUnlockingBike.startAnimation(animSlideOutLeft);
            tvUnlockingBike.setVisibility(View.GONE);

            tvPickUpBikeNumber.startAnimation(animSlideInRight);
            tvPickUpBikeNumber.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.GONE);

            tvBikeNumberCircled.setText(tripPendingEvent.trip.bikeLockNumber);
            tvPickUpBikeNumber.setText(String.format(getString(R.string.pick_up_bike_number), tripPendingEvent.trip.bikeLockNumber));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TripActiveEvent tripActiveEvent) {
        // Compared against 60 and 3660 below, which the branch comment reads as seconds.
        long duration = tripActiveEvent.trip.getDuration();

        // Logged on every active event, so repeated updates for one trip log repeatedly.
        Answers.getInstance().logCustom(
                new CustomEvent("Unlock successful")
        );

        rideStatus.setVisibility(View.VISIBLE);
        // Picks the status text by duration: under 60 gives enjoy_your_trip, 125 falls in the
        // second branch, and 3660 or more uses the third string.
        if (duration < 60) {
            tvRideStatus.setText(R.string.enjoy_your_trip);
        } else if (duration < 3660) {
            tvRideStatus.setText(String.format(getString(R.string.youve_biked_for), TimeUtils.getReadableDuration(this, duration)));
        } else { // More than an hour ~3600 seconds
            tvRideStatus.setText(String.format(getString(R.string.x_minutes_on_the_bike), TimeUtils.getReadableDuration(this, duration)));
        }

        // Switching to the active panel also gives touches back to the sheet and resets the
        // pending panel.
        if (sheetActive.getVisibility() != View.VISIBLE) {
            hideAllChildren(tripInfoContainer);
            sheetActive.setVisibility(View.VISIBLE);
            bottomSheetLayout.setOnTouchListener((v, m) -> false);
            resetTripStartedPendingSheet();
        }

        arrowIcon.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TripEndedEvent tripEndedEvent) {
        if (layoutTripEnded.getVisibility() != View.VISIBLE) {
            hideAllChildren(tripInfoContainer);
            layoutTripEnded.setVisibility(View.VISIBLE);
            bottomSheetLayout.setOnTouchListener((v, m) -> false);
            resetTripStartedPendingSheet();
        }

        arrowIcon.setVisibility(View.VISIBLE);

        // These two views are looked up in the sheet on each event rather than kept in fields.
        TextView tvEndedTitle = ButterKnife.findById(bottomSheet, R.id.tv_ended_title);
        TextView tvEndedDescription = ButterKnife.findById(bottomSheet, R.id.tv_ended_description);

        Trip trip = tripEndedEvent.trip;

        // A cancelled trip gets the bike-not-picked-up texts, and no duration is computed for it.
        if (trip.status == TripStatus.ENDED && trip.endMethod == TripEndMethod.CANCELLED) {
            tvEndedTitle.setText(getString(R.string.error_bike_not_picked_up_title));
            tvEndedDescription.setText(getString(R.string.error_bike_not_picked_up_description));
            tvRideStatus.setText(getString(R.string.error_bike_not_picked_up_title));
        } else {
            // The millisecond difference is truncated to whole seconds; for example, 125900 ms
            // gives 125.
            long duration = (trip.endTime.getTime() - trip.startTime.getTime()) / 1000;

            tvRideStatus.setText(R.string.thanks_for_the_ride);
            tvEndedTitle.setText(R.string.thanks_for_the_ride);

            try {
                // findFirst returns null when no station has that id. Calling getTitle on that
                // null throws the NullPointerException that the catch turns into the shorter
                // you_biked_for text.
                String startStationTitle = realm.where(Station.class).equalTo("id", trip.startStationId).findFirst().getTitle();
                String endStationTitle = realm.where(Station.class).equalTo("id", trip.endStationId).findFirst().getTitle();

                // If both stations exist but either title is null, the description keeps its
                // previous text.
                if (startStationTitle != null && endStationTitle != null) {
                    tvEndedDescription.setText(String.format(getString(R.string.trip_lasted_x_minutes), TimeUtils.getReadableDuration(this, duration), startStationTitle, endStationTitle));
                }
            } catch (NullPointerException e) {
                tvEndedDescription.setText(String.format(getString(R.string.you_biked_for), TimeUtils.getReadableDuration(this, duration)));
            }
        }

        // Same dismissal as after a failed unlock, with the delay taken from Config in
        // milliseconds.
        tripEndedTimer = new CountDownTimer(Config.TRIP_JUST_ENDED_THRESHOLD, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                rideStatus.setVisibility(View.GONE);
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStationUpdateEvent(StationUpdateEvent stationUpdateEvent) {
        // A null or empty list leaves the sheet's station panel unchanged.
        if (stationUpdateEvent.stations == null || stationUpdateEvent.stations.size() == 0) {
            return;
        }
        List<Station> stationsToShow = Utils.copyStationList(stationUpdateEvent.stations);
        // At most three entries are kept, but only index 0 is read from this list.
        final List<Station> nearestStations = stationsToShow.subList(0, Math.min(3, stationUpdateEvent.stations.size()));
        tvSheetStationName.setText(nearestStations.get(0).getTitle());
        tvSheetStationDescription.setText(
                String.format(
                        getString(R.string.sheet_station_description),
                        nearestStations.get(0).getSubtitle(),
                        nearestStations.get(0).getDistanceToStationWrittenFormat().toLowerCase()
                )
        );
        // Without availability data, both counts show a dash.
        if (nearestStations.get(0).availability != null) {
            tvSheetAvailabilityBikes.setText(nearestStations.get(0).availability.bikes);
            tvSheetAvailabilityLocks.setText(nearestStations.get(0).availability.locks);
        } else {
            tvSheetAvailabilityBikes.setText(getString(R.string.dash));
            tvSheetAvailabilityLocks.setText(getString(R.string.dash));
        }
        // Row i is filled with station i + 1, stopping at whichever runs out first, rows or
        // stations. For example, 3 stations fill rows 0 and 1 with stations 1 and 2. With one
        // station no row changes, and unused rows keep their earlier content.
        for (int i = 0; i < layoutStationRowsBottom.getChildCount() && stationUpdateEvent.stations.size() != 1
                && i + 1 < stationUpdateEvent.stations.size(); i++) {
            Station station = stationUpdateEvent.stations.get(i + 1);
            // Each row child is cast to RelativeLayout, so any other row type throws
            // ClassCastException.
            RelativeLayout layout = (RelativeLayout) layoutStationRowsBottom.getChildAt(i);

            TextView tvTitle = ButterKnife.findById(layout, R.id.tv_station_title);
            tvTitle.setText(station.getTitle());

            // For a station without availability, only the row title is updated; locks and
            // distance keep their old text.
            if (station.availability != null) {
                TextView tvLocks = ButterKnife.findById(layout, R.id.tv_station_locks);
                tvLocks.setText(station.availability.locks);
                TextView tvBikesAndLocks = ButterKnife.findById(layout, R.id.tv_station_distance_locks);
                tvBikesAndLocks.setText(
                        String.format(
                                getString(R.string.distance_bikes_available),
                                station.getDistanceToStationWrittenFormat(),
                                station.availability.bikes
                        )
                );
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHttpUnauthorizedEvent(HttpUnauthorizedEvent httpUnauthorizedEvent) {
        // Clears the key and stops polling before opening OnboardingActivity through
        // Utils.startActivityAndClearBackStack.
        authenticationInterceptor.setApiKey(null);
        getBysykkelApplication().endPolling();
        Utils.startActivityAndClearBackStack(this, OnboardingActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdateEvent locationUpdateEvent) {
        // The debug labels update only for a member with superpowers, which is checked on the
        // member each time rather than through the superpowers field.
        if (this.member != null && (this.member.hasSuperpowers() != null && this.member.hasSuperpowers()) && locationUpdateEvent != null && locationUpdateEvent.location != null) {
            tvDebugLatitude.setText("Latitude: " + locationUpdateEvent.location.getLatitude());
            tvDebugLongitude.setText("Longitude: " + locationUpdateEvent.location.getLongitude());
            // The accuracy label is emptied when the location has no accuracy. The provider label
            // below keeps its old text when the provider is null.
            tvDebugAccuracy.setText(locationUpdateEvent.location.hasAccuracy() ? "Accuracy: " + locationUpdateEvent.location.getAccuracy() + "m" : "");
            if (locationUpdateEvent.location.getProvider() != null) {
                tvDebugLocationProvider.setText("Provider: " + locationUpdateEvent.location.getProvider());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        // The null check covers the case where no resume has reached the settings check, such as
        // when Play Services is missing or permission is denied.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    private void initTabLayout() {
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps pages within two of the current one alive, which covers all three
        // tabs from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);

        // Each icon is wrapped and tinted with a color state list, so its color follows the tab's
        // selection state.
        Drawable icon1 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.tabbar_map));
        DrawableCompat.setTintList(icon1, ContextCompat.getColorStateList(this, R.color.tab_color_states));
        Drawable icon2 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.tabbar_list));
        DrawableCompat.setTintList(icon2, ContextCompat.getColorStateList(this, R.color.tab_color_states));
        Drawable icon3 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.tabbar_profile));
        DrawableCompat.setTintList(icon3, ContextCompat.getColorStateList(this, R.color.tab_color_states));

        // getTabAt must find three tabs, so the adapter has to provide at least three pages.
        tabLayout.getTabAt(0).setIcon(icon1);
        tabLayout.getTabAt(1).setIcon(icon2);
        tabLayout.getTabAt(2).setIcon(icon3);
    }

    @OnClick(R.id.layout_ride_status)
    void clickRideStatus() {
        // Show the trip sheet when the ride status bar is tapped
        bottomSheetLayout.setPeekOnDismiss(false);
        // Shows the sheet even if it is already showing, whereas the arrow handler checks first.
        bottomSheetLayout.showWithSheetView(bottomSheet);
    }

    @OnClick(R.id.status_arrow_icon)
    void clickRideStatusArrow() {
        // Opens the sheet only when it is hidden.
        if (!bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.setPeekOnDismiss(false);
            bottomSheetLayout.showWithSheetView(bottomSheet);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void unlockBike(int stationId) {
        presenter.unlockBike(stationId);
        // Posting at once shows the unlocking sheet without waiting for the presenter's result,
        // because this activity is registered on the bus while started.
        bus.post(new TripStartedEvent());
    }

    @Override
    public void onStationRowClick(Station station) {
        Intent detailIntent = new Intent(MainActivity.this, StationDetailActivity.class);
        detailIntent.putExtra("stationId", station.realmGet$id());
        detailIntent.putExtra("stationTitle", station.getTitle());
        detailIntent.putExtra("stationSubtitle", station.getSubtitle());
        // The external name is added only for members with superpowers.
        if(superpowers != null && superpowers) {
            detailIntent.putExtra("stationExternalName", station.getExternalName());
        }
        detailIntent.putExtra("stationLat", station.getCenterLatLng().latitude);
        detailIntent.putExtra("stationLon", station.getCenterLatLng().longitude);
        // Availability extras are left out when the station has none, so the receiver must handle
        // them being absent.
        if (station.availability != null) {
            detailIntent.putExtra("stationAvailabilityBikes", station.availability.bikes);
            detailIntent.putExtra("stationAvailabilityLocks", station.availability.locks);
        }

        // Opens the detail screen with a custom slide in from the right and out to the left.
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
        startActivity(detailIntent, bundle);
    }

    @Override
    public void showPickupBikeInfo(String bikeLockNumber) {
        tvRideStatus.setText(String.format(getString(R.string.pick_up_bike_number), bikeLockNumber));
    }

    @Override
    public void showBikePickedUpInfo(Date expiresAt) {
        // Formats a 24-hour time with a dot in the default time zone; for example, 14:05 becomes
        // "14.05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH.mm");
        tvRideStatus.setText(String.format(getString(R.string.remember_to_deliver_bike_by), dateFormat.format(expiresAt)));
    }

    public void stopPolling() {
        getBysykkelApplication().endPolling();
    }

    /**
     * Hides only children that are visible; invisible ones stay invisible. Afterwards no child of
     * the group is visible.
     */
    private void hideAllChildren(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                viewGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // A position other than 0, 1 or 2 sets no name, and the hit below goes out with whatever
        // screen name was set last.
        switch (position) {
            case 0:
                mTracker.setScreenName("Open tab - Map");
                break;
            case 1:
                mTracker.setScreenName("Open tab - List");
                break;
            case 2:
                mTracker.setScreenName("Open tab - Profile");
                break;

        }
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Returns the pending panel to its start look: spinner visible but still, completed icon and
     * pick-up text hidden, and circled number emptied. handleTripStartedEvent starts the rotation
     * again.
     */
    private void resetTripStartedPendingSheet() {
        ivProgress.setVisibility(View.VISIBLE);
        ivProgress.clearAnimation();
        ivProgressComplete.setVisibility(View.GONE);
        ivProgressComplete.clearAnimation();
        tvUnlockingBike.clearAnimation();
        tvPickUpBikeNumber.clearAnimation();
        tvPickUpBikeNumber.setVisibility(View.GONE);
        tvBikeNumberCircled.setText("");
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final LocationSettingsStates locationSettingsStates = locationSettingsResult.getLocationSettingsStates();

        // An unusable location is logged and sends the user to ErrorActivity. Otherwise GCM
        // registration starts, once for each resume that passes every check.
        if (!locationSettingsStates.isLocationUsable()) {
            Answers.getInstance().logCustom(
                    new CustomEvent("User had unusable location")
            );
            // User has location permissions granted, but the location
            // settings objects failed in some way, redirect to error page
            startActivity(new Intent(this, ErrorActivity.class));
        } else {
            Intent intent = new Intent(this, GcmRegistrationIntentService.class);
            startService(intent);
        }
    }
}
